/*
 * Gives typed access to the views of the popup_invite_friends layout. Its ConstraintLayout root
 * holds a QR code image, a title image, several containers for the main area, bottom bar and
 * title, four LinearLayout options for saving or sharing, a cancel text and a referral-code text.
 * inflate creates the tree, optionally attaches it, and passes it to bind. bind resolves the
 * twelve children in a fixed order and builds the binding only once all are found. Callers then
 * attach listeners or content through the public fields and show the view from getRoot.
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * layoutRoot comes from the child lookup in bind, while rootView is the top view passed to bind
   * itself. The two are separate fields even though both have type ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * The save-image option and the three share options that follow are plain LinearLayouts, so bind
   * only needs to find them as views. Any click handling must be set by the caller.
   */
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

  /**
   * tvCancel and tvReferralCode are the last two lookups in bind, so a failure there means all ten
   * earlier views were found.
   */
  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvReferralCode;

  private PopupInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivTitle,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull LinearLayout layoutMain,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutSaveImage,
      @NonNull LinearLayout layoutShareCircle, @NonNull LinearLayout layoutShareQq,
      @NonNull LinearLayout layoutShareWechat, @NonNull FrameLayout layoutTitle,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvReferralCode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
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
    this.tvReferralCode = tvReferralCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to build layout params; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.popup_invite_friends, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInviteFriendsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Lookups follow the field order, ten to twelve, and each assigns id before searching. The
    // first null result leaves the block with that ID kept in id.
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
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
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // The layout must contain a child with ID layout_root below the top view, because bind
      // searches for it among rootView's children.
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

      id = R.id.tv_referral_code;
      CustomTextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the top view is not a ConstraintLayout.
      return new PopupInviteFriendsBinding((ConstraintLayout) rootView, ivQrcode, ivTitle,
          layoutBottom, layoutMain, layoutRoot, layoutSaveImage, layoutShareCircle, layoutShareQq,
          layoutShareWechat, layoutTitle, tvCancel, tvReferralCode);
    }
    // For example, if only layout_share_qq is absent, the first seven lookups succeed, id becomes
    // R.id.layout_share_qq, and the last four views are never searched. The message then names
    // layout_share_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
