/*
 * Binds the item_emoticon layout's child views to typed fields so callers can reach them without
 * repeated lookups. Either inflate variant inflates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind looks up all twelve child views in a fixed order and returns
 * an instance only when every one is found. The first absent view ends the search and raises a
 * NullPointerException naming its id. The fields are final and no other state is kept.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.LoadingView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Each instance belongs to one inflated item view, and its fields are assigned once, inside bind,
 * so they never change afterwards.
 */
public final class ItemEmoticonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given root to ConstraintLayout, so a
   * root of any other class makes bind throw ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind checks each lookup
   * before the constructor runs, so callers need no null checks.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivWhetherToPublish;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutLikes;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CustomTextView tvGifTag;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserName;

  /**
   * Private, so bind is the only way to create an instance; that is what guarantees the non-null
   * fields.
   */
  private ItemEmoticonBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull LottieAnimationView ivLike, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivWhetherToPublish, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutLikes, @NonNull LinearLayout layoutLoading,
      @NonNull LoadingView loadingView, @NonNull CustomTextView tvGifTag,
      @NonNull CustomTextView tvLikes, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivPicture = ivPicture;
    this.ivWhetherToPublish = ivWhetherToPublish;
    this.layoutLike = layoutLike;
    this.layoutLikes = layoutLikes;
    this.layoutLoading = layoutLoading;
    this.loadingView = loadingView;
    this.tvGifTag = tvGifTag;
    this.tvLikes = tvLikes;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call: the view that inflate created or that bind was given.
    return rootView;
  }

  @NonNull
  public static ItemEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies layout params, and
    // attaching is done by addView below when asked for. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding happen in one step, so a layout that lacks a required id fails here
    // and not later in the caller.
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the lookup in progress, so when several views are absent only the first in
      // this order is reported. For example, if iv_like and tv_title were both gone, the message
      // would name iv_like.
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_whether_to_publish;
      ImageView ivWhetherToPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivWhetherToPublish == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_likes;
      LinearLayout layoutLikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikes == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_gif_tag;
      CustomTextView tvGifTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGifTag == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      CustomTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded.
      return new ItemEmoticonBinding((ConstraintLayout) rootView, ivAvatar, ivLike, ivPicture,
          ivWhetherToPublish, layoutLike, layoutLikes, layoutLoading, loadingView, tvGifTag, tvLikes,
          tvTitle, tvUserName);
    }
    // getResourceName gives "package:type/entry", so the message ends like
    // "app.welvovik:id/iv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
