/*
 * Gives typed access to the item_invitation layout: a ConstraintLayout root with an AppImageView
 * and two CustomTextViews. The inflate overloads create the tree and hand it to bind, while bind
 * alone can wrap a view that was inflated elsewhere. Any required view that is missing stops
 * construction with an exception naming that id.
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

public final class ItemInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvTime;

  private ItemInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull CustomTextView tvName, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root is added at most once; with attachToParent true, the
    // explicit addView does it, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_avatar, tv_name, tv_time, and the first null exits the block
    // with id still holding that view's id.
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; bind given any other view type
      // throws ClassCastException here.
      return new ItemInvitationBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvTime);
    }
    // The runtime exception keeps the NonNull return contract: bind never returns null, it either
    // succeeds or throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
