/*
 * Binds the item_select_heard layout, a LinearLayout holding an ImageView and an
 * AppCompatTextView, to typed fields. inflate creates the view tree, and bind resolves the two
 * children by id. bind returns the holder or throws a NullPointerException naming whichever of the
 * two is missing first.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class ItemSelectHeardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPetAvatar;

  @NonNull
  public final AppCompatTextView tvPetName;

  private ItemSelectHeardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPetAvatar,
      @NonNull AppCompatTextView tvPetName) {
    this.rootView = rootView;
    this.ivPetAvatar = ivPetAvatar;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectHeardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in the next step, so the
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_select_heard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectHeardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // iv_pet_avatar is checked before tv_pet_name, so if both are absent the message names
      // iv_pet_avatar.
      id = R.id.iv_pet_avatar;
      ImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      AppCompatTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new ItemSelectHeardBinding((LinearLayout) rootView, ivPetAvatar, tvPetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
