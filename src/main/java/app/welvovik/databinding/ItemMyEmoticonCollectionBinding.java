/*
 * Binds the five required views of the item_my_emoticon_collection layout; here the field ivLike
 * holds a ShadowLayout. The inflate methods build the view tree and pass its root to bind. bind
 * searches for each ID in turn and calls the private constructor only if every search succeeds.
 * Otherwise it throws a NullPointerException that names the first ID it could not find.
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

/**
 * Java 视图绑定类，用于访问在 item_my_emoticon_collection 布局中声明的视图。
 *
 * 此类提供了直接访问布局中定义的视图对象的方法，而无需使用 findViewById。
 * 此绑定还提供了对生成此布局资源的根视图的访问。
 */
public final class ItemMyEmoticonCollectionBinding implements ViewBinding {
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

  private ItemMyEmoticonCollectionBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyEmoticonCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyEmoticonCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the inflater is never asked to attach,
    // because the next step handles that.
    View root = inflater.inflate(R.layout.item_my_emoticon_collection, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyEmoticonCollectionBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The lookups run iv_avatar, iv_like, iv_picture, tv_likes, tv_user_name. A break at any step
    // leaves id holding that step's ID. For example, a layout without iv_avatar fails at the first
    // lookup, before iv_like is searched.
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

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

      // The cast needs the given view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ItemMyEmoticonCollectionBinding((ConstraintLayout) rootView, ivAvatar, ivLike,
          ivPicture, tvLikes, tvUserName);
    }
    // For example "app.welvovik:id/iv_like" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
