/*
 * Binds the item_device_pet layout, whose ShapeConstraintLayout root holds an avatar view, a
 * selection image and two text views. bind checks the four children in order, stops at the first
 * one missing and throws with that ID's resource name. Otherwise it returns a binding whose root
 * and itemLayout fields refer to the same view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemDevicePetBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ShapeConstraintLayout itemLayout;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPetName;

  private ItemDevicePetBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout itemLayout, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivSelect, @NonNull CustomTextView tvPetInfo,
      @NonNull CustomTextView tvPetName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.tvPetInfo = tvPetInfo;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicePetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item's own root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.item_device_pet, parent, false);
    // parent is dereferenced here, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicePetBinding bind(@NonNull View rootView) {
    int id;
    // Opens the block that any failed lookup breaks out of. The root cast inside it runs before
    // any lookup, so a root of another type fails with ClassCastException before any missing child
    // is reported.
    missingId: {
      // The root layout doubles as the item layout.
      ShapeConstraintLayout itemLayout = (ShapeConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_petInfo;
      CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      return new ItemDevicePetBinding((ShapeConstraintLayout) rootView, itemLayout, ivAvatar,
          ivSelect, tvPetInfo, tvPetName);
    }
    // Reached only through a break, when id holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
