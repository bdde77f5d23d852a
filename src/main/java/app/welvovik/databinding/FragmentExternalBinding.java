/*
 * Connects the fragment_external layout to typed view fields. The inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up each required child by id in a
 * fixed order. It then either builds the binding with all of them or throws, naming the first id
 * it did not find. The layout holds paired cat and dog sections, images and text views, and the
 * binding exposes them side by side as public final fields.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * Every reference is final and is set once in the private constructor, so the only way to get an
 * instance is through bind or inflate.
 */
public final class FragmentExternalBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as FrameLayout, the same type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout catLayoutExternal;

  @NonNull
  public final ConstraintLayout dogLayoutExternal;

  @NonNull
  public final ImageView ivExternal;

  @NonNull
  public final ImageView ivExternalDog;

  @NonNull
  public final CustomTextView tvAbdomen;

  @NonNull
  public final CustomTextView tvAbdomenDog;

  @NonNull
  public final CustomTextView tvBack;

  @NonNull
  public final CustomTextView tvBackDog;

  @NonNull
  public final CustomTextView tvFiveSenses;

  @NonNull
  public final CustomTextView tvFiveSensesDog;

  @NonNull
  public final CustomTextView tvLimbs;

  @NonNull
  public final CustomTextView tvLimbsDog;

  @NonNull
  public final CustomTextView tvNeck;

  @NonNull
  public final CustomTextView tvNeckDog;

  @NonNull
  public final CustomTextView tvSkin;

  @NonNull
  public final CustomTextView tvSkinDog;

  @NonNull
  public final CustomTextView tvTail;

  @NonNull
  public final CustomTextView tvTailDog;

  /**
   * Only bind calls this, after every lookup has returned a view. The constructor just stores the
   * references and checks nothing itself.
   */
  private FragmentExternalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout catLayoutExternal, @NonNull ConstraintLayout dogLayoutExternal,
      @NonNull ImageView ivExternal, @NonNull ImageView ivExternalDog,
      @NonNull CustomTextView tvAbdomen, @NonNull CustomTextView tvAbdomenDog,
      @NonNull CustomTextView tvBack, @NonNull CustomTextView tvBackDog,
      @NonNull CustomTextView tvFiveSenses, @NonNull CustomTextView tvFiveSensesDog,
      @NonNull CustomTextView tvLimbs, @NonNull CustomTextView tvLimbsDog,
      @NonNull CustomTextView tvNeck, @NonNull CustomTextView tvNeckDog,
      @NonNull CustomTextView tvSkin, @NonNull CustomTextView tvSkinDog,
      @NonNull CustomTextView tvTail, @NonNull CustomTextView tvTailDog) {
    this.rootView = rootView;
    this.catLayoutExternal = catLayoutExternal;
    this.dogLayoutExternal = dogLayoutExternal;
    this.ivExternal = ivExternal;
    this.ivExternalDog = ivExternalDog;
    this.tvAbdomen = tvAbdomen;
    this.tvAbdomenDog = tvAbdomenDog;
    this.tvBack = tvBack;
    this.tvBackDog = tvBackDog;
    this.tvFiveSenses = tvFiveSenses;
    this.tvFiveSensesDog = tvFiveSensesDog;
    this.tvLimbs = tvLimbs;
    this.tvLimbsDog = tvLimbsDog;
    this.tvNeck = tvNeck;
    this.tvNeckDog = tvNeckDog;
    this.tvSkin = tvSkin;
    this.tvSkinDog = tvSkinDog;
    this.tvTail = tvTail;
    this.tvTailDog = tvTailDog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root view that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentExternalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Passing parent still lets layout params be generated for that root.
    View root = inflater.inflate(R.layout.fragment_external, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path on the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if tv_back is absent, the two layouts, two images and both abdomen views are found,
    // and id equals R.id.tv_back when the break happens.
    missingId: {
      id = R.id.catLayoutExternal;
      ConstraintLayout catLayoutExternal = ViewBindings.findChildViewById(rootView, id);
      if (catLayoutExternal == null) {
        break missingId;
      }

      id = R.id.dogLayoutExternal;
      ConstraintLayout dogLayoutExternal = ViewBindings.findChildViewById(rootView, id);
      if (dogLayoutExternal == null) {
        break missingId;
      }

      id = R.id.iv_external;
      ImageView ivExternal = ViewBindings.findChildViewById(rootView, id);
      if (ivExternal == null) {
        break missingId;
      }

      id = R.id.iv_external_dog;
      ImageView ivExternalDog = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalDog == null) {
        break missingId;
      }

      id = R.id.tv_abdomen;
      CustomTextView tvAbdomen = ViewBindings.findChildViewById(rootView, id);
      if (tvAbdomen == null) {
        break missingId;
      }

      id = R.id.tv_abdomen_dog;
      CustomTextView tvAbdomenDog = ViewBindings.findChildViewById(rootView, id);
      if (tvAbdomenDog == null) {
        break missingId;
      }

      id = R.id.tv_back;
      CustomTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_back_dog;
      CustomTextView tvBackDog = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDog == null) {
        break missingId;
      }

      id = R.id.tv_five_senses;
      CustomTextView tvFiveSenses = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveSenses == null) {
        break missingId;
      }

      id = R.id.tv_five_senses_dog;
      CustomTextView tvFiveSensesDog = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveSensesDog == null) {
        break missingId;
      }

      id = R.id.tv_limbs;
      CustomTextView tvLimbs = ViewBindings.findChildViewById(rootView, id);
      if (tvLimbs == null) {
        break missingId;
      }

      id = R.id.tv_limbs_dog;
      CustomTextView tvLimbsDog = ViewBindings.findChildViewById(rootView, id);
      if (tvLimbsDog == null) {
        break missingId;
      }

      id = R.id.tv_neck;
      CustomTextView tvNeck = ViewBindings.findChildViewById(rootView, id);
      if (tvNeck == null) {
        break missingId;
      }

      id = R.id.tv_neck_dog;
      CustomTextView tvNeckDog = ViewBindings.findChildViewById(rootView, id);
      if (tvNeckDog == null) {
        break missingId;
      }

      id = R.id.tv_skin;
      CustomTextView tvSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.tv_skin_dog;
      CustomTextView tvSkinDog = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinDog == null) {
        break missingId;
      }

      id = R.id.tv_tail;
      CustomTextView tvTail = ViewBindings.findChildViewById(rootView, id);
      if (tvTail == null) {
        break missingId;
      }

      id = R.id.tv_tail_dog;
      CustomTextView tvTailDog = ViewBindings.findChildViewById(rootView, id);
      if (tvTailDog == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all the child
      // lookups have passed.
      return new FragmentExternalBinding((FrameLayout) rootView, catLayoutExternal,
          dogLayoutExternal, ivExternal, ivExternalDog, tvAbdomen, tvAbdomenDog, tvBack, tvBackDog,
          tvFiveSenses, tvFiveSensesDog, tvLimbs, tvLimbsDog, tvNeck, tvNeckDog, tvSkin, tvSkinDog,
          tvTail, tvTailDog);
    }
    // Only reached through a break. getResourceName turns the failing id into its full resource
    // name for the message, and the exception stops a binding with a null field from being
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
