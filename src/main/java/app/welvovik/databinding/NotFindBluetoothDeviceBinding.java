/*
 * Binds the three id-bearing child views of the not_find_bluetooth_device layout, whose root is a
 * FrameLayout, to final fields. inflate builds the tree and delegates to bind. bind looks the
 * views up in a fixed order and constructs an instance only if all three exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class NotFindBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind's null checks are the only way in and every field stays non-null.
   */
  private NotFindBluetoothDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutCenter, @NonNull CustomTextView tvConfirm,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.layoutCenter = layoutCenter;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotFindBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotFindBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters fit it; attaching is done separately so bind
    // gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.not_find_bluetooth_device, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotFindBluetoothDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run layout_center, tv_confirm, tv_title; a break leaves id at the one that failed,
    // and later ones are never searched.
    missingId: {
      id = R.id.layout_center;
      LinearLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException.
      return new NotFindBluetoothDeviceBinding((FrameLayout) rootView, layoutCenter, tvConfirm,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
