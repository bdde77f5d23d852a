/*
 * Wraps the popup_exit_binding_process layout in six typed view fields and its
 * ShapeConstraintLayout root. The inflate overloads create the views and delegate to bind, which
 * resolves each view by id in field order and only then calls the private constructor. If any of
 * the six cannot be found, bind throws a NullPointerException naming that id, so no partly filled
 * binding is returned.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * 绑定流程退出弹窗
 */
public final class PopupExitBindingProcessBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Declared as plain ImageView, so any ImageView subclass placed under iv_delete in the layout
   * binds here.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvDismiss;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupExitBindingProcessBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvDismiss, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvDismiss = tvDismiss;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExitBindingProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent for layout params; attaching is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExitBindingProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the layout root, which bind needs; attaching, if
    // asked for, happens in the next step.
    View root = inflater.inflate(R.layout.popup_exit_binding_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExitBindingProcessBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      CustomTextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast ties this class to a layout whose root is a ShapeConstraintLayout; any other root
      // type throws ClassCastException.
      return new PopupExitBindingProcessBinding((ShapeConstraintLayout) rootView, ivDelete,
          tvCancel, tvConfirm, tvContent, tvDismiss, tvTitle);
    }
    // Example: with tv_confirm missing, the lookups for iv_delete and tv_cancel pass, id stays
    // R.id.tv_confirm, and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
