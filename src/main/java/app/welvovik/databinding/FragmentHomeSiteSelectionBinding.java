/*
 * Holds typed references to sixteen views of the home site selection layout, so that callers can
 * use fields instead of repeated id lookups. inflate builds the view tree from the layout resource
 * and can attach it to a parent. It then passes the tree to bind, which looks up each view by id
 * and hands the results to the private constructor. All state is final and is set once. bind needs
 * a tree inflated from this layout whose top view is a ConstraintLayout.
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

public final class FragmentHomeSiteSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeRadioButton btn10;

  @NonNull
  public final ShapeRadioButton btn20;

  @NonNull
  public final ShapeRadioButton btn30;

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

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling here.
   */
  private FragmentHomeSiteSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeRadioButton btn10, @NonNull ShapeRadioButton btn20,
      @NonNull ShapeRadioButton btn30, @NonNull ImageView ivMap, @NonNull ImageView ivNext,
      @NonNull ImageView ivSelectAddressTip, @NonNull ConstraintLayout layoutSelectAddress,
      @NonNull ShapeView line, @NonNull RadioGroup rgButton,
      @NonNull CustomTextView tvCancelThisAddition, @NonNull CustomTextView tvConfirmAddress,
      @NonNull CustomTextView tvSafetyRangeRadius, @NonNull CustomTextView tvSelectAddress,
      @NonNull CustomTextView tvSelectYourHomeAddress, @NonNull CustomTextView tvSetHomeAddress,
      @NonNull CustomTextView tvSetUpSecurityActivities) {
    this.rootView = rootView;
    this.btn10 = btn10;
    this.btn20 = btn20;
    this.btn30 = btn30;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, so changes made through it show in the live
    // view tree.
    return rootView;
  }

  @NonNull
  public static FragmentHomeSiteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build layout
    // params against, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSiteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // the parent without adding the view. Adding happens separately below, so the returned root is
    // the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_site_selection, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing, bind throws while the root is
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSiteSelectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Each lookup first stores its id in id. A null result breaks out of this block, which skips
    // the return and reaches the error code below with id still holding the id that failed.
    missingId: {
      // Example: if btn_10 and btn_20 are found but btn_30 is not, id holds R.id.btn_30 at the
      // break, so the error names that view and the later lookups are never tried.
      id = R.id.btn_10;
      // findChildViewById searches below the root, and its generic result is assigned straight to
      // the field's type. A view with this id but of another class therefore fails with a
      // ClassCastException rather than returning null.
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

      // This nested ConstraintLayout is found by its own id and is a separate view from rootView.
      id = R.id.layout_select_address;
      ConstraintLayout layoutSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAddress == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rg_button;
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

      // Reached only when all sixteen lookups return non-null. The cast throws a
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentHomeSiteSelectionBinding((ConstraintLayout) rootView, btn10, btn20, btn30,
          ivMap, ivNext, ivSelectAddressTip, layoutSelectAddress, line, rgButton,
          tvCancelThisAddition, tvConfirmAddress, tvSafetyRangeRadius, tvSelectAddress,
          tvSelectYourHomeAddress, tvSetHomeAddress, tvSetUpSecurityActivities);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and both inflate methods can fail without declaring it, and nothing in
    // this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
