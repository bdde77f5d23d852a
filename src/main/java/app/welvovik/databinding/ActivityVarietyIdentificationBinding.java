/*
 * Binds layout activity_variety_identification to eleven typed child-view fields plus its
 * ConstraintLayout root. The inflate overloads inflate the layout and hand the result to bind.
 * bind searches for every required id in turn and builds the object only when all are present. A
 * missing id ends the search with a NullPointerException carrying that id's resource name. A view
 * whose class differs from its field's declared type fails with a ClassCastException.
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

public final class ActivityVarietyIdentificationBinding implements ViewBinding {
  /**
   * The root passed to bind. It is distinct from layoutIdentifyImmediately, which is a nested
   * ConstraintLayout found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccuracy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomTextView ivIdentifyRecord;

  @NonNull
  public final ImageView ivIdentifyType;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivRapidGeneration;

  @NonNull
  public final ImageView ivTextAiVarietyIdentification;

  @NonNull
  public final ConstraintLayout layoutIdentifyImmediately;

  @NonNull
  public final CustomTextView tvIdentifyImmediately;

  @NonNull
  public final CustomTextView tvPetBehaviorTip;

  @NonNull
  public final CustomTextView tvUploadTips;

  /**
   * Reachable only from bind, which has already checked that every argument is non-null.
   */
  private ActivityVarietyIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccuracy, @NonNull ImageView ivBack,
      @NonNull CustomTextView ivIdentifyRecord, @NonNull ImageView ivIdentifyType,
      @NonNull ImageView ivPicture, @NonNull ImageView ivRapidGeneration,
      @NonNull ImageView ivTextAiVarietyIdentification,
      @NonNull ConstraintLayout layoutIdentifyImmediately,
      @NonNull CustomTextView tvIdentifyImmediately, @NonNull CustomTextView tvPetBehaviorTip,
      @NonNull CustomTextView tvUploadTips) {
    this.rootView = rootView;
    this.ivAccuracy = ivAccuracy;
    this.ivBack = ivBack;
    this.ivIdentifyRecord = ivIdentifyRecord;
    this.ivIdentifyType = ivIdentifyType;
    this.ivPicture = ivPicture;
    this.ivRapidGeneration = ivRapidGeneration;
    this.ivTextAiVarietyIdentification = ivTextAiVarietyIdentification;
    this.layoutIdentifyImmediately = layoutIdentifyImmediately;
    this.tvIdentifyImmediately = tvIdentifyImmediately;
    this.tvPetBehaviorTip = tvPetBehaviorTip;
    this.tvUploadTips = tvUploadTips;
  }

  /**
   * Returns the root unchanged; the binding neither adds nor removes views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the caller attaches getRoot() wherever it is needed.
   */
  @NonNull
  public static ActivityVarietyIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVarietyIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so the inflater returns the layout's root,
    // which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_variety_identification, parent, false);
    // A true flag needs a non-null parent, because only this branch uses it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view holding these ids, not only one from inflate. rootView must be a
   * ConstraintLayout, because the constructor call below casts it.
   */
  @NonNull
  public static ActivityVarietyIdentificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search so the break leaves it naming the view that was missing.
      // Lookups stop at the first null, so later ids are never checked.
      id = R.id.iv_accuracy;
      ImageView ivAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (ivAccuracy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable asks for, so the view with id
      // iv_identify_record must be a CustomTextView; a view of another class here throws
      // ClassCastException at this assignment.
      id = R.id.iv_identify_record;
      CustomTextView ivIdentifyRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifyRecord == null) {
        break missingId;
      }

      id = R.id.iv_identify_type;
      ImageView ivIdentifyType = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifyType == null) {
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

      id = R.id.iv_text_ai_variety_identification;
      ImageView ivTextAiVarietyIdentification = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAiVarietyIdentification == null) {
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

      // Reached only when all eleven lookups found a view.
      return new ActivityVarietyIdentificationBinding((ConstraintLayout) rootView, ivAccuracy,
          ivBack, ivIdentifyRecord, ivIdentifyType, ivPicture, ivRapidGeneration,
          ivTextAiVarietyIdentification, layoutIdentifyImmediately, tvIdentifyImmediately,
          tvPetBehaviorTip, tvUploadTips);
    }
    // A missing iv_picture, for example, ends with a message naming the resource as
    // package:id/iv_picture, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
