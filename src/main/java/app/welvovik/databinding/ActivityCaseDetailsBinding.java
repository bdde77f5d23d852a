/*
 * Binds the views of the activity_case_details layout to typed fields. The inflate overloads build
 * the view tree and pass its root to bind, which finds each required child by id and then hands
 * all of them to the private constructor. If any child is missing, bind throws an exception that
 * names the id of the first one it could not find. Apart from these final view references the
 * class keeps no state, so one binding stays tied to exactly one inflated tree.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Holds the root ConstraintLayout and fifteen child views. Every reference is final and is checked
 * for null before the binding exists.
 */
public final class ActivityCaseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ShapeFrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShapeLinearLayout layoutTip;

  @NonNull
  public final CustomTextView tvAnalysisProgress;

  @NonNull
  public final CustomTextView tvArchiveStatus;

  @NonNull
  public final CustomTextView tvIntelligentFileAnalysis;

  @NonNull
  public final CustomTextView tvLinkedPetProfiles;

  @NonNull
  public final AppCompatTextView tvPetDetail;

  @NonNull
  public final AppCompatTextView tvPetName;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvViewAnalysisDetails;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityCaseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack, @NonNull AppImageView ivPicture,
      @NonNull ShapeFrameLayout layoutAvatar, @NonNull LinearLayout layoutBottom,
      @NonNull ShapeLinearLayout layoutTip, @NonNull CustomTextView tvAnalysisProgress,
      @NonNull CustomTextView tvArchiveStatus, @NonNull CustomTextView tvIntelligentFileAnalysis,
      @NonNull CustomTextView tvLinkedPetProfiles, @NonNull AppCompatTextView tvPetDetail,
      @NonNull AppCompatTextView tvPetName, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvViewAnalysisDetails, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivPicture = ivPicture;
    this.layoutAvatar = layoutAvatar;
    this.layoutBottom = layoutBottom;
    this.layoutTip = layoutTip;
    this.tvAnalysisProgress = tvAnalysisProgress;
    this.tvArchiveStatus = tvArchiveStatus;
    this.tvIntelligentFileAnalysis = tvIntelligentFileAnalysis;
    this.tvLinkedPetProfiles = tvLinkedPetProfiles;
    this.tvPetDetail = tvPetDetail;
    this.tvPetName = tvPetName;
    this.tvTitle = tvTitle;
    this.tvViewAnalysisDetails = tvViewAnalysisDetails;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand afterwards. Passing parent here
    // still lets the root's layout params be resolved against it. If attachToParent is true,
    // parent must be non-null, because the next step calls addView on it.
    View root = inflater.inflate(R.layout.activity_case_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, so a missing child fails only after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCaseDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labelled block jumps past the return with id still set to the lookup that
    // failed. When several views are missing, the one reported is the first in this order.
    missingId: {
      id = R.id.iv_avatar;
      // Searches the subtree under rootView and returns null when no descendant has the id, which
      // is the signal for the break.
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ShapeFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      ShapeLinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.tv_analysis_progress;
      CustomTextView tvAnalysisProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisProgress == null) {
        break missingId;
      }

      id = R.id.tv_archive_status;
      CustomTextView tvArchiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_intelligent_file_analysis;
      CustomTextView tvIntelligentFileAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligentFileAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_linked_pet_profiles;
      CustomTextView tvLinkedPetProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedPetProfiles == null) {
        break missingId;
      }

      id = R.id.tv_pet_detail;
      AppCompatTextView tvPetDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPetDetail == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      AppCompatTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_analysis_details;
      CustomTextView tvViewAnalysisDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAnalysisDetails == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityCaseDetailsBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          ivPicture, layoutAvatar, layoutBottom, layoutTip, tvAnalysisProgress, tvArchiveStatus,
          tvIntelligentFileAnalysis, tvLinkedPetProfiles, tvPetDetail, tvPetName, tvTitle,
          tvViewAnalysisDetails, webView);
    }
    // Converts the failed numeric id into its readable package:id/name form, for example ending in
    // id/webView when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's name makes a layout that lacks an expected id crash at binding
    // time. Without it, the error would surface later as an unexplained null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
