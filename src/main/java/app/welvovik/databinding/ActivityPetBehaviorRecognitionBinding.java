/*
 * Wraps the view tree inflated from the activity_pet_behavior_recognition layout and exposes its
 * required children as final fields, so screen code reaches them without its own id lookups.
 * Callers either use inflate, which builds the tree and then hands the root to bind, or call bind
 * directly on a tree they already hold. bind resolves every id under the given root before the
 * private constructor runs, so a binding object only exists when all views were found. The root
 * must be a ConstraintLayout, and getRoot hands that same view back for use as the content view or
 * as a child.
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
import app.welvovik.widget.CustomTextView;

public final class ActivityPetBehaviorRecognitionBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, cast to ConstraintLayout; it is kept private and reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccuracy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIdentifyFacialExpressions;

  @NonNull
  public final ImageView ivIdentifyType;

  @NonNull
  public final ImageView ivPetBehaviorRecognition;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivRapidGeneration;

  /**
   * Despite its iv prefix this field is bound as a CustomTextView, so the layout must declare
   * iv_report_record with that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView ivReportRecord;

  @NonNull
  public final ConstraintLayout layoutIdentifyImmediately;

  @NonNull
  public final CustomTextView tvIdentifyImmediately;

  @NonNull
  public final CustomTextView tvPetBehaviorTip;

  @NonNull
  public final CustomTextView tvUploadTips;

  /**
   * Only stores references and checks nothing, so it is reached solely through bind after every
   * lookup has succeeded.
   */
  private ActivityPetBehaviorRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccuracy, @NonNull ImageView ivBack,
      @NonNull ImageView ivIdentifyFacialExpressions, @NonNull ImageView ivIdentifyType,
      @NonNull ImageView ivPetBehaviorRecognition, @NonNull ImageView ivPicture,
      @NonNull ImageView ivRapidGeneration, @NonNull CustomTextView ivReportRecord,
      @NonNull ConstraintLayout layoutIdentifyImmediately,
      @NonNull CustomTextView tvIdentifyImmediately, @NonNull CustomTextView tvPetBehaviorTip,
      @NonNull CustomTextView tvUploadTips) {
    this.rootView = rootView;
    this.ivAccuracy = ivAccuracy;
    this.ivBack = ivBack;
    this.ivIdentifyFacialExpressions = ivIdentifyFacialExpressions;
    this.ivIdentifyType = ivIdentifyType;
    this.ivPetBehaviorRecognition = ivPetBehaviorRecognition;
    this.ivPicture = ivPicture;
    this.ivRapidGeneration = ivRapidGeneration;
    this.ivReportRecord = ivReportRecord;
    this.layoutIdentifyImmediately = layoutIdentifyImmediately;
    this.tvIdentifyImmediately = tvIdentifyImmediately;
    this.tvPetBehaviorTip = tvPetBehaviorTip;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetBehaviorRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root gets no layout
    // params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetBehaviorRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root itself; with true it would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_pet_behavior_recognition, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation; attachToParent true with a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetBehaviorRecognitionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_accuracy;
      // findChildViewById returns null when no descendant carries the id; a found view of a
      // different class throws ClassCastException at this assignment instead of breaking out.
      ImageView ivAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (ivAccuracy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_identify_facial_expressions;
      ImageView ivIdentifyFacialExpressions = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifyFacialExpressions == null) {
        break missingId;
      }

      id = R.id.iv_identify_type;
      ImageView ivIdentifyType = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifyType == null) {
        break missingId;
      }

      id = R.id.iv_pet_behavior_recognition;
      ImageView ivPetBehaviorRecognition = ViewBindings.findChildViewById(rootView, id);
      if (ivPetBehaviorRecognition == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_rapid_generation;
      ImageView ivRapidGeneration = ViewBindings.findChildViewById(rootView, id);
      if (ivRapidGeneration == null) {
        break missingId;
      }

      id = R.id.iv_report_record;
      CustomTextView ivReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivReportRecord == null) {
        break missingId;
      }

      id = R.id.layout_identify_immediately;
      ConstraintLayout layoutIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentifyImmediately == null) {
        break missingId;
      }

      id = R.id.tv_identify_immediately;
      CustomTextView tvIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyImmediately == null) {
        break missingId;
      }

      id = R.id.tv_pet_behavior_tip;
      CustomTextView tvPetBehaviorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBehaviorTip == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      CustomTextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeded and throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityPetBehaviorRecognitionBinding((ConstraintLayout) rootView, ivAccuracy,
          ivBack, ivIdentifyFacialExpressions, ivIdentifyType, ivPetBehaviorRecognition,
          ivPicture, ivRapidGeneration, ivReportRecord, layoutIdentifyImmediately,
          tvIdentifyImmediately, tvPetBehaviorTip, tvUploadTips);
    }
    // id still holds the value set just before the failing check, so the message names that view;
    // with both iv_accuracy and iv_back absent, only iv_accuracy is reported because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
