/*
 * Wraps the popup_pet_emoticon_share layout and gives typed, non-null handles to its sixteen
 * id-bearing views plus the root ConstraintLayout. Callers either use inflate(), which builds the
 * view tree and passes it to bind(), or call bind() directly on a tree they already hold. bind()
 * is the one place where views are resolved and checked. An instance exists only after all sixteen
 * lookups succeed, so callers can use every field without a null check.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupPetEmoticonShareBinding implements ViewBinding {
  /**
   * Holds the exact view handed to bind(), cast to ConstraintLayout, and is exposed only through
   * getRoot() as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppImageView rather than ImageView, so the view under currently_emoticon_play must
   * be that widget type. Otherwise the typed assignment in bind() throws ClassCastException
   * instead of reporting a missing view.
   */
  @NonNull
  public final AppImageView currentlyEmoticonPlay;

  @NonNull
  public final ImageView emoticonPlay;

  @NonNull
  public final ImageView ivBehaviorAnalysisLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivShareLogo;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * This is a descendant found by the id layout_root, not the root itself, because
   * ViewBindings.findChildViewById searches below rootView and skips rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSaveImage;

  @NonNull
  public final LinearLayout layoutShareCircle;

  @NonNull
  public final LinearLayout layoutShareQq;

  @NonNull
  public final LinearLayout layoutShareWechat;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvScan;

  /**
   * Private, so only bind() can create instances, and only after every reference has been found
   * non-null. The constructor just stores the references.
   */
  private PopupPetEmoticonShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView currentlyEmoticonPlay, @NonNull ImageView emoticonPlay,
      @NonNull ImageView ivBehaviorAnalysisLogo, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivShareLogo, @NonNull ImageView ivTitle,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutSaveImage,
      @NonNull LinearLayout layoutShareCircle, @NonNull LinearLayout layoutShareQq,
      @NonNull LinearLayout layoutShareWechat, @NonNull FrameLayout layoutTitle,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvScan) {
    this.rootView = rootView;
    this.currentlyEmoticonPlay = currentlyEmoticonPlay;
    this.emoticonPlay = emoticonPlay;
    this.ivBehaviorAnalysisLogo = ivBehaviorAnalysisLogo;
    this.ivQrcode = ivQrcode;
    this.ivShareLogo = ivShareLogo;
    this.ivTitle = ivTitle;
    this.layoutBottom = layoutBottom;
    this.layoutMain = layoutMain;
    this.layoutRoot = layoutRoot;
    this.layoutSaveImage = layoutSaveImage;
    this.layoutShareCircle = layoutShareCircle;
    this.layoutShareQq = layoutShareQq;
    this.layoutShareWechat = layoutShareWechat;
    this.layoutTitle = layoutTitle;
    this.tvCancel = tvCancel;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-derived LayoutParams and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static PopupPetEmoticonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetEmoticonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes. Attaching is always left false here so that inflate returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.popup_pet_emoticon_share, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached by this point, so if bind() throws, the view stays in parent.
    return bind(root);
  }

  @NonNull
  public static PopupPetEmoticonShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both iv_qrcode
      // and tv_scan are absent, the first three lookups succeed, the break happens at iv_qrcode,
      // and only iv_qrcode is named in the error.
      id = R.id.currently_emoticon_play;
      AppImageView currentlyEmoticonPlay = ViewBindings.findChildViewById(rootView, id);
      if (currentlyEmoticonPlay == null) {
        break missingId;
      }

      id = R.id.emoticon_play;
      ImageView emoticonPlay = ViewBindings.findChildViewById(rootView, id);
      if (emoticonPlay == null) {
        break missingId;
      }

      id = R.id.iv_behavior_analysis_logo;
      ImageView ivBehaviorAnalysisLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBehaviorAnalysisLogo == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      ImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_save_image;
      LinearLayout layoutSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveImage == null) {
        break missingId;
      }

      id = R.id.layout_share_circle;
      LinearLayout layoutShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCircle == null) {
        break missingId;
      }

      id = R.id.layout_share_qq;
      LinearLayout layoutShareQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareQq == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat;
      LinearLayout layoutShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechat == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      CustomTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // This cast runs only after every child lookup has passed. A root that is not a
      // ConstraintLayout therefore surfaces as ClassCastException, not as a missing-view error.
      return new PopupPetEmoticonShareBinding((ConstraintLayout) rootView, currentlyEmoticonPlay,
          emoticonPlay, ivBehaviorAnalysisLogo, ivQrcode, ivShareLogo, ivTitle, layoutBottom,
          layoutMain, layoutRoot, layoutSaveImage, layoutShareCircle, layoutShareQq,
          layoutShareWechat, layoutTitle, tvCancel, tvScan);
    }
    // Turns the numeric id back into its full resource name, in the form package:type/entry, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind() and inflate() need not
    // declare it and usually see it as a crash during setup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
