/*
 * Holds typed references to the views of the add-a-pet layout, next to its ConstraintLayout root.
 * Either inflate overload builds the tree from R.layout.activity_add_a_pet and hands its root to
 * bind. bind looks up twenty-four required child views by id. It throws a NullPointerException
 * naming the first absent one, and otherwise passes all of them with the root to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. An instance holds
 * only view references, with no other state and no listeners.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ActivityAddAPetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot. Because bind casts it to
   * ConstraintLayout, the layout's top element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppImageView, so the view with id iv_avatar must be that class or a subclass; the
   * assignment from the generic lookup in bind throws ClassCastException otherwise. The same rule
   * holds for every field's declared type.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final ImageView ivPhotograph;

  @NonNull
  public final ShapeFrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout linBirthday;

  @NonNull
  public final LinearLayout linCategory;

  @NonNull
  public final LinearLayout linGender;

  @NonNull
  public final LinearLayout linPetName;

  @NonNull
  public final LinearLayout linSterilization;

  @NonNull
  public final LinearLayout linWeight;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  /**
   * petName and tvPetName are separate views, bound from the ids petName and tv_petName, and bind
   * requires both.
   */
  @NonNull
  public final CustomTextView petName;

  @NonNull
  public final CustomTextView petSName;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView tvBirthday;

  @NonNull
  public final CustomTextView tvCategory;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvGender;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvSterilization;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWeight;

  /**
   * Private, so instances come only from bind after every view has been found; each field is
   * assigned once here, so a binding never holds a null view.
   */
  private ActivityAddAPetBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivCamera,
      @NonNull ImageView ivPhotograph, @NonNull ShapeFrameLayout layoutAvatar,
      @NonNull LinearLayout linBirthday, @NonNull LinearLayout linCategory,
      @NonNull LinearLayout linGender, @NonNull LinearLayout linPetName,
      @NonNull LinearLayout linSterilization, @NonNull LinearLayout linWeight,
      @NonNull LinearLayout linearLayoutLeft, @NonNull CustomTextView petName,
      @NonNull CustomTextView petSName, @NonNull RelativeLayout relTitle,
      @NonNull CustomTextView tvBirthday, @NonNull CustomTextView tvCategory,
      @NonNull CustomTextView tvDelete, @NonNull CustomTextView tvGender,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvSave,
      @NonNull CustomTextView tvSterilization, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvWeight) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivPhotograph = ivPhotograph;
    this.layoutAvatar = layoutAvatar;
    this.linBirthday = linBirthday;
    this.linCategory = linCategory;
    this.linGender = linGender;
    this.linPetName = linPetName;
    this.linSterilization = linSterilization;
    this.linWeight = linWeight;
    this.linearLayoutLeft = linearLayoutLeft;
    this.petName = petName;
    this.petSName = petSName;
    this.relTitle = relTitle;
    this.tvBirthday = tvBirthday;
    this.tvCategory = tvCategory;
    this.tvDelete = tvDelete;
    this.tvGender = tvGender;
    this.tvPetName = tvPetName;
    this.tvSave = tvSave;
    this.tvSterilization = tvSterilization;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
  }

  /**
   * Narrows the return type to ConstraintLayout, which Java allows as a covariant override of
   * ViewBinding's View-returning getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * parent; the caller must place it.
   */
  @NonNull
  public static ActivityAddAPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is called on
   * it directly; with a null parent and a false flag the root is simply left detached.
   */
  @NonNull
  public static ActivityAddAPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the return value stays the inflated root; with true, LayoutInflater would
    // return parent instead, and bind would receive parent rather than the layout's root.
    View root = inflater.inflate(R.layout.activity_add_a_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required view, so a layout that lacks one fails here rather than on first
    // use.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout;
   * ViewBindings.findChildViewById returns null for an absent id, which leads to the exception
   * below. Checks run in field order, so only the first missing id is reported: if both tv_save
   * and tv_weight are gone, the message names tv_save.
   */
  @NonNull
  public static ActivityAddAPetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path without nested
    // ifs; reaching the end of the block means all twenty-four views were found.
    missingId: {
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

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_photograph;
      ImageView ivPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotograph == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ShapeFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.lin_birthday;
      LinearLayout linBirthday = ViewBindings.findChildViewById(rootView, id);
      if (linBirthday == null) {
        break missingId;
      }

      id = R.id.lin_category;
      LinearLayout linCategory = ViewBindings.findChildViewById(rootView, id);
      if (linCategory == null) {
        break missingId;
      }

      id = R.id.lin_gender;
      LinearLayout linGender = ViewBindings.findChildViewById(rootView, id);
      if (linGender == null) {
        break missingId;
      }

      id = R.id.lin_pet_name;
      LinearLayout linPetName = ViewBindings.findChildViewById(rootView, id);
      if (linPetName == null) {
        break missingId;
      }

      id = R.id.lin_sterilization;
      LinearLayout linSterilization = ViewBindings.findChildViewById(rootView, id);
      if (linSterilization == null) {
        break missingId;
      }

      id = R.id.lin_weight;
      LinearLayout linWeight = ViewBindings.findChildViewById(rootView, id);
      if (linWeight == null) {
        break missingId;
      }

      id = R.id.linear_layout_left;
      LinearLayout linearLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLeft == null) {
        break missingId;
      }

      id = R.id.petName;
      CustomTextView petName = ViewBindings.findChildViewById(rootView, id);
      if (petName == null) {
        break missingId;
      }

      id = R.id.pet_s_name;
      CustomTextView petSName = ViewBindings.findChildViewById(rootView, id);
      if (petSName == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      CustomTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_category;
      CustomTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      CustomTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sterilization;
      CustomTextView tvSterilization = ViewBindings.findChildViewById(rootView, id);
      if (tvSterilization == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      CustomTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all children were found.
      return new ActivityAddAPetBinding((ConstraintLayout) rootView, ivAvatar, ivBack, ivCamera,
          ivPhotograph, layoutAvatar, linBirthday, linCategory, linGender, linPetName,
          linSterilization, linWeight, linearLayoutLeft, petName, petSName, relTitle, tvBirthday,
          tvCategory, tvDelete, tvGender, tvPetName, tvSave, tvSterilization, tvTitle, tvWeight);
    }
    // getResourceName turns the numeric id into its full name, such as app.welvovik:id/tv_weight,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception and never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
