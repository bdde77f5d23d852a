/*
 * Gives typed access to the views of the anti-lost-code screen so callers can use them without
 * repeated id lookups. inflate builds R.layout.activity_anti_lost_code, adds it to a parent only
 * if asked, and then passes the root to bind. bind looks up every child view by id. It either
 * builds the binding from all of them or throws, naming the first id it could not find. Every
 * field is final and is set once in the private constructor, so an instance exists only when all
 * the views were found.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.SettingItemView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityAntiLostCodeBinding implements ViewBinding {
  /**
   * The outermost layout view that getRoot returns. It is the same object that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView applicationInstructions;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final SettingItemView itemAntiLostCode;

  @NonNull
  public final SettingItemView itemPetBreed;

  @NonNull
  public final SettingItemView itemPetGender;

  @NonNull
  public final ImageView ivAntiLostCode;

  @NonNull
  public final ImageView ivAntiLostCodeLogo;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutPetInfo;

  @NonNull
  public final ShapeLinearLayout layoutRemark;

  @NonNull
  public final ShapeLinearLayout layoutSetting;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvScan;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWordLimit;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no public field of
   * an instance is ever null.
   */
  private ActivityAntiLostCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView applicationInstructions, @NonNull EditText etDescription,
      @NonNull SettingItemView itemAntiLostCode, @NonNull SettingItemView itemPetBreed,
      @NonNull SettingItemView itemPetGender, @NonNull ImageView ivAntiLostCode,
      @NonNull ImageView ivAntiLostCodeLogo, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutPetInfo,
      @NonNull ShapeLinearLayout layoutRemark, @NonNull ShapeLinearLayout layoutSetting,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvScan,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvWordLimit) {
    this.rootView = rootView;
    this.applicationInstructions = applicationInstructions;
    this.etDescription = etDescription;
    this.itemAntiLostCode = itemAntiLostCode;
    this.itemPetBreed = itemPetBreed;
    this.itemPetGender = itemPetGender;
    this.ivAntiLostCode = ivAntiLostCode;
    this.ivAntiLostCodeLogo = ivAntiLostCodeLogo;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.layoutPetInfo = layoutPetInfo;
    this.layoutRemark = layoutRemark;
    this.layoutSetting = layoutSetting;
    this.tvConfirm = tvConfirm;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
    this.tvWordLimit = tvWordLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityAntiLostCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntiLostCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent.
    // Attaching happens separately below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_anti_lost_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is looked up after any attach, so a missing view still throws even though the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAntiLostCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id in id before searching. A break therefore leaves the block with id
    // still holding the id that was not found. When several views are absent, the lookup order
    // decides which id is reported. For example, if both et_description and tv_title are missing,
    // et_description is named.
    missingId: {
      id = R.id.application_instructions;
      // Searches the descendants of rootView for the id and yields null when no such view exists.
      CustomTextView applicationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (applicationInstructions == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.item_anti_lost_code;
      SettingItemView itemAntiLostCode = ViewBindings.findChildViewById(rootView, id);
      if (itemAntiLostCode == null) {
        break missingId;
      }

      id = R.id.item_pet_breed;
      SettingItemView itemPetBreed = ViewBindings.findChildViewById(rootView, id);
      if (itemPetBreed == null) {
        break missingId;
      }

      id = R.id.item_pet_gender;
      SettingItemView itemPetGender = ViewBindings.findChildViewById(rootView, id);
      if (itemPetGender == null) {
        break missingId;
      }

      id = R.id.iv_anti_lost_code;
      ImageView ivAntiLostCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAntiLostCode == null) {
        break missingId;
      }

      id = R.id.iv_anti_lost_code_logo;
      ImageView ivAntiLostCodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAntiLostCodeLogo == null) {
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

      id = R.id.layout_pet_info;
      ConstraintLayout layoutPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetInfo == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      ShapeLinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ShapeLinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      CustomTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_limit;
      CustomTextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups succeeded. The cast requires the layout's
      // root to be a ConstraintLayout. Any other root type raises ClassCastException here.
      return new ActivityAntiLostCodeBinding((ConstraintLayout) rootView, applicationInstructions,
          etDescription, itemAntiLostCode, itemPetBreed, itemPetGender, ivAntiLostCode,
          ivAntiLostCodeLogo, ivAvatar, ivBack, layoutPetInfo, layoutRemark, layoutSetting,
          tvConfirm, tvScan, tvTitle, tvWordLimit);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // exception message can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
