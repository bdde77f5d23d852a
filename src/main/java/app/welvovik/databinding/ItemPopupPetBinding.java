/*
 * Binds item_popup_pet: an avatar image, a selection image, a ShapeLinearLayout and a pet name
 * text, all under a ConstraintLayout root. Callers inflate through either overload, which hands
 * the new root to bind. bind checks the four IDs in field order and builds the binding only when
 * all are found. Otherwise it throws with the name of the first absent one, and nothing is stored
 * beyond these final references.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemPopupPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ShapeLinearLayout linLayout;

  @NonNull
  public final CustomTextView tvPetName;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ItemPopupPetBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivSelect, @NonNull ShapeLinearLayout linLayout,
      @NonNull CustomTextView tvPetName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.linLayout = linLayout;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params here without attaching; the addView below attaches the root
    // only when requested, so bind always gets the item root.
    View root = inflater.inflate(R.layout.item_popup_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupPetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before every lookup. So a missing lin_layout leaves id equal to
    // R.id.lin_layout when the break exits, and tv_petName is never searched.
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

      id = R.id.lin_layout;
      ShapeLinearLayout linLayout = ViewBindings.findChildViewById(rootView, id);
      if (linLayout == null) {
        break missingId;
      }

      // The same tv_petName ID also appears in ItemPetTitleBinding. findChildViewById searches
      // only beneath this rootView, so the match here is this item's own text view.
      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      return new ItemPopupPetBinding((ConstraintLayout) rootView, ivAvatar, ivSelect, linLayout,
          tvPetName);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
