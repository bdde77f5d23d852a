/*
 * Holds typed references to the six views of the popup_pet_assistant layout. inflate builds the
 * tree and passes its top view to bind. bind looks up each child by id in order and returns a
 * binding with every field non-null, or throws a NullPointerException naming the first id it could
 * not find.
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
import app.welvovik.widget.LoadingView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

public final class PopupPetAssistantBinding implements ViewBinding {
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
  public final LoadingView loadingView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. The argument order here must match the
   * call at the end of bind.
   */
  private PopupPetAssistantBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView ivDismiss, @NonNull ImageView ivQrcode,
      @NonNull ShapeLinearLayout layoutAddWechat, @NonNull ShadowLayout layoutSave,
      @NonNull LoadingView loadingView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivQrcode = ivQrcode;
    this.layoutAddWechat = layoutAddWechat;
    this.layoutSave = layoutSave;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Adding to parent happens separately, and only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_pet_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The first view missing in this order is the one named in the exception, e.g.
      // "app.welvovik:id/iv_dismiss".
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

      // The id is used exactly as it is declared in the layout, so renaming it there means
      // changing this reference too.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view passed to bind must be a ShapeConstraintLayout, or this cast throws
      // ClassCastException after all six lookups have succeeded.
      return new PopupPetAssistantBinding((ShapeConstraintLayout) rootView, ivDismiss, ivQrcode,
          layoutAddWechat, layoutSave, loadingView, tvTitle);
    }
    // id still holds the value set just before the lookup that failed, so the message names that
    // view and no other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
