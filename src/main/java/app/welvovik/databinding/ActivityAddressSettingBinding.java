/*
 * Binds the views of the activity_address_setting layout to typed fields: three ShapeRadioButtons,
 * a RadioGroup, several images and text views, a nested ConstraintLayout and a ShapeView. Creation
 * follows one path: inflate builds the tree and passes its root to bind, or bind is called on an
 * existing tree. bind looks up each child by id in field order and constructs the object only when
 * every one is found. Any missing id aborts with a NullPointerException naming it, so a live
 * instance has every field set; the object holds only these final references and does no work
 * after construction.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeView;

public final class ActivityAddressSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the layout's top view, distinct from the
   * nested layoutSelectAddress even though both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscores of the ids, so btn10 holds the view with id btn_10, and btn20
   * and btn30 likewise.
   */
  @NonNull
  public final ShapeRadioButton btn10;

  @NonNull
  public final ShapeRadioButton btn20;

  @NonNull
  public final ShapeRadioButton btn30;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSelectAddressTip;

  @NonNull
  public final ConstraintLayout layoutSelectAddress;

  @NonNull
  public final ShapeView line;

  @NonNull
  public final RadioGroup rgButton;

  @NonNull
  public final CustomTextView tvCancelThisAddition;

  @NonNull
  public final CustomTextView tvConfirmAddress;

  @NonNull
  public final CustomTextView tvSafetyRangeRadius;

  @NonNull
  public final CustomTextView tvSelectAddress;

  @NonNull
  public final CustomTextView tvSelectYourHomeAddress;

  @NonNull
  public final CustomTextView tvSetHomeAddress;

  @NonNull
  public final CustomTextView tvSetUpSecurityActivities;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Eighteen child parameters follow the root, most of them CustomTextView or ImageView; they are
   * assigned by position, so this order and the argument order in bind must match exactly, or a
   * swap of two same-typed views would compile and bind the wrong ones.
   */
  private ActivityAddressSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeRadioButton btn10, @NonNull ShapeRadioButton btn20,
      @NonNull ShapeRadioButton btn30, @NonNull ImageView ivBack, @NonNull ImageView ivMap,
      @NonNull ImageView ivNext, @NonNull ImageView ivSelectAddressTip,
      @NonNull ConstraintLayout layoutSelectAddress, @NonNull ShapeView line,
      @NonNull RadioGroup rgButton, @NonNull CustomTextView tvCancelThisAddition,
      @NonNull CustomTextView tvConfirmAddress, @NonNull CustomTextView tvSafetyRangeRadius,
      @NonNull CustomTextView tvSelectAddress, @NonNull CustomTextView tvSelectYourHomeAddress,
      @NonNull CustomTextView tvSetHomeAddress, @NonNull CustomTextView tvSetUpSecurityActivities,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btn10 = btn10;
    this.btn20 = btn20;
    this.btn30 = btn30;
    this.ivBack = ivBack;
    this.ivMap = ivMap;
    this.ivNext = ivNext;
    this.ivSelectAddressTip = ivSelectAddressTip;
    this.layoutSelectAddress = layoutSelectAddress;
    this.line = line;
    this.rgButton = rgButton;
    this.tvCancelThisAddition = tvCancelThisAddition;
    this.tvConfirmAddress = tvConfirmAddress;
    this.tvSafetyRangeRadius = tvSafetyRangeRadius;
    this.tvSelectAddress = tvSelectAddress;
    this.tvSelectYourHomeAddress = tvSelectYourHomeAddress;
    this.tvSetHomeAddress = tvSetHomeAddress;
    this.tvSetUpSecurityActivities = tvSetUpSecurityActivities;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, the view a caller attaches to display this screen.
    return rootView;
  }

  @NonNull
  public static ActivityAddressSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not resolved against a container and the tree is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which
    // bind needs to cast and search; parent still supplies layout params, and attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.activity_address_setting, parent, false);
    // parent is dereferenced when attachToParent is true, so a non-null parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_10;
      // Lookups run in field order, so when several views are absent the exception names the first
      // in this order, for example btn_10 before btn_20.
      ShapeRadioButton btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn_20;
      ShapeRadioButton btn20 = ViewBindings.findChildViewById(rootView, id);
      if (btn20 == null) {
        break missingId;
      }

      id = R.id.btn_30;
      ShapeRadioButton btn30 = ViewBindings.findChildViewById(rootView, id);
      if (btn30 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_select_address_tip;
      ImageView ivSelectAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAddressTip == null) {
        break missingId;
      }

      id = R.id.layout_select_address;
      // The nested ConstraintLayout is found as a descendant like any other child; only the top
      // view is cast rather than looked up.
      ConstraintLayout layoutSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAddress == null) {
        break missingId;
      }

      id = R.id.line;
      // The generic result of findChildViewById takes the variable's type, so a view with id line
      // that is not a ShapeView would fail with ClassCastException at this assignment.
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rg_button;
      // Found by its own id, apart from the three buttons; bind checks only that each view is
      // present, not how they are nested.
      RadioGroup rgButton = ViewBindings.findChildViewById(rootView, id);
      if (rgButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel_this_addition;
      CustomTextView tvCancelThisAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelThisAddition == null) {
        break missingId;
      }

      id = R.id.tv_confirm_address;
      CustomTextView tvConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAddress == null) {
        break missingId;
      }

      id = R.id.tv_safety_range_radius;
      CustomTextView tvSafetyRangeRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyRangeRadius == null) {
        break missingId;
      }

      id = R.id.tv_select_address;
      CustomTextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      id = R.id.tv_select_your_home_address;
      CustomTextView tvSelectYourHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectYourHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_set_home_address;
      CustomTextView tvSetHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSetHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_set_up_security_activities;
      CustomTextView tvSetUpSecurityActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUpSecurityActivities == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the root itself to be
      // a ConstraintLayout, or ClassCastException is thrown here.
      return new ActivityAddressSettingBinding((ConstraintLayout) rootView, btn10, btn20, btn30,
          ivBack, ivMap, ivNext, ivSelectAddressTip, layoutSelectAddress, line, rgButton,
          tvCancelThisAddition, tvConfirmAddress, tvSafetyRangeRadius, tvSelectAddress,
          tvSelectYourHomeAddress, tvSetHomeAddress, tvSetUpSecurityActivities, tvTitle);
    }
    // id still holds the lookup that failed, so the message names that view, e.g.
    // "app.welvovik:id/btn_10".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
