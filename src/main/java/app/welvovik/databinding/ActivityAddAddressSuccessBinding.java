/*
 * Holds typed references to the seven required views of the add-address success layout, next to
 * its ConstraintLayout root. inflate builds R.layout.activity_add_address_success and passes the
 * root to bind. bind looks up each view by id in a fixed order and throws a NullPointerException
 * naming the first absent one; otherwise the private constructor stores them all.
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

public final class ActivityAddAddressSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDeviceSuccess;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomTextView tvAddDeviceSuccess;

  @NonNull
  public final CustomTextView tvAddDeviceSuccessText;

  @NonNull
  public final CustomTextView tvReturnToDeviceList;

  @NonNull
  public final CustomTextView tvSelectPet;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; bind is the only caller, and it calls it only after all seven lookups succeed, so no
   * field is ever null.
   */
  private ActivityAddAddressSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddDeviceSuccess, @NonNull ImageView ivBack,
      @NonNull CustomTextView tvAddDeviceSuccess, @NonNull CustomTextView tvAddDeviceSuccessText,
      @NonNull CustomTextView tvReturnToDeviceList, @NonNull CustomTextView tvSelectPet,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAddDeviceSuccess = ivAddDeviceSuccess;
    this.ivBack = ivBack;
    this.tvAddDeviceSuccess = tvAddDeviceSuccess;
    this.tvAddDeviceSuccessText = tvAddDeviceSuccessText;
    this.tvReturnToDeviceList = tvReturnToDeviceList;
    this.tvSelectPet = tvSelectPet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. Inflating
   * with attachToRoot false keeps the returned view the layout root that bind expects, while
   * parent still supplies layout params.
   */
  @NonNull
  public static ActivityAddAddressSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_address_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a tree rooted at a ConstraintLayout. A missing view stops the lookups at that point, so
   * the error names only the first absent id in field order.
   */
  @NonNull
  public static ActivityAddAddressSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Falling out of this block through any break skips the constructor and goes to the exception;
    // the return inside is the only normal exit.
    missingId: {
      id = R.id.iv_add_device_success;
      ImageView ivAddDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_add_device_success;
      CustomTextView tvAddDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.tv_add_device_success_text;
      CustomTextView tvAddDeviceSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceSuccessText == null) {
        break missingId;
      }

      id = R.id.tv_return_to_device_list;
      CustomTextView tvReturnToDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnToDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_select_pet;
      CustomTextView tvSelectPet = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes only after all children are found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new ActivityAddAddressSuccessBinding((ConstraintLayout) rootView, ivAddDeviceSuccess,
          ivBack, tvAddDeviceSuccess, tvAddDeviceSuccessText, tvReturnToDeviceList, tvSelectPet,
          tvTitle);
    }
    // getResourceName yields the full name, for example app.welvovik:id/tv_select_pet if that were
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
