/*
 * Binds the outfits item, holding only its picture view. inflate builds R.layout.item_pet_outfits,
 * attaching it only when asked. bind returns a binding with the ConstraintLayout root and the
 * ImageView under iv_picture, or throws naming iv_picture.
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

/**
 * ui类
 */
public final class ItemPetOutfitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView, while ItemPersonalBinding finds an AppImageView through the same constant
   * R.id.iv_picture. Each lookup searches only under the root it is given, so the shared id does
   * not clash between the two layouts.
   */
  @NonNull
  public final ImageView ivPicture;

  private ItemPetOutfitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root rather than parent, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_pet_outfits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetOutfitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      return new ItemPetOutfitsBinding((ConstraintLayout) rootView, ivPicture);
    }
    // With one lookup, id is always R.id.iv_picture when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
