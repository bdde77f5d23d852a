/*
 * Binds the popup_unbind_device layout, a ShapeConstraintLayout root containing one ImageView and
 * four CustomTextViews. Views flow from inflate into bind, which looks each one up by id under the
 * root. A binding object exists only after all five lookups succeed, and callers reach the views
 * through its fields and getRoot.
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

public final class PopupUnbindDeviceBinding implements ViewBinding {
  /**
   * Stored apart from the public children because callers reach it through getRoot rather than a
   * field.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupUnbindDeviceBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false): the root is built detached and its own layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params of the parent's type
    // without being added yet.
    View root = inflater.inflate(R.layout.popup_unbind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUnbindDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with id still set
    // to that lookup's resource.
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

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast requires rootView to be a
      // ShapeConstraintLayout.
      return new PopupUnbindDeviceBinding((ShapeConstraintLayout) rootView, ivDelete, tvCancel,
          tvConfirm, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
