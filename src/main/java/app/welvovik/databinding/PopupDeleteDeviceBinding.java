/*
 * Holds typed references to the views of the popup_delete_device layout: its ShapeConstraintLayout
 * root, one ImageView, one FrameLayout and five CustomTextViews. Both inflate methods end in bind,
 * and bind can also be called on a view that was inflated elsewhere. bind looks up the seven
 * children in a fixed order and calls the private constructor only once every one is found, so
 * each public field is non-null for the life of the binding.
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupDeleteDeviceBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows ViewBinding's View return type to
   * ShapeConstraintLayout so callers get the shape methods without a cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final FrameLayout layoutCenter;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirmRelease;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvContent2;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupDeleteDeviceBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull FrameLayout layoutCenter,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvConfirmRelease,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvContent2,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.layoutCenter = layoutCenter;
    this.tvCancel = tvCancel;
    this.tvConfirmRelease = tvConfirmRelease;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a parent,
    // and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, and attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_delete_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      // findChildViewById searches the root's children and their subtrees, not the root itself; a
      // null here jumps to the throw with id still holding iv_delete.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_center;
      FrameLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm_release;
      CustomTextView tvConfirmRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmRelease == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      CustomTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a ShapeConstraintLayout.
      return new PopupDeleteDeviceBinding((ShapeConstraintLayout) rootView, ivDelete, layoutCenter,
          tvCancel, tvConfirmRelease, tvContent, tvContent2, tvTitle);
    }
    // getResourceName gives a name of the form package:id/entry. If both tv_cancel and tv_title
    // are absent, the message names only tv_cancel, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
