/*
 * Binds the item_device_flash layout: a LinearLayout root holding an image view, a
 * ShapeFrameLayout and a text view. inflate builds the tree and passes it to bind. bind finds the
 * three children by ID and returns the binding, or throws a NullPointerException naming the first
 * ID that is missing.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ItemDeviceFlashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ShapeFrameLayout layoutSelect;

  @NonNull
  public final CustomTextView tvColor;

  private ItemDeviceFlashBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColor,
      @NonNull ShapeFrameLayout layoutSelect, @NonNull CustomTextView tvColor) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.layoutSelect = layoutSelect;
    this.tvColor = tvColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_device_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFlashBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ShapeFrameLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.tv_color;
      CustomTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemDeviceFlashBinding((LinearLayout) rootView, ivColor, layoutSelect, tvColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
