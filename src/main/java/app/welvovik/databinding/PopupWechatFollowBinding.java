/*
 * Inflates popup_wechat_follow, whose root must be a ShapeConstraintLayout, and holds five of its
 * descendants as typed final fields. The inflate overloads build the tree and pass it to bind,
 * which checks each child by id. bind either constructs the object or throws, naming the first
 * absent view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

public final class PopupWechatFollowBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ShapeLinearLayout layoutAddWechat;

  @NonNull
  public final ShadowLayout layoutSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupWechatFollowBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView ivDismiss, @NonNull ImageView ivQrcode,
      @NonNull ShapeLinearLayout layoutAddWechat, @NonNull ShadowLayout layoutSave,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivQrcode = ivQrcode;
    this.layoutAddWechat = layoutAddWechat;
    this.layoutSave = layoutSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWechatFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWechatFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters to the inflated root. The actual
    // attachment is the addView below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_wechat_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWechatFollowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // Checked first, so if both iv_dismiss and tv_title were missing, the exception would name
      // iv_dismiss.
      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.layout_add_wechat;
      ShapeLinearLayout layoutAddWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddWechat == null) {
        break missingId;
      }

      id = R.id.layout_save;
      ShadowLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupWechatFollowBinding((ShapeConstraintLayout) rootView, ivDismiss, ivQrcode,
          layoutAddWechat, layoutSave, tvTitle);
    }
    // Example: with only layout_save absent, id is R.id.layout_save here and the message ends in
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
