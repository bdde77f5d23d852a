/*
 * Wraps the inflated part-identification screen layout and gives callers typed references to its
 * views, so they need not look each one up. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated tree to bind. Both routes end in bind, which
 * finds every required view by id in a fixed order and only then builds the object. If any view is
 * absent, bind stops at the first gap and throws a NullPointerException naming that id, so a
 * returned binding never holds a null field. All fields are final and set once by the private
 * constructor, so the set of views cannot change after binding.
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
import app.welvovik.widget.AutoLocateHorizontalView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Holds one final reference per required view. Instances come only from bind, because the
 * constructor is private.
 */
public final class ActivityPartIdentificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ShapeConstraintLayout as
   * the ViewBinding contract expects.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Found by id like every other public field, so it is a view below the root, never the root
   * itself.
   */
  @NonNull
  public final AutoLocateHorizontalView autoLocateHorizontalView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCat;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivDog;

  @NonNull
  public final ImageView ivEarCanal;

  @NonNull
  public final ImageView ivEarCanalDog;

  @NonNull
  public final ImageView ivExcrement;

  @NonNull
  public final ImageView ivExcrementDog;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivEyeDog;

  @NonNull
  public final ImageView ivOral;

  @NonNull
  public final ImageView ivOralDog;

  @NonNull
  public final ImageView ivPhotoAlbum;

  @NonNull
  public final ImageView ivPhotograph;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final ImageView ivSkinDog;

  @NonNull
  public final ImageView ivVomit;

  @NonNull
  public final ImageView ivVomitDog;

  /**
   * layoutCat and layoutDog are looked up independently, as are the plain region views and their
   * Dog counterparts. Both sets must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout layoutCat;

  @NonNull
  public final ConstraintLayout layoutDog;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final ShapeLinearLayout linHint;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final ShapeLinearLayout linPetInfo;

  @NonNull
  public final CustomTextView tvDiseaseIssues;

  @NonNull
  public final CustomTextView tvEarCanal;

  @NonNull
  public final CustomTextView tvEarCanalDog;

  @NonNull
  public final CustomTextView tvExcrement;

  @NonNull
  public final CustomTextView tvExcrementDog;

  @NonNull
  public final CustomTextView tvEye;

  @NonNull
  public final CustomTextView tvEyeDog;

  @NonNull
  public final CustomTextView tvOral;

  @NonNull
  public final CustomTextView tvOralDog;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvSkin;

  @NonNull
  public final CustomTextView tvSkinDog;

  @NonNull
  public final CustomTextView tvVomit;

  @NonNull
  public final CustomTextView tvVomitDog;

  /**
   * Takes the views already resolved by bind and stores them unchanged. It performs no lookups or
   * checks of its own, so it relies on bind having rejected every null.
   */
  private ActivityPartIdentificationBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AutoLocateHorizontalView autoLocateHorizontalView, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivCat, @NonNull ImageView ivChange,
      @NonNull ImageView ivDog, @NonNull ImageView ivEarCanal, @NonNull ImageView ivEarCanalDog,
      @NonNull ImageView ivExcrement, @NonNull ImageView ivExcrementDog, @NonNull ImageView ivEye,
      @NonNull ImageView ivEyeDog, @NonNull ImageView ivOral, @NonNull ImageView ivOralDog,
      @NonNull ImageView ivPhotoAlbum, @NonNull ImageView ivPhotograph, @NonNull ImageView ivSkin,
      @NonNull ImageView ivSkinDog, @NonNull ImageView ivVomit, @NonNull ImageView ivVomitDog,
      @NonNull ConstraintLayout layoutCat, @NonNull ConstraintLayout layoutDog,
      @NonNull ConstraintLayout layoutMenu, @NonNull ShapeLinearLayout linHint,
      @NonNull LinearLayout linLocation, @NonNull ShapeLinearLayout linPetInfo,
      @NonNull CustomTextView tvDiseaseIssues, @NonNull CustomTextView tvEarCanal,
      @NonNull CustomTextView tvEarCanalDog, @NonNull CustomTextView tvExcrement,
      @NonNull CustomTextView tvExcrementDog, @NonNull CustomTextView tvEye,
      @NonNull CustomTextView tvEyeDog, @NonNull CustomTextView tvOral,
      @NonNull CustomTextView tvOralDog, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvSkin, @NonNull CustomTextView tvSkinDog,
      @NonNull CustomTextView tvVomit, @NonNull CustomTextView tvVomitDog) {
    this.rootView = rootView;
    this.autoLocateHorizontalView = autoLocateHorizontalView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCat = ivCat;
    this.ivChange = ivChange;
    this.ivDog = ivDog;
    this.ivEarCanal = ivEarCanal;
    this.ivEarCanalDog = ivEarCanalDog;
    this.ivExcrement = ivExcrement;
    this.ivExcrementDog = ivExcrementDog;
    this.ivEye = ivEye;
    this.ivEyeDog = ivEyeDog;
    this.ivOral = ivOral;
    this.ivOralDog = ivOralDog;
    this.ivPhotoAlbum = ivPhotoAlbum;
    this.ivPhotograph = ivPhotograph;
    this.ivSkin = ivSkin;
    this.ivSkinDog = ivSkinDog;
    this.ivVomit = ivVomit;
    this.ivVomitDog = ivVomitDog;
    this.layoutCat = layoutCat;
    this.layoutDog = layoutDog;
    this.layoutMenu = layoutMenu;
    this.linHint = linHint;
    this.linLocation = linLocation;
    this.linPetInfo = linPetInfo;
    this.tvDiseaseIssues = tvDiseaseIssues;
    this.tvEarCanal = tvEarCanal;
    this.tvEarCanalDog = tvEarCanalDog;
    this.tvExcrement = tvExcrement;
    this.tvExcrementDog = tvExcrementDog;
    this.tvEye = tvEye;
    this.tvEyeDog = tvEyeDog;
    this.tvOral = tvOral;
    this.tvOralDog = tvOralDog;
    this.tvPetName = tvPetName;
    this.tvSkin = tvSkin;
    this.tvSkinDog = tvSkinDog;
    this.tvVomit = tvVomit;
    this.tvVomitDog = tvVomitDog;
  }

  /**
   * Returns the object stored at construction, which is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to build layout
   * parameters from. Use the three-argument form when the view will live inside a known ViewGroup.
   */
  @NonNull
  public static ActivityPartIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityPartIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters for the root from it.
    // Attaching is held back here with false and is done by hand below, only when requested.
    View root = inflater.inflate(R.layout.activity_part_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached cases go through bind, so the same missing-view check applies
    // however the tree was made.
    return bind(root);
  }

  /**
   * Can also be called directly on a tree already inflated from this layout. Lookups search below
   * rootView, and the root itself is only cast at the end.
   */
  @NonNull
  public static ActivityPartIdentificationBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with a single
    // break, instead of nesting an if per view. Normal completion never reaches the lines after
    // the block, because the block ends with a return.
    missingId: {
      // id is updated before every lookup, so at a break it holds exactly the id that failed. For
      // example, if the first two views are found but iv_back is not, the break leaves id equal to
      // R.id.iv_back, and the message names that id.
      id = R.id.autoLocateHorizontalView;
      AutoLocateHorizontalView autoLocateHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (autoLocateHorizontalView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cat;
      ImageView ivCat = ViewBindings.findChildViewById(rootView, id);
      if (ivCat == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_dog;
      ImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

      id = R.id.iv_ear_canal;
      ImageView ivEarCanal = ViewBindings.findChildViewById(rootView, id);
      if (ivEarCanal == null) {
        break missingId;
      }

      id = R.id.iv_ear_canal_dog;
      ImageView ivEarCanalDog = ViewBindings.findChildViewById(rootView, id);
      if (ivEarCanalDog == null) {
        break missingId;
      }

      id = R.id.iv_excrement;
      ImageView ivExcrement = ViewBindings.findChildViewById(rootView, id);
      if (ivExcrement == null) {
        break missingId;
      }

      id = R.id.iv_excrement_dog;
      ImageView ivExcrementDog = ViewBindings.findChildViewById(rootView, id);
      if (ivExcrementDog == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_eye_dog;
      ImageView ivEyeDog = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeDog == null) {
        break missingId;
      }

      id = R.id.iv_oral;
      ImageView ivOral = ViewBindings.findChildViewById(rootView, id);
      if (ivOral == null) {
        break missingId;
      }

      id = R.id.iv_oral_dog;
      ImageView ivOralDog = ViewBindings.findChildViewById(rootView, id);
      if (ivOralDog == null) {
        break missingId;
      }

      id = R.id.iv_photo_album;
      ImageView ivPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_photograph;
      ImageView ivPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotograph == null) {
        break missingId;
      }

      id = R.id.iv_skin;
      ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.iv_skin_dog;
      ImageView ivSkinDog = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinDog == null) {
        break missingId;
      }

      id = R.id.iv_vomit;
      ImageView ivVomit = ViewBindings.findChildViewById(rootView, id);
      if (ivVomit == null) {
        break missingId;
      }

      id = R.id.iv_vomit_dog;
      ImageView ivVomitDog = ViewBindings.findChildViewById(rootView, id);
      if (ivVomitDog == null) {
        break missingId;
      }

      // The containers are checked after the image views. Reaching this point means every earlier
      // view was found, because the order of checks is fixed.
      id = R.id.layout_cat;
      ConstraintLayout layoutCat = ViewBindings.findChildViewById(rootView, id);
      if (layoutCat == null) {
        break missingId;
      }

      id = R.id.layout_dog;
      ConstraintLayout layoutDog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDog == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      ConstraintLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      // The declared type must match the layout element. The generic lookup result is cast on
      // assignment, so a ShapeLinearLayout field bound to a plain LinearLayout element would throw
      // ClassCastException here instead of reporting a missing id.
      id = R.id.lin_hint;
      ShapeLinearLayout linHint = ViewBindings.findChildViewById(rootView, id);
      if (linHint == null) {
        break missingId;
      }

      id = R.id.lin_location;
      LinearLayout linLocation = ViewBindings.findChildViewById(rootView, id);
      if (linLocation == null) {
        break missingId;
      }

      id = R.id.lin_petInfo;
      ShapeLinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_disease_issues;
      CustomTextView tvDiseaseIssues = ViewBindings.findChildViewById(rootView, id);
      if (tvDiseaseIssues == null) {
        break missingId;
      }

      id = R.id.tv_ear_canal;
      CustomTextView tvEarCanal = ViewBindings.findChildViewById(rootView, id);
      if (tvEarCanal == null) {
        break missingId;
      }

      id = R.id.tv_ear_canal_dog;
      CustomTextView tvEarCanalDog = ViewBindings.findChildViewById(rootView, id);
      if (tvEarCanalDog == null) {
        break missingId;
      }

      id = R.id.tv_excrement;
      CustomTextView tvExcrement = ViewBindings.findChildViewById(rootView, id);
      if (tvExcrement == null) {
        break missingId;
      }

      id = R.id.tv_excrement_dog;
      CustomTextView tvExcrementDog = ViewBindings.findChildViewById(rootView, id);
      if (tvExcrementDog == null) {
        break missingId;
      }

      id = R.id.tv_eye;
      CustomTextView tvEye = ViewBindings.findChildViewById(rootView, id);
      if (tvEye == null) {
        break missingId;
      }

      id = R.id.tv_eye_dog;
      CustomTextView tvEyeDog = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeDog == null) {
        break missingId;
      }

      id = R.id.tv_oral;
      CustomTextView tvOral = ViewBindings.findChildViewById(rootView, id);
      if (tvOral == null) {
        break missingId;
      }

      id = R.id.tv_oral_dog;
      CustomTextView tvOralDog = ViewBindings.findChildViewById(rootView, id);
      if (tvOralDog == null) {
        break missingId;
      }

      // The id tv_petName uses different casing from most other ids. Renaming it in the layout
      // requires changing this reference as well.
      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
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

      id = R.id.tv_vomit;
      CustomTextView tvVomit = ViewBindings.findChildViewById(rootView, id);
      if (tvVomit == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every required view was found.
      id = R.id.tv_vomit_dog;
      CustomTextView tvVomitDog = ViewBindings.findChildViewById(rootView, id);
      if (tvVomitDog == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. If the layout's root element is not a
      // ShapeConstraintLayout, this throws ClassCastException rather than the missing-view error.
      return new ActivityPartIdentificationBinding((ShapeConstraintLayout) rootView,
          autoLocateHorizontalView, ivAvatar, ivBack, ivCat, ivChange, ivDog, ivEarCanal,
          ivEarCanalDog, ivExcrement, ivExcrementDog, ivEye, ivEyeDog, ivOral, ivOralDog,
          ivPhotoAlbum, ivPhotograph, ivSkin, ivSkinDog, ivVomit, ivVomitDog, layoutCat, layoutDog,
          layoutMenu, linHint, linLocation, linPetInfo, tvDiseaseIssues, tvEarCanal,
          tvEarCanalDog, tvExcrement, tvExcrementDog, tvEye, tvEyeDog, tvOral, tvOralDog, tvPetName,
          tvSkin, tvSkinDog, tvVomit, tvVomitDog);
    }
    // Turns the numeric id left by the break into its resource name, of the form package:id/name,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of both inflate methods as well, since they delegate to bind. A caller never
    // receives a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
