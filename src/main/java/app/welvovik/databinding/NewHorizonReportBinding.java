/*
 * Collects the thirty required child views of the new_horizon_report layout, under a
 * ConstraintLayout root, into final fields of one object, so screen code reads them directly
 * instead of searching the tree each time. inflate turns R.layout.new_horizon_report into a view
 * tree and passes its root to bind; bind can also be given a tree inflated elsewhere. bind
 * resolves every child by id in field order and builds the binding only when none is missing.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class NewHorizonReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the children it is not looked up but cast from the view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Typed as a LottieAnimationView rather than an ImageView, so the view under iv_like must be
   * that class or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final ImageView ivPictureEnlarge;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final FrameLayout layoutAnotherOne;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomButton;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final FrameLayout layoutCreation;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final ShapeLinearLayout layoutStyle;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final CustomTextView tvAnotherOne;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvCreateTheSameStyle;

  @NonNull
  public final CustomTextView tvCreationInformation;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvNickname;

  @NonNull
  public final CustomTextView tvPetVisionStar;

  /**
   * Typed as a LinearLayout, so the view under tv_release_plaza must be a LinearLayout and no text
   * calls are available on this field.
   */
  @NonNull
  public final LinearLayout tvReleasePlaza;

  @NonNull
  public final CustomTextView tvStyleName;

  @NonNull
  public final CustomTextView tvTimes;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserText;

  @NonNull
  public final ViewPager2 viewPager;

/**
 * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
 * constraint-specific calls without a cast.
 */
@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates detached; the caller adds getRoot() to a container later, if at all.
 */
@NonNull
public static NewHorizonReportBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static NewHorizonReportBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating against parent with attachToParent false yields layout params matching parent's type
  // while leaving the view detached, so bind runs on the same tree either way.
  View root = inflater.inflate(R.layout.new_horizon_report, parent, false);
  // addView is called on parent without a null check, so true here needs a real container; the
  // root is then added as its last child.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Works on any view whose subtree holds all thirty ids with matching classes and whose own class
 * is ConstraintLayout; it inflates nothing itself.
 */
@NonNull
public static NewHorizonReportBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // Break target for the thirty checks: leaving the block early skips the return and reaches the
  // throw with id set to the lookup that failed, while a full pass returns and never reaches the
  // code after the block.
  missingId: {
    id = R.id.iv_avatar;
    // findChildViewById searches below rootView and returns null when the id is absent; the result
    // is cast on assignment, so a view of another class under a present id throws
    // ClassCastException instead of being reported as missing.
    AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      break missingId;
    }

    id = R.id.iv_back;
    AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.iv_delete;
    ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
    if (ivDelete == null) {
      break missingId;
    }

    id = R.id.iv_download;
    ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
    if (ivDownload == null) {
      break missingId;
    }

    id = R.id.iv_like;
    LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
    if (ivLike == null) {
      break missingId;
    }

    id = R.id.iv_picture_enlarge;
    ImageView ivPictureEnlarge = ViewBindings.findChildViewById(rootView, id);
    if (ivPictureEnlarge == null) {
      break missingId;
    }

    id = R.id.iv_share;
    ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
    if (ivShare == null) {
      break missingId;
    }

    id = R.id.iv_style;
    ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
    if (ivStyle == null) {
      break missingId;
    }

    id = R.id.layout_another_one;
    FrameLayout layoutAnotherOne = ViewBindings.findChildViewById(rootView, id);
    if (layoutAnotherOne == null) {
      break missingId;
    }

    id = R.id.layout_bottom;
    LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
    if (layoutBottom == null) {
      break missingId;
    }

    id = R.id.layout_bottom_button;
    LinearLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
    if (layoutBottomButton == null) {
      break missingId;
    }

    id = R.id.layout_check;
    LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
    if (layoutCheck == null) {
      break missingId;
    }

    id = R.id.layout_creation;
    FrameLayout layoutCreation = ViewBindings.findChildViewById(rootView, id);
    if (layoutCreation == null) {
      break missingId;
    }

    id = R.id.layout_download;
    LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
    if (layoutDownload == null) {
      break missingId;
    }

    id = R.id.layout_like;
    LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
    if (layoutLike == null) {
      break missingId;
    }

    id = R.id.layout_style;
    ShapeLinearLayout layoutStyle = ViewBindings.findChildViewById(rootView, id);
    if (layoutStyle == null) {
      break missingId;
    }

    id = R.id.layout_user_info;
    LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
    if (layoutUserInfo == null) {
      break missingId;
    }

    id = R.id.tv_another_one;
    CustomTextView tvAnotherOne = ViewBindings.findChildViewById(rootView, id);
    if (tvAnotherOne == null) {
      break missingId;
    }

    id = R.id.tv_copy;
    CustomTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
    if (tvCopy == null) {
      break missingId;
    }

    id = R.id.tv_create_the_same_style;
    CustomTextView tvCreateTheSameStyle = ViewBindings.findChildViewById(rootView, id);
    if (tvCreateTheSameStyle == null) {
      break missingId;
    }

    id = R.id.tv_creation_information;
    CustomTextView tvCreationInformation = ViewBindings.findChildViewById(rootView, id);
    if (tvCreationInformation == null) {
      break missingId;
    }

    id = R.id.tv_likes;
    CustomTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
    if (tvLikes == null) {
      break missingId;
    }

    id = R.id.tv_nickname;
    CustomTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
    if (tvNickname == null) {
      break missingId;
    }

    id = R.id.tv_pet_vision_star;
    CustomTextView tvPetVisionStar = ViewBindings.findChildViewById(rootView, id);
    if (tvPetVisionStar == null) {
      break missingId;
    }

    id = R.id.tv_release_plaza;
    LinearLayout tvReleasePlaza = ViewBindings.findChildViewById(rootView, id);
    if (tvReleasePlaza == null) {
      break missingId;
    }

    id = R.id.tv_style_name;
    CustomTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
    if (tvStyleName == null) {
      break missingId;
    }

    id = R.id.tv_times;
    CustomTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
    if (tvTimes == null) {
      break missingId;
    }

    id = R.id.tv_title;
    CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tv_user_text;
    CustomTextView tvUserText = ViewBindings.findChildViewById(rootView, id);
    if (tvUserText == null) {
      break missingId;
    }

    id = R.id.viewPager;
    // Last check: once viewPager is found, every required child exists and the constructor call
    // below is reached.
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      break missingId;
    }

    // The root is cast only after every child lookup has succeeded, so a root of the wrong class
    // throws ClassCastException here rather than the missing-view error. The argument order must
    // follow the constructor's parameter list exactly, since many neighbours share a type and a
    // swap would still compile.
    return new NewHorizonReportBinding((ConstraintLayout) rootView, ivAvatar, ivBack, ivDelete,
        ivDownload, ivLike, ivPictureEnlarge, ivShare, ivStyle, layoutAnotherOne, layoutBottom,
        layoutBottomButton, layoutCheck, layoutCreation, layoutDownload, layoutLike, layoutStyle,
        layoutUserInfo, tvAnotherOne, tvCopy, tvCreateTheSameStyle, tvCreationInformation, tvLikes,
        tvNickname, tvPetVisionStar, tvReleasePlaza, tvStyleName, tvTimes, tvTitle, tvUserText,
        viewPager);
  }
  // Reached only by a break; for example, a tree with iv_avatar, iv_back and iv_delete but no
  // iv_download stops at the fourth lookup, leaving id as R.id.iv_download, which getResourceName
  // turns into a name ending in ":id/iv_download" for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

private NewHorizonReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull LottieAnimationView ivLike,
      @NonNull ImageView ivPictureEnlarge, @NonNull ImageView ivShare,
      @NonNull ImageView ivStyle, @NonNull FrameLayout layoutAnotherOne,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutBottomButton,
      @NonNull LinearLayout layoutCheck, @NonNull FrameLayout layoutCreation,
      @NonNull LinearLayout layoutDownload, @NonNull LinearLayout layoutLike,
      @NonNull ShapeLinearLayout layoutStyle, @NonNull LinearLayout layoutUserInfo,
      @NonNull CustomTextView tvAnotherOne, @NonNull CustomTextView tvCopy,
      @NonNull CustomTextView tvCreateTheSameStyle, @NonNull CustomTextView tvCreationInformation,
      @NonNull CustomTextView tvLikes, @NonNull CustomTextView tvNickname,
      @NonNull CustomTextView tvPetVisionStar, @NonNull LinearLayout tvReleasePlaza,
      @NonNull CustomTextView tvStyleName, @NonNull CustomTextView tvTimes,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUserText,
      @NonNull ViewPager2 viewPager) {
    // Assignments only; no view is touched or configured here, so building a binding has no
    // visible effect on the tree.
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivLike = ivLike;
    this.ivPictureEnlarge = ivPictureEnlarge;
    this.ivShare = ivShare;
    this.ivStyle = ivStyle;
    this.layoutAnotherOne = layoutAnotherOne;
    this.layoutBottom = layoutBottom;
    this.layoutBottomButton = layoutBottomButton;
    this.layoutCheck = layoutCheck;
    this.layoutCreation = layoutCreation;
    this.layoutDownload = layoutDownload;
    this.layoutLike = layoutLike;
    this.layoutStyle = layoutStyle;
    this.layoutUserInfo = layoutUserInfo;
    this.tvAnotherOne = tvAnotherOne;
    this.tvCopy = tvCopy;
    this.tvCreateTheSameStyle = tvCreateTheSameStyle;
    this.tvCreationInformation = tvCreationInformation;
    this.tvLikes = tvLikes;
    this.tvNickname = tvNickname;
    this.tvPetVisionStar = tvPetVisionStar;
    this.tvReleasePlaza = tvReleasePlaza;
    this.tvStyleName = tvStyleName;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.tvUserText = tvUserText;
    this.viewPager = viewPager;
  }
}
