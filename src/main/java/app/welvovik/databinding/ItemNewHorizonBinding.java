/*
 * Binds eight required views of the item_new_horizon layout to typed final fields: AppImageViews,
 * a LottieAnimationView, a LinearLayout and CustomTextViews. The inflate methods build the tree
 * and pass its root to bind. bind searches for each view by ID in a fixed order and stops at the
 * first one missing. It calls the private constructor only when all eight lookups succeed, so a
 * built binding never holds a null field. A failed lookup ends in a NullPointerException that
 * carries the resource name of the view that was not found.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Java 视图绑定类，用于访问在 item_new_horizon 布局中声明的视图。
 *
 * 此类提供了直接访问布局中定义的视图对象的方法，而无需使用 findViewById。
 * 此绑定还提供了对生成此布局资源的根视图的访问。
 */
public final class ItemNewHorizonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final AppImageView ivPlaceholder;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserName;

  private ItemNewHorizonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull LottieAnimationView ivLike,
      @NonNull AppImageView ivPicture, @NonNull AppImageView ivPlaceholder,
      @NonNull LinearLayout layoutLike, @NonNull CustomTextView tvLikes,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivPicture = ivPicture;
    this.ivPlaceholder = ivPlaceholder;
    this.layoutLike = layoutLike;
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
  public static ItemNewHorizonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach. The parent only builds layout parameters, and
    // attaching is done in the next step.
    View root = inflater.inflate(R.layout.item_new_horizon, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewHorizonBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The order is iv_avatar, iv_like, iv_picture, iv_placeholder, layout_like, tv_likes,
    // tv_title, tv_user_name. Only the earliest absent view is reported. For example, if
    // layout_like and tv_user_name are both missing, the search stops at the fifth lookup and
    // names layout_like.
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

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      AppImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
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

      // The given view must be a ConstraintLayout. If it is not, this cast throws
      // ClassCastException, even after all eight lookups succeed.
      return new ItemNewHorizonBinding((ConstraintLayout) rootView, ivAvatar, ivLike, ivPicture,
          ivPlaceholder, layoutLike, tvLikes, tvTitle, tvUserName);
    }
    // For example "app.welvovik:id/tv_title" if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
