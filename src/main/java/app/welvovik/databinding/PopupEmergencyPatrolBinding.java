/*
 * Maps the popup_emergency_patrol layout onto fifteen typed view fields plus its root. inflate
 * builds the tree from the layout and passes its root to bind, which can also be given a tree
 * inflated elsewhere. bind looks the views up one by one in a fixed order and constructs the
 * binding only after all fifteen are found, so every public field is non-null for the object's
 * lifetime. The first missing view ends binding with a NullPointerException naming its id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomShapeEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * 紧急寻宠弹窗
 */
public final class PopupEmergencyPatrolBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CustomShapeEditText etCompanyName;

  @NonNull
  public final CustomShapeEditText etDescription;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ShapeLinearLayout layoutCompanyName;

  /**
   * A ShapeConstraintLayout like the root, but a separate child found by
   * R.id.layout_lost_location; getRoot returns rootView, not this one.
   */
  @NonNull
  public final ShapeConstraintLayout layoutLostLocation;

  @NonNull
  public final ShapeLinearLayout layoutPetPicture;

  @NonNull
  public final ShapeLinearLayout layoutRemark;

  @NonNull
  public final ShapeFrameLayout layoutUploadPicture;

  @NonNull
  public final CustomTextView tvLostLocation;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvPetVariety;

  @NonNull
  public final CustomTextView tvSmartFill;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvUploadImage;

  @NonNull
  public final CustomTextView tvWordLimit;

  /**
   * All sixteen views arrive already checked for null by bind; the constructor only stores them
   * and checks nothing itself.
   */
  private PopupEmergencyPatrolBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CustomShapeEditText etCompanyName, @NonNull CustomShapeEditText etDescription,
      @NonNull AppImageView ivPicture, @NonNull ShapeLinearLayout layoutCompanyName,
      @NonNull ShapeConstraintLayout layoutLostLocation,
      @NonNull ShapeLinearLayout layoutPetPicture, @NonNull ShapeLinearLayout layoutRemark,
      @NonNull ShapeFrameLayout layoutUploadPicture, @NonNull CustomTextView tvLostLocation,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvPetVariety,
      @NonNull CustomTextView tvSmartFill, @NonNull CustomTextView tvSubmit,
      @NonNull CustomTextView tvUploadImage, @NonNull CustomTextView tvWordLimit) {
    this.rootView = rootView;
    this.etCompanyName = etCompanyName;
    this.etDescription = etDescription;
    this.ivPicture = ivPicture;
    this.layoutCompanyName = layoutCompanyName;
    this.layoutLostLocation = layoutLostLocation;
    this.layoutPetPicture = layoutPetPicture;
    this.layoutRemark = layoutRemark;
    this.layoutUploadPicture = layoutUploadPicture;
    this.tvLostLocation = tvLostLocation;
    this.tvPetName = tvPetName;
    this.tvPetVariety = tvPetVariety;
    this.tvSmartFill = tvSmartFill;
    this.tvSubmit = tvSubmit;
    this.tvUploadImage = tvUploadImage;
    this.tvWordLimit = tvWordLimit;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEmergencyPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): without a parent the root gets no parent-based
    // layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEmergencyPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so this always returns the layout root itself
    // rather than parent; parent only contributes layout params.
    View root = inflater.inflate(R.layout.popup_emergency_patrol, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEmergencyPatrolBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_company_name;
      // findChildViewById searches under rootView and returns null when nothing has this id; the
      // result is cast on assignment, so a view of a different class throws ClassCastException
      // instead of reaching the null check.
      CustomShapeEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_description;
      CustomShapeEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_company_name;
      ShapeLinearLayout layoutCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyName == null) {
        break missingId;
      }

      id = R.id.layout_lost_location;
      ShapeConstraintLayout layoutLostLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLostLocation == null) {
        break missingId;
      }

      id = R.id.layout_pet_picture;
      ShapeLinearLayout layoutPetPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetPicture == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      ShapeLinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layout_upload_picture;
      ShapeFrameLayout layoutUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPicture == null) {
        break missingId;
      }

      id = R.id.tv_lost_location;
      CustomTextView tvLostLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLostLocation == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_variety;
      CustomTextView tvPetVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVariety == null) {
        break missingId;
      }

      id = R.id.tv_smart_fill;
      CustomTextView tvSmartFill = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartFill == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_upload_image;
      CustomTextView tvUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImage == null) {
        break missingId;
      }

      id = R.id.tv_word_limit;
      CustomTextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        // Fifteenth and last check; e.g. if only tv_word_limit is absent, the fourteen earlier
        // lookups succeed and id is left as R.id.tv_word_limit when control leaves the block.
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast demands that the layout's
      // root be a ShapeConstraintLayout, else ClassCastException.
      return new PopupEmergencyPatrolBinding((ShapeConstraintLayout) rootView, etCompanyName,
          etDescription, ivPicture, layoutCompanyName, layoutLostLocation, layoutPetPicture,
          layoutRemark, layoutUploadPicture, tvLostLocation, tvPetName, tvPetVariety, tvSmartFill,
          tvSubmit, tvUploadImage, tvWordLimit);
    }
    // getResourceName turns the int id back into its package:type/entry name for a readable
    // message; the exception then escapes to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
