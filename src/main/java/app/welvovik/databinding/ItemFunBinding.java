/*
 * Wraps the view tree of the item_fun layout so callers get each of its eleven required child
 * views as a typed public field instead of looking them up by id. Both inflate overloads lead into
 * bind. bind looks up every child once and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it builds the holder around the ConstraintLayout root, which getRoot
 * hands back.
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
import app.welvovik.widget.MagicGenerationLoading;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemFunBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final LinearLayout layoutLoading;

  @NonNull
  public final MagicGenerationLoading loadingView;

  @NonNull
  public final CustomTextView tvGifTag;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each final field
   * is set once and is never null.
   */
  private ItemFunBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull LottieAnimationView ivLike, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivWhetherToPublish, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutLoading, @NonNull MagicGenerationLoading loadingView,
      @NonNull CustomTextView tvGifTag, @NonNull CustomTextView tvLikes,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivPicture = ivPicture;
    this.ivWhetherToPublish = ivWhetherToPublish;
    this.layoutLike = layoutLike;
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
    return rootView;
  }

  @NonNull
  public static ItemFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root itself; parent is
    // still passed so the inflater can build layout params suited to that container.
    View root = inflater.inflate(R.layout.item_fun, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating; passing attachToParent true with a null parent
      // throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that came back
    // null. If several views are missing, only the earliest in this order is reported: with
    // iv_like and tv_title both absent, the message names iv_like.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the children of rootView and their descendants, so the root
      // itself is not matched even if it carries the id.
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

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MagicGenerationLoading loadingView = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all eleven children are found.
      return new ItemFunBinding((ConstraintLayout) rootView, ivAvatar, ivLike, ivPicture,
          ivWhetherToPublish, layoutLike, layoutLoading, loadingView, tvGifTag, tvLikes, tvTitle,
          tvUserName);
    }
    // getResourceName gives the full "package:type/name" form, e.g. "app.welvovik:id/iv_like"
    // when iv_like is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names a lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
