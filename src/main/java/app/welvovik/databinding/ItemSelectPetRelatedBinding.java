/*
 * Binds the item_select_pet_related layout to typed view fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child below the root and builds the holder.
 * The root is a ShapeConstraintLayout that is stored twice, as rootView and as itemLayout, so both
 * fields refer to one view object. If a child is absent, bind throws a NullPointerException that
 * names the first ID it could not find.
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

public final class ItemSelectPetRelatedBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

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

  private ItemSelectPetRelatedBinding(@NonNull ShapeConstraintLayout rootView,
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

  /**
   * Returns the same ShapeConstraintLayout that itemLayout holds, because bind passes the root in
   * for both constructor arguments.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPetRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root element's
    // layout_ attributes do not take effect until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPetRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. The parent only supplies layout params. Any
    // attaching is done by addView afterwards, so the value handed to bind is the inflated item
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_select_pet_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * itemLayout needs no lookup: it is rootView cast to ShapeConstraintLayout. A root of any other
   * type fails with ClassCastException before any child is checked. After that, bind checks the
   * children in the order iv_avatar, iv_select, tv_petInfo, tv_petName.
   */
  @NonNull
  public static ItemSelectPetRelatedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    ShapeConstraintLayout itemLayout = (ShapeConstraintLayout) rootView;

    int id;
    missingId: {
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

      // rootView is cast a second time for the private field. It is the same object as itemLayout,
      // which was cast above.
      return new ItemSelectPetRelatedBinding((ShapeConstraintLayout) rootView, itemLayout,
          ivAvatar, ivSelect, tvPetInfo, tvPetName);
    }
    // Example: iv_avatar is found but iv_select is not. The block exits with id still set to
    // R.id.iv_select, so the message ends with that resource name in the form
    // package:id/iv_select. Views later in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
