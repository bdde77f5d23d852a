/*
 * Binds the item_emoticon_new layout, a row with an avatar, user info, a like control, a title and
 * a set of images, to typed fields. The inflate variants inflate the layout, optionally attach it
 * to a parent, and always finish in bind. bind resolves seventeen child views one after another
 * and builds an instance only when none is missing. Otherwise it throws a NullPointerException
 * naming the first absent id. Each field is final, so a binding stays tied to the view tree it was
 * made from.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances come only from bind, so each one describes a fully resolved item_emoticon_new view
 * tree.
 */
public final class ItemEmoticonNewBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout. bind casts to this type, so a root
   * of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are non-null because bind rejects any null lookup before construction.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final AppImageView ivLeftMain;

  @NonNull
  public final AppImageView ivLeftSecondary;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final AppImageView ivRight1;

  @NonNull
  public final AppImageView ivRight2;

  @NonNull
  public final AppImageView ivRight3;

  @NonNull
  public final AppImageView ivRight4;

  @NonNull
  public final AppImageView ivRight5;

  @NonNull
  public final AppImageView ivRight6;

  @NonNull
  public final LinearLayout layoutBigPicture;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutUserInfo;

  /**
   * Each lookup result is cast to its local variable's type, so if scroll_images, or any other id,
   * were declared in the layout with an incompatible class, bind would throw ClassCastException at
   * that assignment, not the missing-view exception.
   */
  @NonNull
  public final HorizontalScrollView scrollImages;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserName;

  /**
   * Private so that the null checks in bind cannot be bypassed.
   */
  private ItemEmoticonNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull AppImageView ivLeftMain,
      @NonNull AppImageView ivLeftSecondary, @NonNull LottieAnimationView ivLike,
      @NonNull AppImageView ivRight1, @NonNull AppImageView ivRight2,
      @NonNull AppImageView ivRight3, @NonNull AppImageView ivRight4,
      @NonNull AppImageView ivRight5, @NonNull AppImageView ivRight6,
      @NonNull LinearLayout layoutBigPicture, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutUserInfo, @NonNull HorizontalScrollView scrollImages,
      @NonNull CustomTextView tvLikes, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLeftMain = ivLeftMain;
    this.ivLeftSecondary = ivLeftSecondary;
    this.ivLike = ivLike;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.ivRight3 = ivRight3;
    this.ivRight4 = ivRight4;
    this.ivRight5 = ivRight5;
    this.ivRight6 = ivRight6;
    this.layoutBigPicture = layoutBigPicture;
    this.layoutLike = layoutLike;
    this.layoutUserInfo = layoutUserInfo;
    this.scrollImages = scrollImages;
    this.tvLikes = tvLikes;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same view object, the one inflate produced or bind received.
    return rootView;
  }

  @NonNull
  public static ItemEmoticonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no layout params until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when given, only shapes the layout params. Attaching
    // is done by addView below and needs a non-null parent when attachToParent is true, otherwise
    // it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_emoticon_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation makes a missing required id fail at creation time.
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order with id updated before each one, so the reported id is
      // the earliest missing one. For example, if iv_right_3 and tv_likes were both absent, only
      // iv_right_3 would appear in the message.
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left_main;
      AppImageView ivLeftMain = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMain == null) {
        break missingId;
      }

      id = R.id.iv_left_secondary;
      AppImageView ivLeftSecondary = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSecondary == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // The six right-side images are required one by one from 1 to 6, so a layout that declares
      // fewer of them cannot be bound.
      id = R.id.iv_right_1;
      AppImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.iv_right_2;
      AppImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.iv_right_3;
      AppImageView ivRight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight3 == null) {
        break missingId;
      }

      id = R.id.iv_right_4;
      AppImageView ivRight4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight4 == null) {
        break missingId;
      }

      id = R.id.iv_right_5;
      AppImageView ivRight5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight5 == null) {
        break missingId;
      }

      id = R.id.iv_right_6;
      AppImageView ivRight6 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight6 == null) {
        break missingId;
      }

      id = R.id.layout_big_picture;
      LinearLayout layoutBigPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutBigPicture == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.scroll_images;
      HorizontalScrollView scrollImages = ViewBindings.findChildViewById(rootView, id);
      if (scrollImages == null) {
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

      // Reached only when all seventeen lookups returned non-null views.
      return new ItemEmoticonNewBinding((ConstraintLayout) rootView, ivAvatar, ivLeftMain,
          ivLeftSecondary, ivLike, ivRight1, ivRight2, ivRight3, ivRight4, ivRight5, ivRight6,
          layoutBigPicture, layoutLike, layoutUserInfo, scrollImages, tvLikes, tvTitle, tvUserName);
    }
    // The message carries the full resource name, e.g. "app.welvovik:id/scroll_images", which
    // identifies the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a missing view always ends binding with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
