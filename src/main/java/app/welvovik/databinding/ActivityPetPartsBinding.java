/*
 * Binds the activity_pet_parts layout to typed, final view fields under a ConstraintLayout root.
 * The inflate overloads build the view tree and delegate to bind, which looks up each required id
 * in declaration order and returns a binding only after all succeed; otherwise it throws an
 * exception that names the first missing id. The fields mix image views, text views and nested
 * layout containers, and ivReportRecord is declared as a CustomTextView, so the layout element
 * with that id must be one.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityPetPartsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated top view to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCataracts;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivCornealUlcers;

  @NonNull
  public final ImageView ivEctropion;

  @NonNull
  public final ImageView ivKeratitis;

  @NonNull
  public final ImageView ivPicture;

  /**
   * Declared as CustomTextView, not as an image type; if the layout element with this id were an
   * ImageView, bind would fail with a cast error.
   */
  @NonNull
  public final CustomTextView ivReportRecord;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ImageView ivTitleEye;

  @NonNull
  public final ShapeConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutIdentificationSteps;

  @NonNull
  public final ConstraintLayout layoutIdentifyImmediately;

  @NonNull
  public final ConstraintLayout layoutUploadTips;

  @NonNull
  public final ShapeLinearLayout linPetInfo;

  @NonNull
  public final CustomTextView tvCareRecommendations;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvUploadTips;

  /**
   * Reached only from bind after every lookup found its view, so each argument is non-null and
   * each field keeps its reference for the binding's lifetime.
   */
  private ActivityPetPartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivCataracts,
      @NonNull ImageView ivChange, @NonNull ImageView ivCornealUlcers,
      @NonNull ImageView ivEctropion, @NonNull ImageView ivKeratitis, @NonNull ImageView ivPicture,
      @NonNull CustomTextView ivReportRecord, @NonNull ImageView ivStep,
      @NonNull ImageView ivTitleEye, @NonNull ShapeConstraintLayout layoutBottom,
      @NonNull LinearLayout layoutIdentificationSteps,
      @NonNull ConstraintLayout layoutIdentifyImmediately,
      @NonNull ConstraintLayout layoutUploadTips, @NonNull ShapeLinearLayout linPetInfo,
      @NonNull CustomTextView tvCareRecommendations, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvUploadTips) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCataracts = ivCataracts;
    this.ivChange = ivChange;
    this.ivCornealUlcers = ivCornealUlcers;
    this.ivEctropion = ivEctropion;
    this.ivKeratitis = ivKeratitis;
    this.ivPicture = ivPicture;
    this.ivReportRecord = ivReportRecord;
    this.ivStep = ivStep;
    this.ivTitleEye = ivTitleEye;
    this.layoutBottom = layoutBottom;
    this.layoutIdentificationSteps = layoutIdentificationSteps;
    this.layoutIdentifyImmediately = layoutIdentifyImmediately;
    this.layoutUploadTips = layoutUploadTips;
    this.linPetInfo = linPetInfo;
    this.tvCareRecommendations = tvCareRecommendations;
    this.tvPetName = tvPetName;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetPartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is built without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives; the
    // parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_pet_parts, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetPartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every null lookup breaks out to the throw after it, skipping the return; id
    // keeps the failing value, so a layout lacking both iv_back and tv_upload_tips reports only
    // iv_back.
    missingId: {
      id = R.id.iv_avatar;
      // Lookup is by id alone; the helper searches below rootView and returns the first match it
      // reaches, so an id repeated inside nested layouts binds whichever one is found first.
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cataracts;
      ImageView ivCataracts = ViewBindings.findChildViewById(rootView, id);
      if (ivCataracts == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_corneal_ulcers;
      ImageView ivCornealUlcers = ViewBindings.findChildViewById(rootView, id);
      if (ivCornealUlcers == null) {
        break missingId;
      }

      id = R.id.iv_ectropion;
      ImageView ivEctropion = ViewBindings.findChildViewById(rootView, id);
      if (ivEctropion == null) {
        break missingId;
      }

      id = R.id.iv_keratitis;
      ImageView ivKeratitis = ViewBindings.findChildViewById(rootView, id);
      if (ivKeratitis == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_report_record;
      CustomTextView ivReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivReportRecord == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.iv_title_eye;
      ImageView ivTitleEye = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleEye == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_identification_steps;
      LinearLayout layoutIdentificationSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentificationSteps == null) {
        break missingId;
      }

      id = R.id.layout_identify_immediately;
      ConstraintLayout layoutIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentifyImmediately == null) {
        break missingId;
      }

      id = R.id.layout_upload_tips;
      ConstraintLayout layoutUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadTips == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so lin_petInfo here must match the layout's id exactly,
      // mixed case included.
      id = R.id.lin_petInfo;
      ShapeLinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_care_recommendations;
      CustomTextView tvCareRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (tvCareRecommendations == null) {
        break missingId;
      }

      // Same case-sensitive match applies to tv_petName.
      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      CustomTextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; another root type throws
      // ClassCastException here even though all lookups passed.
      return new ActivityPetPartsBinding((ConstraintLayout) rootView, ivAvatar, ivBack, ivCataracts,
          ivChange, ivCornealUlcers, ivEctropion, ivKeratitis, ivPicture, ivReportRecord, ivStep,
          ivTitleEye, layoutBottom, layoutIdentificationSteps, layoutIdentifyImmediately,
          layoutUploadTips, linPetInfo, tvCareRecommendations, tvPetName, tvUploadTips);
    }
    // Converts the failing numeric id back to its package:id/entry name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract: a layout variant that
    // drops any of these views fails at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
