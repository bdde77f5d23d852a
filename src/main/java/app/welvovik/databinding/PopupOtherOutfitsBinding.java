/*
 * Binds the popup_other_outfits layout to typed fields, so callers reach its sixteen child views
 * without doing their own lookups. Callers either use one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and builds an instance only once all of them are found. The first
 * missing child makes it throw a NullPointerException naming that id. The root must be a
 * ShapeConstraintLayout, because bind casts it before calling the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class PopupOtherOutfitsBinding implements ViewBinding {
  /**
   * The root of the inflated layout stays private and is exposed through getRoot, which narrows
   * the return type to ShapeConstraintLayout.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Each public field from here on holds one child found by bind, and none can be null, because
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageButton ivDismiss;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShapeLinearLayout layoutCreateShare;

  @NonNull
  public final LinearLayout linLike;

  @NonNull
  public final LinearLayout linStyle;

  @NonNull
  public final CustomTextView tvIsMy;

  @NonNull
  public final CustomTextView tvLikesCount;

  @NonNull
  public final CustomTextView tvSaveAlbum;

  @NonNull
  public final CustomTextView tvStyleName;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; it only stores references and does no lookup itself.
   */
  private PopupOtherOutfitsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull IndicatorView indicatorView,
      @NonNull ImageButton ivDismiss, @NonNull LottieAnimationView ivLike,
      @NonNull ImageView ivStyle, @NonNull LinearLayout layoutBottom,
      @NonNull ShapeLinearLayout layoutCreateShare, @NonNull LinearLayout linLike,
      @NonNull LinearLayout linStyle, @NonNull CustomTextView tvIsMy,
      @NonNull CustomTextView tvLikesCount, @NonNull CustomTextView tvSaveAlbum,
      @NonNull CustomTextView tvStyleName, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUserText) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorView = indicatorView;
    this.ivDismiss = ivDismiss;
    this.ivLike = ivLike;
    this.ivStyle = ivStyle;
    this.layoutBottom = layoutBottom;
    this.layoutCreateShare = layoutCreateShare;
    this.linLike = linLike;
    this.linStyle = linStyle;
    this.tvIsMy = tvIsMy;
    this.tvLikesCount = tvLikesCount;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvStyleName = tvStyleName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserText = tvUserText;
  }

  /**
   * getRoot returns the same view object that bind was given, already cast, so callers place it in
   * their own container.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent and no attach, so it is the same as inflate(inflater, null, false)
   * and the root gets no layout params from a parent.
   */
  @NonNull
  public static PopupOtherOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static PopupOtherOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent, while the add is left to the next step; with a null parent the root gets
    // none.
    View root = inflater.inflate(R.layout.popup_other_outfits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so if bind throws here, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * The view can come from either inflate method or from elsewhere, but it must contain every
   * required id below, or bind throws.
   */
  @NonNull
  public static PopupOtherOutfitsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The labelled block returns from inside on success, so reaching the code after it means a
    // lookup broke out and id names the missing view.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // For example, if banner is found but this view is absent, id is left at R.id.indicatorView
      // when the break runs, and the exception names that resource.
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageButton ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      id = R.id.layout_create_share;
      ShapeLinearLayout layoutCreateShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateShare == null) {
        break missingId;
      }

      id = R.id.lin_like;
      LinearLayout linLike = ViewBindings.findChildViewById(rootView, id);
      if (linLike == null) {
        break missingId;
      }

      id = R.id.lin_style;
      LinearLayout linStyle = ViewBindings.findChildViewById(rootView, id);
      if (linStyle == null) {
        break missingId;
      }

      id = R.id.tv_is_my;
      CustomTextView tvIsMy = ViewBindings.findChildViewById(rootView, id);
      if (tvIsMy == null) {
        break missingId;
      }

      id = R.id.tv_likes_count;
      CustomTextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tv_save_album;
      CustomTextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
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

      // The cast is only checked at run time, so a root of any other class throws
      // ClassCastException after every lookup has succeeded.
      return new PopupOtherOutfitsBinding((ShapeConstraintLayout) rootView, banner, indicatorView,
          ivDismiss, ivLike, ivStyle, layoutBottom, layoutCreateShare, linLike, linStyle, tvIsMy,
          tvLikesCount, tvSaveAlbum, tvStyleName, tvTime, tvTitle, tvUserText);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
