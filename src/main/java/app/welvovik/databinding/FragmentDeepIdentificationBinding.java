/*
 * Gives typed fields for the nine child views of the fragment_deep_identification layout: five
 * ImageViews, a nested ConstraintLayout and three CustomTextViews. Both inflate overloads build
 * the tree and pass its root to bind, which looks up the nine ids one after another and constructs
 * the binding only when all are present. A missing view ends bind with a NullPointerException
 * naming that id, so a caller gets either a fully populated binding or none.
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

public final class FragmentDeepIdentificationBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout, private and returned by getRoot; layoutIdentifyImmediately is a
   * different ConstraintLayout found among its descendants.
   */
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

  @NonNull
  public final ConstraintLayout layoutIdentifyImmediately;

  @NonNull
  public final CustomTextView tvIdentifyImmediately;

  @NonNull
  public final CustomTextView tvPetBehaviorTip;

  @NonNull
  public final CustomTextView tvUploadTips;

  /**
   * Private; bind calls it only after all nine lookups returned non-null views.
   */
  private FragmentDeepIdentificationBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDeepIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to resolve against and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachment is requested, then attaches through addView;
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_deep_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepIdentificationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so id names the earliest absent
    // view. For example, a layout lacking both iv_picture and tv_upload_tips reports iv_picture,
    // and the remaining ids are never searched.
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
      // The lookup searches the root's children rather than the root itself, so the
      // ConstraintLayout found here is always a descendant, not rootView.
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

      // The cast needs rootView to be a ConstraintLayout; a different root type fails here with
      // ClassCastException even after all nine views were found.
      return new FragmentDeepIdentificationBinding((ConstraintLayout) rootView, ivAccuracy,
          ivIdentifyType, ivPicture, ivRapidGeneration, ivTextAiVarietyIdentification,
          layoutIdentifyImmediately, tvIdentifyImmediately, tvPetBehaviorTip, tvUploadTips);
    }
    // Only reached through a break, while id still holds the failing lookup; getResourceName turns
    // it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
