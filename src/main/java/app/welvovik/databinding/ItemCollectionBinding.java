/*
 * Binds the item_collection layout, exposing two AppImageView images, a ShadowLayout and two
 * custom text views once all five are found under the ConstraintLayout root. inflate and bind form
 * one path: inflate creates the tree, and bind resolves the children in declaration order and then
 * either returns the holder or throws.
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

import com.lihang.ShadowLayout;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ShadowLayout ivLike;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvUserName;

  /**
   * Delegates with a null parent and no attach, leaving the caller to add getRoot() to a
   * container.
   */
  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach branch calls
   * parent.addView directly.
   */
  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which passes only views it has already found to be
   * non-null.
   */
  private ItemCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ShadowLayout ivLike,
      @NonNull AppImageView ivPicture, @NonNull CustomTextView tvLikes,
      @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivPicture = ivPicture;
    this.tvLikes = tvLikes;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // iv_like is held as a ShadowLayout. The generic lookup result is cast on assignment, so a
      // view of another type under this id throws ClassCastException here.
      id = R.id.iv_like;
      ShadowLayout ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      CustomTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemCollectionBinding((ConstraintLayout) rootView, ivAvatar, ivLike, ivPicture,
          tvLikes, tvUserName);
    }
    // id is left at the first missing child, for example R.id.tv_likes when only that view is
    // absent. The message names that entry, and tv_user_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
