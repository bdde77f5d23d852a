/*
 * Wraps one inflated emoticon item layout and exposes each required child as a final field. The
 * layout has a ConstraintLayout root holding an avatar, a Lottie like animation with a likes
 * count, a title, a user name and three framed square images. Callers either call inflate, which
 * always ends in bind, or pass an existing root straight to bind. bind resolves every child once
 * and hands them to the private constructor, so no field is looked up again and none is null. A
 * layout that lacks any of the ids fails inside bind.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemEmoticonThreeSquareBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed as ConstraintLayout because bind casts
   * the passed view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final AppImageView ivSquare1;

  @NonNull
  public final AppImageView ivSquare2;

  @NonNull
  public final AppImageView ivSquare3;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final FrameLayout layoutSquare1;

  @NonNull
  public final FrameLayout layoutSquare2;

  @NonNull
  public final FrameLayout layoutSquare3;

  /**
   * Found by findChildViewById like the other fields, so it is a view below the root, not the root
   * itself, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutThreeSquares;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserName;

  private ItemEmoticonThreeSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull LottieAnimationView ivLike,
      @NonNull AppImageView ivSquare1, @NonNull AppImageView ivSquare2,
      @NonNull AppImageView ivSquare3, @NonNull LinearLayout layoutLike,
      @NonNull FrameLayout layoutSquare1, @NonNull FrameLayout layoutSquare2,
      @NonNull FrameLayout layoutSquare3, @NonNull ConstraintLayout layoutThreeSquares,
      @NonNull LinearLayout layoutUserInfo, @NonNull CustomTextView tvLikes,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivSquare1 = ivSquare1;
    this.ivSquare2 = ivSquare2;
    this.ivSquare3 = ivSquare3;
    this.layoutLike = layoutLike;
    this.layoutSquare1 = layoutSquare1;
    this.layoutSquare2 = layoutSquare2;
    this.layoutSquare3 = layoutSquare3;
    this.layoutThreeSquares = layoutThreeSquares;
    this.layoutUserInfo = layoutUserInfo;
    this.tvLikes = tvLikes;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view that was passed to bind, which is the inflated item root when inflate
    // was used.
    return rootView;
  }

  @NonNull
  public static ItemEmoticonThreeSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonThreeSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root itself, which bind
    // needs; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_emoticon_three_square, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonThreeSquareBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, and the first null result breaks out of this block with id still
    // naming that view, skipping the rest. For example, if iv_square_2 is absent, ivAvatar, ivLike
    // and ivSquare1 are found, then the break leaves id at R.id.iv_square_2.
    missingId: {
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

      id = R.id.iv_square_1;
      AppImageView ivSquare1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSquare1 == null) {
        break missingId;
      }

      id = R.id.iv_square_2;
      AppImageView ivSquare2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSquare2 == null) {
        break missingId;
      }

      id = R.id.iv_square_3;
      AppImageView ivSquare3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSquare3 == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_square_1;
      FrameLayout layoutSquare1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSquare1 == null) {
        break missingId;
      }

      id = R.id.layout_square_2;
      FrameLayout layoutSquare2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSquare2 == null) {
        break missingId;
      }

      id = R.id.layout_square_3;
      FrameLayout layoutSquare3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSquare3 == null) {
        break missingId;
      }

      id = R.id.layout_three_squares;
      ConstraintLayout layoutThreeSquares = ViewBindings.findChildViewById(rootView, id);
      if (layoutThreeSquares == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast assumes the root is a
      // ConstraintLayout and throws ClassCastException for any other view type.
      return new ItemEmoticonThreeSquareBinding((ConstraintLayout) rootView, ivAvatar, ivLike,
          ivSquare1, ivSquare2, ivSquare3, layoutLike, layoutSquare1, layoutSquare2, layoutSquare3,
          layoutThreeSquares, layoutUserInfo, tvLikes, tvTitle, tvUserName);
    }
    // Turns the int id into its package:id/name resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
