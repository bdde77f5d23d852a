/*
 * Wraps the fragment_quick_experience layout as a root ConstraintLayout plus nine typed children:
 * five ImageViews, a nested ConstraintLayout and three CustomTextViews. inflate builds the tree
 * and hands it to bind, and bind on its own wraps a tree inflated elsewhere. bind walks the nine
 * ids in declaration order and builds the binding only when all are present; otherwise it throws
 * naming the first missing one, so a returned binding has every field set.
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

public final class FragmentQuickExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccuracy;

  @NonNull
  public final ImageView ivIdentifyType;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivRapidGeneration;

  @NonNull
  public final ImageView ivTextAiVarietyIdentification;

  /**
   * This is a ConstraintLayout nested inside the root, distinct from the private rootView even
   * though both share the type.
   */
  @NonNull
  public final ConstraintLayout layoutIdentifyImmediately;

  @NonNull
  public final CustomTextView tvIdentifyImmediately;

  @NonNull
  public final CustomTextView tvPetBehaviorTip;

  @NonNull
  public final CustomTextView tvUploadTips;

  /**
   * The constructor is private, so every instance passes through bind's checks before its fields
   * are set.
   */
  private FragmentQuickExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccuracy, @NonNull ImageView ivIdentifyType,
      @NonNull ImageView ivPicture, @NonNull ImageView ivRapidGeneration,
      @NonNull ImageView ivTextAiVarietyIdentification,
      @NonNull ConstraintLayout layoutIdentifyImmediately,
      @NonNull CustomTextView tvIdentifyImmediately, @NonNull CustomTextView tvPetBehaviorTip,
      @NonNull CustomTextView tvUploadTips) {
    this.rootView = rootView;
    this.ivAccuracy = ivAccuracy;
    this.ivIdentifyType = ivIdentifyType;
    this.ivPicture = ivPicture;
    this.ivRapidGeneration = ivRapidGeneration;
    this.ivTextAiVarietyIdentification = ivTextAiVarietyIdentification;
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
  public static FragmentQuickExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false, which leaves the root without layout
    // params until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only to build the root's layout params; the addView
    // below attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quick_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickExperienceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_accuracy;
      ImageView ivAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (ivAccuracy == null) {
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
      // This lookup searches beneath rootView only, so it cannot match the root ConstraintLayout
      // itself even if both were given the same id.
      ConstraintLayout layoutIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentifyImmediately == null) {
        break missingId;
      }

      id = R.id.tv_identify_immediately;
      // The result is cast to CustomTextView on assignment, so a view of another type under
      // tv_identify_immediately raises ClassCastException here rather than the missing-view error.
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

      // The root cast requires a ConstraintLayout root; any other type throws ClassCastException
      // after all nine lookups succeed.
      return new FragmentQuickExperienceBinding((ConstraintLayout) rootView, ivAccuracy,
          ivIdentifyType, ivPicture, ivRapidGeneration, ivTextAiVarietyIdentification,
          layoutIdentifyImmediately, tvIdentifyImmediately, tvPetBehaviorTip, tvUploadTips);
    }
    // For example, if iv_picture is absent after iv_accuracy and iv_identify_type were found, id
    // equals R.id.iv_picture and the message ends with its resource name, ending in id/iv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
