/*
 * Wraps the popup_pet_vision_share layout. It uses the same share-bar ids as
 * PopupPetEmoticonShareBinding but has no emoticon, title or root-container views, giving eleven
 * id-bearing views plus the root ConstraintLayout. inflate() builds the tree and passes it to
 * bind(), and bind() checks each view in turn before constructing the binding. A returned binding
 * therefore has every field set.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PopupPetVisionShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBehaviorAnalysisLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivShareLogo;

  /**
   * Declared as ShapeLinearLayout, so the view under layout_bottom must be that type or the typed
   * assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutSaveImage;

  @NonNull
  public final LinearLayout layoutShareCircle;

  @NonNull
  public final LinearLayout layoutShareQq;

  @NonNull
  public final LinearLayout layoutShareWechat;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvScan;

  /**
   * Private, so the only instances are those bind() builds after all eleven lookups have returned
   * non-null views.
   */
  private PopupPetVisionShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBehaviorAnalysisLogo, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivShareLogo, @NonNull ShapeLinearLayout layoutBottom,
      @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout layoutSaveImage,
      @NonNull LinearLayout layoutShareCircle, @NonNull LinearLayout layoutShareQq,
      @NonNull LinearLayout layoutShareWechat, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvScan) {
    this.rootView = rootView;
    this.ivBehaviorAnalysisLogo = ivBehaviorAnalysisLogo;
    this.ivQrcode = ivQrcode;
    this.ivShareLogo = ivShareLogo;
    this.layoutBottom = layoutBottom;
    this.layoutMain = layoutMain;
    this.layoutSaveImage = layoutSaveImage;
    this.layoutShareCircle = layoutShareCircle;
    this.layoutShareQq = layoutShareQq;
    this.layoutShareWechat = layoutShareWechat;
    this.tvCancel = tvCancel;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetVisionShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach. The root is returned detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetVisionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the result is always this layout's root, never the parent. The
    // parent argument only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.popup_pet_vision_share, parent, false);
    // With attachToParent true, parent must not be null. The root is added before bind() runs, so
    // it stays attached even if bind() then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetVisionShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, leaving id set to the lookup that found
    // nothing.
    missingId: {
      // The first absent view in this order is the one reported. If layout_save_image and
      // tv_cancel are both absent, five lookups succeed, the sixth breaks, and layout_save_image
      // is named.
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

      // The root is cast to ConstraintLayout only after all eleven lookups, so a root of another
      // type fails with ClassCastException instead of the missing-view error.
      return new PopupPetVisionShareBinding((ConstraintLayout) rootView, ivBehaviorAnalysisLogo,
          ivQrcode, ivShareLogo, layoutBottom, layoutMain, layoutSaveImage, layoutShareCircle,
          layoutShareQq, layoutShareWechat, tvCancel, tvScan);
    }
    // Resolves the leftover id to its package:type/entry name so the exception message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
