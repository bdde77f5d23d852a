/*
 * Gives typed access to the ten required child views of the popup_part_analysis_report_share
 * layout, whose root is a LinearLayout. Both inflate overloads create the view tree and hand its
 * root to bind, which can also be called directly on a view inflated elsewhere. bind finds the
 * children by id one after another and stops at the first one that is absent, throwing a
 * NullPointerException that carries its resource name. Otherwise it passes the root and all ten
 * views to the private constructor.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupPartAnalysisReportShareBinding implements ViewBinding {
  /**
   * The root is held privately and handed out by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are filled only by the constructor, from views that bind has already found,
   * so each one is non-null for the life of the instance.
   */
  @NonNull
  public final ImageView ivAssessmentShare;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivHintAssessmentShare;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivReportType;

  @NonNull
  public final AppImageView ivShare;

  @NonNull
  public final ShapeLinearLayout layoutSave;

  @NonNull
  public final ShapeConstraintLayout layoutShare;

  @NonNull
  public final CustomTextView tvEasyPhotoRecognition;

  @NonNull
  public final CustomTextView tvFree;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, and it just copies the
   * references.
   */
  private PopupPartAnalysisReportShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAssessmentShare, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivHintAssessmentShare, @NonNull ImageView ivLogo,
      @NonNull ImageView ivReportType, @NonNull AppImageView ivShare,
      @NonNull ShapeLinearLayout layoutSave, @NonNull ShapeConstraintLayout layoutShare,
      @NonNull CustomTextView tvEasyPhotoRecognition, @NonNull CustomTextView tvFree) {
    this.rootView = rootView;
    this.ivAssessmentShare = ivAssessmentShare;
    this.ivDismiss = ivDismiss;
    this.ivHintAssessmentShare = ivHintAssessmentShare;
    this.ivLogo = ivLogo;
    this.ivReportType = ivReportType;
    this.ivShare = ivShare;
    this.layoutSave = layoutSave;
    this.layoutShare = layoutShare;
    this.tvEasyPhotoRecognition = tvEasyPhotoRecognition;
    this.tvFree = tvFree;
  }

  /**
   * getRoot gives back the exact view passed to bind, so callers can attach or show it themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attach, so the root is inflated with no
   * parent-derived layout params.
   */
  @NonNull
  public static PopupPartAnalysisReportShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static PopupPartAnalysisReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so the parent only shapes layout params here, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.popup_part_analysis_report_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, so when several views are missing, only the first one in
   * that order is reported.
   */
  @NonNull
  public static PopupPartAnalysisReportShareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Success returns from inside this block, so any code after it runs only after a break, with
    // id still set to the view that was not found.
    missingId: {
      id = R.id.iv_assessment_share;
      ImageView ivAssessmentShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAssessmentShare == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_hint_assessment_share;
      ImageView ivHintAssessmentShare = ViewBindings.findChildViewById(rootView, id);
      if (ivHintAssessmentShare == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_report_type;
      ImageView ivReportType = ViewBindings.findChildViewById(rootView, id);
      if (ivReportType == null) {
        break missingId;
      }

      // For example, if the first five images are found but this view is absent, the break leaves
      // id equal to R.id.iv_share, and that name appears in the exception.
      id = R.id.iv_share;
      AppImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_save;
      ShapeLinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ShapeConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_easy_photo_recognition;
      CustomTextView tvEasyPhotoRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyPhotoRecognition == null) {
        break missingId;
      }

      id = R.id.tv_free;
      CustomTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type passes all lookups
      // and then fails with ClassCastException.
      return new PopupPartAnalysisReportShareBinding((LinearLayout) rootView, ivAssessmentShare,
          ivDismiss, ivHintAssessmentShare, ivLogo, ivReportType, ivShare, layoutSave, layoutShare,
          tvEasyPhotoRecognition, tvFree);
    }
    // getResourceName maps the numeric id to its full resource name for the message, and it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
