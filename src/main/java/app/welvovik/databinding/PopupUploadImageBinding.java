/*
 * Binds the popup_upload_image layout. Its FrameLayout root contains two ImageViews, an
 * AppImageView, a ShapeFrameLayout, a ShapeLinearLayout and three CustomTextViews. inflate
 * produces the tree and calls bind, which resolves the eight children one after another and bails
 * out at the first one not found. Only a fully resolved set reaches the private constructor, so
 * every public field is non-null for the life of the binding and points into the tree returned by
 * getRoot.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupUploadImageBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot exposes that type and bind's cast requires the layout's root
   * to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconUpload;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ShapeFrameLayout layoutPicture;

  @NonNull
  public final ShapeLinearLayout linIdentificationResults;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirmUpload;

  @NonNull
  public final CustomTextView tvContent;

  /**
   * Private so that instances come only from bind, which ensures each argument is a found view.
   */
  private PopupUploadImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconUpload,
      @NonNull ImageView ivDismiss, @NonNull AppImageView ivPicture,
      @NonNull ShapeFrameLayout layoutPicture,
      @NonNull ShapeLinearLayout linIdentificationResults, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirmUpload, @NonNull CustomTextView tvContent) {
    this.rootView = rootView;
    this.iconUpload = iconUpload;
    this.ivDismiss = ivDismiss;
    this.ivPicture = ivPicture;
    this.layoutPicture = layoutPicture;
    this.linIdentificationResults = linIdentificationResults;
    this.tvCancel = tvCancel;
    this.tvConfirmUpload = tvConfirmUpload;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created unattached; parent, when given, only determines its layout
    // params.
    View root = inflater.inflate(R.layout.popup_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUploadImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order; each null check diverts to the error path before later ids are
    // searched.
    missingId: {
      id = R.id.icon_upload;
      ImageView iconUpload = ViewBindings.findChildViewById(rootView, id);
      if (iconUpload == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      ShapeFrameLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.lin_identification_results;
      // The view found under lin_identification_results must be a ShapeLinearLayout.
      // findChildViewById does no type check, so a differently typed view with this id fails on
      // the assignment cast.
      ShapeLinearLayout linIdentificationResults = ViewBindings.findChildViewById(rootView, id);
      if (linIdentificationResults == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm_upload;
      CustomTextView tvConfirmUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmUpload == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Eight non-null children are passed in the constructor's parameter order; swapping two of
      // the same type, such as tvCancel and tvConfirmUpload, would compile but misbind them.
      return new PopupUploadImageBinding((FrameLayout) rootView, iconUpload, ivDismiss, ivPicture,
          layoutPicture, linIdentificationResults, tvCancel, tvConfirmUpload, tvContent);
    }
    // For example, if icon_upload through layout_picture are found but lin_identification_results
    // is not, id still holds that resource and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
