package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * @Description: This class represents the PopupSampleDeliveryModeBinding, which is a ViewBinding for the popup_sample_delivery_mode layout.
 */
public final class PopupSampleDeliveryModeBinding implements ViewBinding {
  // The root view of the layout
  private final @NonNull FrameLayout rootView;

  // The CustomTextView for the cancel button
  public final @NonNull CustomTextView tvCancel;

  // The CustomTextView for the confirm button
  public final @NonNull CustomTextView tvConfirm;

  // The constructor for the PopupSampleDeliveryModeBinding class
  private PopupSampleDeliveryModeBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvConfirm) {
    // The fields are final, so a binding always refers to the views it was built with.
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  // Overriding the getRoot() method to return the root view
  @Override
  public @NonNull FrameLayout getRoot() {
    return rootView;
  }

  // Static method to inflate the PopupSampleDeliveryModeBinding
  public static @NonNull PopupSampleDeliveryModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Static method to inflate the PopupSampleDeliveryModeBinding with parent and attachToParent
  public static @NonNull PopupSampleDeliveryModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout params for the root, and leaves the
    // attach to the step below. The view is therefore added at most once.
    View root = inflater.inflate(R.layout.popup_sample_delivery_mode, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // Static method to bind the PopupSampleDeliveryModeBinding
  public static @NonNull PopupSampleDeliveryModeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and ends in the exception below
    int id;
    // After each lookup, id holds the id just tried. If tv_cancel is missing, the message names it
    // even when tv_confirm is also absent.
    missingId: {
      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root. Any other root type throws a ClassCastException even
      // when both children are found.
      return new PopupSampleDeliveryModeBinding((FrameLayout) rootView, tvCancel, tvConfirm);
    }
    // The message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
