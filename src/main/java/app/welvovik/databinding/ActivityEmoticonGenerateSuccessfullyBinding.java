/*
 * Wraps the views of the layout activity_emoticon_generate_successfully in one object, so callers
 * reach each child through a typed final field instead of repeated id lookups. An instance comes
 * from one of the two inflate methods, which inflate the layout and pass its root to bind, or from
 * calling bind directly on a view tree that is already inflated. bind looks up each required child
 * by id in a fixed order and builds the object only when every one is present; otherwise it
 * throws, naming the first missing id. The instance holds no state beyond these references, which
 * the private constructor sets once.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityEmoticonGenerateSuccessfullyBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot. bind casts the view
   * it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final, and none is ever null in a constructed binding, because bind
   * refuses to build an instance when any lookup returns null. Each field holds the child found
   * under the id that bind pairs with it.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivIsGif;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivPictureEnlarge;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutSendToWechat;

  @NonNull
  public final ShapeLinearLayout layoutUploadPicture;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final CustomTextView tvCreationInformation;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvNickname;

  @NonNull
  public final CustomTextView tvPictureStatus;

  @NonNull
  public final CustomTextView tvProportion;

  /**
   * Despite its prefix, this field is a LinearLayout, not a CustomTextView. It is the container
   * found under R.id.tv_release_plaza and has no text setters of its own.
   */
  @NonNull
  public final LinearLayout tvReleasePlaza;

  @NonNull
  public final CustomTextView tvStyle;

  @NonNull
  public final CustomTextView tvTimes;

  @NonNull
  public final CustomTextView tvUserText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, the one place that checks every argument for
   * null before calling here.
   */
  private ActivityEmoticonGenerateSuccessfullyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivIsGif,
      @NonNull LottieAnimationView ivLike, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivPictureEnlarge, @NonNull ImageView ivShare,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutCheck,
      @NonNull LinearLayout layoutDownload, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutSendToWechat, @NonNull ShapeLinearLayout layoutUploadPicture,
      @NonNull LinearLayout layoutUserInfo, @NonNull RecyclerView styleRecyclerView,
      @NonNull CustomTextView tvCreationInformation, @NonNull CustomTextView tvLikes,
      @NonNull CustomTextView tvNickname, @NonNull CustomTextView tvPictureStatus,
      @NonNull CustomTextView tvProportion, @NonNull LinearLayout tvReleasePlaza,
      @NonNull CustomTextView tvStyle, @NonNull CustomTextView tvTimes,
      @NonNull CustomTextView tvUserText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivIsGif = ivIsGif;
    this.ivLike = ivLike;
    this.ivPicture = ivPicture;
    this.ivPictureEnlarge = ivPictureEnlarge;
    this.ivShare = ivShare;
    this.layoutBottom = layoutBottom;
    this.layoutCheck = layoutCheck;
    this.layoutDownload = layoutDownload;
    this.layoutLike = layoutLike;
    this.layoutSendToWechat = layoutSendToWechat;
    this.layoutUploadPicture = layoutUploadPicture;
    this.layoutUserInfo = layoutUserInfo;
    this.styleRecyclerView = styleRecyclerView;
    this.tvCreationInformation = tvCreationInformation;
    this.tvLikes = tvLikes;
    this.tvNickname = tvNickname;
    this.tvPictureStatus = tvPictureStatus;
    this.tvProportion = tvProportion;
    this.tvReleasePlaza = tvReleasePlaza;
    this.tvStyle = tvStyle;
    this.tvTimes = tvTimes;
    this.tvUserText = tvUserText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that was passed to bind, with the narrower ConstraintLayout type instead
   * of the View that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a top-level layout: no parent is given and nothing is attached, so the inflated
   * root gets no layout params from a container.
   */
  @NonNull
  public static ActivityEmoticonGenerateSuccessfullyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so the parent only supplies layout params for the root;
   * any attaching happens separately below.
   */
  @NonNull
  public static ActivityEmoticonGenerateSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emoticon_generate_successfully, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any attach, so when attaching was requested the returned binding
    // already sits in the parent.
    return bind(root);
  }

  /**
   * Also usable on a root that was inflated elsewhere. That root must be a ConstraintLayout, or
   * the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityEmoticonGenerateSuccessfullyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // Lookups run in field declaration order, so if both iv_back and iv_share are absent, the
    // error names iv_back.
    missingId: {
      id = R.id.iv_avatar;
      // ViewBindings.findChildViewById searches the children of rootView, so a match on rootView's
      // own id does not count. A null result ends the block at once and skips all later lookups.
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

      id = R.id.iv_is_gif;
      ImageView ivIsGif = ViewBindings.findChildViewById(rootView, id);
      if (ivIsGif == null) {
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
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

      id = R.id.layout_send_to_wechat;
      LinearLayout layoutSendToWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendToWechat == null) {
        break missingId;
      }

      id = R.id.layout_upload_picture;
      ShapeLinearLayout layoutUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPicture == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      // This id and the one for viewPager are written in camelCase, unlike the snake-case ids
      // elsewhere, so they must match that spelling in R.id.
      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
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

      id = R.id.tv_picture_status;
      CustomTextView tvPictureStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureStatus == null) {
        break missingId;
      }

      id = R.id.tv_proportion;
      CustomTextView tvProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvProportion == null) {
        break missingId;
      }

      id = R.id.tv_release_plaza;
      LinearLayout tvReleasePlaza = ViewBindings.findChildViewById(rootView, id);
      if (tvReleasePlaza == null) {
        break missingId;
      }

      id = R.id.tv_style;
      CustomTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_times;
      CustomTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_user_text;
      CustomTextView tvUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvUserText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow the constructor's parameter
      // order, which matches the field order, so adding a view means updating the lookup, the
      // constructor signature and this call together.
      return new ActivityEmoticonGenerateSuccessfullyBinding((ConstraintLayout) rootView, ivAvatar,
          ivBack, ivDelete, ivDownload, ivIsGif, ivLike, ivPicture, ivPictureEnlarge, ivShare,
          layoutBottom, layoutCheck, layoutDownload, layoutLike, layoutSendToWechat,
          layoutUploadPicture, layoutUserInfo, styleRecyclerView, tvCreationInformation, tvLikes,
          tvNickname, tvPictureStatus, tvProportion, tvReleasePlaza, tvStyle, tvTimes, tvUserText,
          viewPager);
    }
    // Turns the failing integer id into its full resource name, such as app.welvovik:id/iv_back,
    // so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required id fails here, during bind, rather than later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
