/*
 * Typed holder for the item_analyze_records layout, with a ConstraintLayout root and twenty-three
 * child views: four ShapeViews, two image views, three nested ConstraintLayouts, a ShadowLayout
 * and thirteen CustomTextViews. inflate builds the tree detached and optionally adds it to the
 * parent. bind then finds each child by id in a fixed order and hands all of them to the private
 * constructor, which only stores them. A single missing id aborts the whole bind with a
 * NullPointerException, so every field is non-null once an instance exists.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;

public final class ItemAnalyzeRecordsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the cast in bind requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView avatar;

  @NonNull
  public final ShapeView diagnosis;

  /**
   * Typed as AppImageView, so the view with this id must be that class or a subclass, otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivReportError;

  /**
   * Each ConstraintLayout field is a container below the root, not the root itself, which only
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ConstraintLayout linBackground;

  @NonNull
  public final ConstraintLayout linLoadingBackground;

  /**
   * The line id maps to a ShadowLayout in this layout, while the archived-cases binding maps its
   * own line id to a ShapeView. Field types follow each layout file, not the id name.
   */
  @NonNull
  public final ShadowLayout line;

  @NonNull
  public final ShapeView suggestion;

  @NonNull
  public final ShapeView sv;

  @NonNull
  public final CustomTextView tvCheckDetails;

  @NonNull
  public final CustomTextView tvConversationRecord;

  @NonNull
  public final CustomTextView tvDiagnosis;

  @NonNull
  public final CustomTextView tvErrorType;

  @NonNull
  public final CustomTextView tvLoadingType;

  @NonNull
  public final CustomTextView tvNetworkError;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvRegenerate;

  @NonNull
  public final CustomTextView tvReport;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvSuggestion;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvType;

  @NonNull
  public static ItemAnalyzeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalyzeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself. The manual addView afterwards needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_analyze_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the twenty-three children in field order, from avatar down to tvType, and the first
   * lookup that returns null breaks out with id still naming that view. For example, a layout
   * lacking tv_report fails after eighteen successful lookups and reports tv_report, never a later
   * id.
   */
  @NonNull
  public static ItemAnalyzeRecordsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches only rootView's descendants, not rootView itself, so views at
      // any depth below the root are found.
      ShapeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.diagnosis;
      ShapeView diagnosis = ViewBindings.findChildViewById(rootView, id);
      if (diagnosis == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_report_error;
      ImageView ivReportError = ViewBindings.findChildViewById(rootView, id);
      if (ivReportError == null) {
        break missingId;
      }

      id = R.id.layout_error;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.lin_background;
      ConstraintLayout linBackground = ViewBindings.findChildViewById(rootView, id);
      if (linBackground == null) {
        break missingId;
      }

      id = R.id.lin_loading_background;
      ConstraintLayout linLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (linLoadingBackground == null) {
        break missingId;
      }

      id = R.id.line;
      ShadowLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.suggestion;
      ShapeView suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.sv;
      ShapeView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_check_details;
      CustomTextView tvCheckDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetails == null) {
        break missingId;
      }

      id = R.id.tv_conversation_record;
      CustomTextView tvConversationRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationRecord == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis;
      CustomTextView tvDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_error_type;
      CustomTextView tvErrorType = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorType == null) {
        break missingId;
      }

      id = R.id.tv_loading_type;
      CustomTextView tvLoadingType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingType == null) {
        break missingId;
      }

      // The field names are camelCase forms of the ids, so tv_networkError and tv_petName appear
      // as tvNetworkError and tvPetName.
      id = R.id.tv_networkError;
      CustomTextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_regenerate;
      CustomTextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegenerate == null) {
        break missingId;
      }

      id = R.id.tv_report;
      CustomTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      CustomTextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all twenty-three views
      // were found.
      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Thirteen of them are
      // CustomTextView, so swapping two of those would still compile but attach each field to the
      // wrong view.
      return new ItemAnalyzeRecordsBinding((ConstraintLayout) rootView, avatar, diagnosis, ivAvatar,
          ivReportError, layoutError, linBackground, linLoadingBackground, line, suggestion, sv,
          tvCheckDetails, tvConversationRecord, tvDiagnosis, tvErrorType, tvLoadingType,
          tvNetworkError, tvPetName, tvRegenerate, tvReport, tvStatus, tvSuggestion, tvTime, tvType);
    }
    // Reached only by a break, at which point id is the resource id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns ConstraintLayout, a narrower type than ViewBinding's View, so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ItemAnalyzeRecordsBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView avatar,
      @NonNull ShapeView diagnosis, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivReportError, @NonNull ConstraintLayout layoutError,
      @NonNull ConstraintLayout linBackground, @NonNull ConstraintLayout linLoadingBackground,
      @NonNull ShadowLayout line, @NonNull ShapeView suggestion, @NonNull ShapeView sv,
      @NonNull CustomTextView tvCheckDetails, @NonNull CustomTextView tvConversationRecord,
      @NonNull CustomTextView tvDiagnosis, @NonNull CustomTextView tvErrorType,
      @NonNull CustomTextView tvLoadingType, @NonNull CustomTextView tvNetworkError,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvRegenerate,
      @NonNull CustomTextView tvReport, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvSuggestion, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvType) {
    // The assignments mirror the parameters one to one; the root is stored privately and exposed
    // only through getRoot.
    this.rootView = rootView;
    this.avatar = avatar;
    this.diagnosis = diagnosis;
    this.ivAvatar = ivAvatar;
    this.ivReportError = ivReportError;
    this.layoutError = layoutError;
    this.linBackground = linBackground;
    this.linLoadingBackground = linLoadingBackground;
    this.line = line;
    this.suggestion = suggestion;
    this.sv = sv;
    this.tvCheckDetails = tvCheckDetails;
    this.tvConversationRecord = tvConversationRecord;
    this.tvDiagnosis = tvDiagnosis;
    this.tvErrorType = tvErrorType;
    this.tvLoadingType = tvLoadingType;
    this.tvNetworkError = tvNetworkError;
    this.tvPetName = tvPetName;
    this.tvRegenerate = tvRegenerate;
    this.tvReport = tvReport;
    this.tvStatus = tvStatus;
    this.tvSuggestion = tvSuggestion;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }
}
