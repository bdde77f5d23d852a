/*
 * Binds the waiting-release screen's layout to twenty typed child views plus its ConstraintLayout
 * root. The inflate methods inflate the layout resource and pass the root to bind. bind checks
 * each required id in turn and builds the holder only when all twenty are present; otherwise it
 * throws an error that names the first missing id. The holder's fields are final and set once in
 * the private constructor, so a binding always refers to the view tree it was built from.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * The views are read through the public fields; getRoot is the only way to reach the root view.
 */
public final class ActivityWaitingReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivPictureEnlarge;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomButton;

  @NonNull
  public final ShapeLinearLayout layoutStyle;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final CustomTextView tvAnotherOne;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvPetVisionStar;

  @NonNull
  public final CustomTextView tvReleasePlaza;

  @NonNull
  public final CustomTextView tvSaveAlbum;

  @NonNull
  public final CustomTextView tvShare;

  @NonNull
  public final CustomTextView tvStyleName;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvUserName;

  @NonNull
  public final CustomTextView tvUserText;

  /**
   * Private, so the only way to build an instance is bind, which passes its arguments in the same
   * order as the field declarations after checking each one against null.
   */
  private ActivityWaitingReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull AppImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivPictureEnlarge, @NonNull ImageView ivStyle,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutBottomButton,
      @NonNull ShapeLinearLayout layoutStyle, @NonNull LinearLayout layoutUserInfo,
      @NonNull CustomTextView tvAnotherOne, @NonNull CustomTextView tvCopy,
      @NonNull CustomTextView tvPetVisionStar, @NonNull CustomTextView tvReleasePlaza,
      @NonNull CustomTextView tvSaveAlbum, @NonNull CustomTextView tvShare,
      @NonNull CustomTextView tvStyleName, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvUserName, @NonNull CustomTextView tvUserText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivPicture = ivPicture;
    this.ivPictureEnlarge = ivPictureEnlarge;
    this.ivStyle = ivStyle;
    this.layoutBottom = layoutBottom;
    this.layoutBottomButton = layoutBottomButton;
    this.layoutStyle = layoutStyle;
    this.layoutUserInfo = layoutUserInfo;
    this.tvAnotherOne = tvAnotherOne;
    this.tvCopy = tvCopy;
    this.tvPetVisionStar = tvPetVisionStar;
    this.tvReleasePlaza = tvReleasePlaza;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvShare = tvShare;
    this.tvStyleName = tvStyleName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvUserText = tvUserText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitingReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, used when the caller sets the root as
    // content itself or adds it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below rather than the inflater, so the value handed to
    // bind is the layout root and never the parent; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_waiting_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether just inflated or inflated elsewhere,
   * and must be called before any field can be used.
   */
  @NonNull
  public static ActivityWaitingReleaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Lookups run in field-declaration order, and the first missing view ends the search, so if
    // several are absent only the earliest is reported; for example, if both tv_copy and tv_share
    // are missing, the error names tv_copy, and tv_share shows up only once tv_copy exists.
    missingId: {
      id = R.id.btn_delete;
      // The generic lookup result is cast to the declared type on assignment, so a view that has
      // this id but a different class throws ClassCastException rather than taking the
      // missing-view path.
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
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

      id = R.id.layout_style;
      // The holder stores this view with its own library type, so callers can reach that type's
      // API without a cast.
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

      id = R.id.tv_pet_vision_star;
      CustomTextView tvPetVisionStar = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVisionStar == null) {
        break missingId;
      }

      id = R.id.tv_release_plaza;
      CustomTextView tvReleasePlaza = ViewBindings.findChildViewById(rootView, id);
      if (tvReleasePlaza == null) {
        break missingId;
      }

      id = R.id.tv_save_album;
      CustomTextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      id = R.id.tv_share;
      CustomTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      CustomTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_text;
      CustomTextView tvUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvUserText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all twenty lookups succeed,
      // so a wrong root type surfaces as ClassCastException here.
      return new ActivityWaitingReleaseBinding((ConstraintLayout) rootView, btnDelete, ivAvatar,
          ivBack, ivPicture, ivPictureEnlarge, ivStyle, layoutBottom, layoutBottomButton,
          layoutStyle, layoutUserInfo, tvAnotherOne, tvCopy, tvPetVisionStar, tvReleasePlaza,
          tvSaveAlbum, tvShare, tvStyleName, tvTime, tvUserName, tvUserText);
    }
    // Reached only by a break, when id holds the resource id that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
