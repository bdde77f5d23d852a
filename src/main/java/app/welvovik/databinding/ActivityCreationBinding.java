/*
 * Holds typed references to the views of the activity_creation layout, so callers avoid repeated
 * id lookups. Control runs inflate, then bind, then the private constructor. inflate builds the
 * tree from R.layout.activity_creation, optionally attaches it to a parent, and hands it to bind.
 * bind finds each required child by id and either returns a binding holding all of them or throws.
 * Callers that already have an inflated tree can call bind directly. Every field is final and set
 * once, so a binding stays tied to the single tree it was built from.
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

public final class ActivityCreationBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; bind casts the view it is given to ConstraintLayout without
   * checking, so the layout root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCreationBgEmojisLogo;

  @NonNull
  public final ImageView ivCreationBgOutfitLogo;

  @NonNull
  public final ImageView ivCreationBgPetLogo;

  @NonNull
  public final ImageView ivCreationHi;

  @NonNull
  public final ImageView ivCreationLogo;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout layoutCreationBgEmojis;

  @NonNull
  public final ConstraintLayout layoutCreationBgOutfit;

  @NonNull
  public final ConstraintLayout layoutCreationBgPet;

  @NonNull
  public final CustomTextView tvCreationOutfitContent;

  @NonNull
  public final CustomTextView tvCreationTips;

  @NonNull
  public final CustomTextView tvCutePetVision;

  @NonNull
  public final CustomTextView tvCutePetVisionContent;

  @NonNull
  public final CustomTextView tvPetEmoticons;

  @NonNull
  public final CustomTextView tvPetEmoticonsContent;

  @NonNull
  public final CustomTextView tvPetOutfits;

  @NonNull
  public final CustomTextView tvWantToCreate;

  @NonNull
  public final CustomTextView tvWantToCreateContent;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; the
   * argument order must match the call in bind, because many parameters share a type and a swapped
   * pair would still compile.
   */
  private ActivityCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCreationBgEmojisLogo, @NonNull ImageView ivCreationBgOutfitLogo,
      @NonNull ImageView ivCreationBgPetLogo, @NonNull ImageView ivCreationHi,
      @NonNull ImageView ivCreationLogo, @NonNull ImageView ivDismiss, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout layoutCreationBgEmojis,
      @NonNull ConstraintLayout layoutCreationBgOutfit, @NonNull ConstraintLayout layoutCreationBgPet,
      @NonNull CustomTextView tvCreationOutfitContent, @NonNull CustomTextView tvCreationTips,
      @NonNull CustomTextView tvCutePetVision, @NonNull CustomTextView tvCutePetVisionContent,
      @NonNull CustomTextView tvPetEmoticons, @NonNull CustomTextView tvPetEmoticonsContent,
      @NonNull CustomTextView tvPetOutfits, @NonNull CustomTextView tvWantToCreate,
      @NonNull CustomTextView tvWantToCreateContent) {
    this.rootView = rootView;
    this.ivCreationBgEmojisLogo = ivCreationBgEmojisLogo;
    this.ivCreationBgOutfitLogo = ivCreationBgOutfitLogo;
    this.ivCreationBgPetLogo = ivCreationBgPetLogo;
    this.ivCreationHi = ivCreationHi;
    this.ivCreationLogo = ivCreationLogo;
    this.ivDismiss = ivDismiss;
    this.ivTop = ivTop;
    this.layoutCreationBgEmojis = layoutCreationBgEmojis;
    this.layoutCreationBgOutfit = layoutCreationBgOutfit;
    this.layoutCreationBgPet = layoutCreationBgPet;
    this.tvCreationOutfitContent = tvCreationOutfitContent;
    this.tvCreationTips = tvCreationTips;
    this.tvCutePetVision = tvCutePetVision;
    this.tvCutePetVisionContent = tvCutePetVisionContent;
    this.tvPetEmoticons = tvPetEmoticons;
    this.tvPetEmoticonsContent = tvPetEmoticonsContent;
    this.tvPetOutfits = tvPetOutfits;
    this.tvWantToCreate = tvWantToCreate;
    this.tvWantToCreateContent = tvWantToCreateContent;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the view to pass on when the whole tree
   * is needed, for example to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: with null and false the root gets no layout params
   * from a container and is left detached.
   */
  @NonNull
  public static ActivityCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent only supplies layout params
    // during inflation; passing attachToParent straight through would make inflate return the
    // parent rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_creation, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break straight past the return to the error path
    // below, with id still holding the id that failed; lookups run in this fixed order, so if
    // several views are absent only the first one in the order is reported.
    missingId: {
      id = R.id.iv_creation_bg_emojis_logo;
      ImageView ivCreationBgEmojisLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreationBgEmojisLogo == null) {
        break missingId;
      }

      id = R.id.iv_creation_bg_outfit_logo;
      ImageView ivCreationBgOutfitLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreationBgOutfitLogo == null) {
        break missingId;
      }

      id = R.id.iv_creation_bg_pet_logo;
      ImageView ivCreationBgPetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreationBgPetLogo == null) {
        break missingId;
      }

      id = R.id.iv_creation_hi;
      ImageView ivCreationHi = ViewBindings.findChildViewById(rootView, id);
      if (ivCreationHi == null) {
        break missingId;
      }

      id = R.id.iv_creation_logo;
      ImageView ivCreationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreationLogo == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_creation_bg_emojis;
      ConstraintLayout layoutCreationBgEmojis = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreationBgEmojis == null) {
        break missingId;
      }

      id = R.id.layout_creation_bg_outfit;
      ConstraintLayout layoutCreationBgOutfit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreationBgOutfit == null) {
        break missingId;
      }

      id = R.id.layout_creation_bg_pet;
      ConstraintLayout layoutCreationBgPet = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreationBgPet == null) {
        break missingId;
      }

      id = R.id.tv_creation_outfit_content;
      CustomTextView tvCreationOutfitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationOutfitContent == null) {
        break missingId;
      }

      id = R.id.tv_creation_tips;
      CustomTextView tvCreationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationTips == null) {
        break missingId;
      }

      id = R.id.tv_cute_pet_vision;
      CustomTextView tvCutePetVision = ViewBindings.findChildViewById(rootView, id);
      if (tvCutePetVision == null) {
        break missingId;
      }

      id = R.id.tv_cute_pet_vision_content;
      CustomTextView tvCutePetVisionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCutePetVisionContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_emoticons;
      CustomTextView tvPetEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (tvPetEmoticons == null) {
        break missingId;
      }

      id = R.id.tv_pet_emoticons_content;
      CustomTextView tvPetEmoticonsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPetEmoticonsContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_outfits;
      CustomTextView tvPetOutfits = ViewBindings.findChildViewById(rootView, id);
      if (tvPetOutfits == null) {
        break missingId;
      }

      id = R.id.tv_want_to_create;
      CustomTextView tvWantToCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvWantToCreate == null) {
        break missingId;
      }

      id = R.id.tv_want_to_create_content;
      CustomTextView tvWantToCreateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWantToCreateContent == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityCreationBinding((ConstraintLayout) rootView, ivCreationBgEmojisLogo,
          ivCreationBgOutfitLogo, ivCreationBgPetLogo, ivCreationHi, ivCreationLogo, ivDismiss,
          ivTop, layoutCreationBgEmojis, layoutCreationBgOutfit, layoutCreationBgPet,
          tvCreationOutfitContent, tvCreationTips, tvCutePetVision, tvCutePetVisionContent,
          tvPetEmoticons, tvPetEmoticonsContent, tvPetOutfits, tvWantToCreate,
          tvWantToCreateContent);
    }
    // getResourceName turns the numeric id into its full name, such as app.welvovik:id/iv_dismiss,
    // so the message names the absent view; it can itself throw Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
