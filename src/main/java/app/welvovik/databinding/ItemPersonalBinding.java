/*
 * Ties the views of the item_personal layout to typed final fields for one inflated instance.
 * inflate builds the tree from R.layout.item_personal, attaches it to a parent only when asked,
 * and hands its root to bind. bind fetches eleven child views by id, casts the root to
 * ConstraintLayout and returns the binding. If any child is absent, it instead throws with the
 * name of the first id it could not find.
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

/**
 * ui类
 */
public final class ItemPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each lookup's declared type must match the view the layout places under that id.
   * ViewBindings.findChildViewById returns its generic type, so a mismatch fails with a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivWhetherToPublish;

  /**
   * layoutLike and layoutLikes are separate views under layout_like and layout_likes. Both are
   * LinearLayout, so confusing them still compiles.
   */
  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutLikes;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final MagicGenerationLoading loadingView;

  @NonNull
  public final CustomTextView tvGifTag;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivLike, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivWhetherToPublish, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutLikes, @NonNull LinearLayout layoutLoading,
      @NonNull MagicGenerationLoading loadingView, @NonNull CustomTextView tvGifTag,
      @NonNull CustomTextView tvLikes, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivPicture = ivPicture;
    this.ivWhetherToPublish = ivWhetherToPublish;
    this.layoutLike = layoutLike;
    this.layoutLikes = layoutLikes;
    this.layoutLoading = layoutLoading;
    this.loadingView = loadingView;
    this.tvGifTag = tvGifTag;
    this.tvLikes = tvLikes;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root, which bind later casts to
    // ConstraintLayout. attachToParent being true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id naming the missing view. The lookups run in
    // the listed order, so with both iv_like and tv_time absent only iv_like is reported.
    missingId: {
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

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed, and this is the only place the private
      // constructor is called.
      return new ItemPersonalBinding((ConstraintLayout) rootView, ivLike, ivPicture,
          ivWhetherToPublish, layoutLike, layoutLikes, layoutLoading, loadingView, tvGifTag, tvLikes,
          tvTime, tvTitle);
    }
    // Reached only by a break. It reports the resource name, e.g. app.welvovik:id/iv_like,
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
