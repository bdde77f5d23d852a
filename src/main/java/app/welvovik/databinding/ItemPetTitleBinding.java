/*
 * Wraps the item_pet_title layout so callers reach its avatar image, selection frame and name text
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each child by ID in a fixed order, then either
 * returns a filled instance or throws naming the first ID it could not find. An instance holds
 * nothing beyond the four view references set once in the constructor.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ItemPetTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivPetAvatar;

  @NonNull
  public final ShapeFrameLayout layoutSelect;

  @NonNull
  public final CustomTextView tvPetName;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the views
   * is null.
   */
  private ItemPetTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView ivPetAvatar,
      @NonNull ShapeFrameLayout layoutSelect, @NonNull CustomTextView tvPetName) {
    this.rootView = rootView;
    this.ivPetAvatar = ivPetAvatar;
    this.layoutSelect = layoutSelect;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and addView below attaches the root only when
    // asked. The parent is still passed so the root receives layout params from it.
    View root = inflater.inflate(R.layout.item_pet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still holds the
    // ID that failed. For example, a missing layout_select stops the chain before tv_petName is
    // ever looked up.
    missingId: {
      id = R.id.iv_pet_avatar;
      AppImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ShapeFrameLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // would throw ClassCastException here.
      return new ItemPetTitleBinding((ConstraintLayout) rootView, ivPetAvatar, layoutSelect,
          tvPetName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
