/*
 * Holds typed references to the empty_device_layout views: an ImageView and four CustomTextView
 * children of a ConstraintLayout root. Views come either from one of the inflate methods, which
 * delegate to bind, or from a tree that was already inflated and passed to bind directly. bind
 * resolves the five ids in a fixed order and throws on the first absent one, so every field of a
 * built binding is set.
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

public final class EmptyDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final CustomTextView tvBack;

  @NonNull
  public final CustomTextView tvDevice;

  @NonNull
  public final CustomTextView tvNoDevice;

  @NonNull
  public final CustomTextView tvToBind;

  private EmptyDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyDevice, @NonNull CustomTextView tvBack,
      @NonNull CustomTextView tvDevice, @NonNull CustomTextView tvNoDevice,
      @NonNull CustomTextView tvToBind) {
    this.rootView = rootView;
    this.ivEmptyDevice = ivEmptyDevice;
    this.tvBack = tvBack;
    this.tvDevice = tvDevice;
    this.tvNoDevice = tvNoDevice;
    this.tvToBind = tvToBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout parameters from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the returned view is the layout root rather than the
    // parent; adding it to the parent is done separately when asked.
    View root = inflater.inflate(R.layout.empty_device_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block through break skips the return and reaches the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.iv_empty_device;
      ImageView ivEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDevice == null) {
        break missingId;
      }

      id = R.id.tv_back;
      CustomTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_device;
      CustomTextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      CustomTextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_to_bind;
      CustomTextView tvToBind = ViewBindings.findChildViewById(rootView, id);
      if (tvToBind == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a ConstraintLayout.
      return new EmptyDeviceLayoutBinding((ConstraintLayout) rootView, ivEmptyDevice, tvBack,
          tvDevice, tvNoDevice, tvToBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
