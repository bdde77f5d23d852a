/*
 * Binds the pet item layout, whose root ShapeConstraintLayout also serves as the item container.
 * inflate builds R.layout.item_pet and passes its root to bind. bind casts the root first, then
 * looks up the avatar and three text views in order, throwing on the first one absent. itemLayout
 * and getRoot() return the same view object, so changes made through either apply to both.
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * ui类
 */
public final class ItemPetBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both. No separate container view is
   * looked up by id.
   */
  @NonNull
  public final ShapeConstraintLayout itemLayout;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvViewArchives;

  private ItemPetBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout itemLayout, @NonNull AppImageView ivAvatar,
      @NonNull CustomTextView tvPetInfo, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvViewArchives) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivAvatar = ivAvatar;
    this.tvPetInfo = tvPetInfo;
    this.tvPetName = tvPetName;
    this.tvViewArchives = tvViewArchives;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the item's own root, which is what bind needs
    // to cast.
    View root = inflater.inflate(R.layout.item_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ShapeConstraintLayout fails with a
    // ClassCastException even when all children exist.
    ShapeConstraintLayout itemLayout = (ShapeConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The id names mix styles (tv_petInfo, tv_petName, tv_view_archives), so the constants must
      // match the layout's ids exactly.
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

      id = R.id.tv_view_archives;
      CustomTextView tvViewArchives = ViewBindings.findChildViewById(rootView, id);
      if (tvViewArchives == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is passed twice, once as rootView
      // and once as itemLayout.
      return new ItemPetBinding((ShapeConstraintLayout) rootView, itemLayout, ivAvatar, tvPetInfo,
          tvPetName, tvViewArchives);
    }
    // id names the first child missing in lookup order, shown by resource name, e.g.
    // app.welvovik:id/tv_petName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
