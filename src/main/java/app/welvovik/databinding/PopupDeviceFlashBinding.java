/*
 * Binds the popup_device_flash layout: a ShapeLinearLayout root with an ImageView, a
 * ShapeFrameLayout, a RecyclerView, a ShapeView and three CustomTextViews. The inflate methods
 * inflate the layout and hand its root to bind. bind looks up the seven children in field order
 * and builds the binding only when all are present; otherwise it throws a NullPointerException
 * that names the first absent id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

public final class PopupDeviceFlashBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ShapeFrameLayout layoutStatus;

  /**
   * Only the reference is held; no adapter or layout manager is set on it by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeView svStatus;

  @NonNull
  public final CustomTextView tvSingleDuration;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTime;

  private PopupDeviceFlashBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivLight,
      @NonNull ShapeFrameLayout layoutStatus, @NonNull RecyclerView recyclerView,
      @NonNull ShapeView svStatus, @NonNull CustomTextView tvSingleDuration,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.layoutStatus = layoutStatus;
    this.recyclerView = recyclerView;
    this.svStatus = svStatus;
    this.tvSingleDuration = tvSingleDuration;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeviceFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeviceFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than the parent, and bind
    // needs that root for its cast; attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.popup_device_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeviceFlashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ShapeFrameLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup returns whatever view holds this id; assigning it to a RecyclerView
      // local throws ClassCastException if the layout uses the id on another view type.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sv_status;
      ShapeView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.tv_single_duration;
      CustomTextView tvSingleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleDuration == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Needs rootView to be a ShapeLinearLayout; getRoot then returns it with that type.
      return new PopupDeviceFlashBinding((ShapeLinearLayout) rootView, ivLight, layoutStatus,
          recyclerView, svStatus, tvSingleDuration, tvStatus, tvTime);
    }
    // Example: a layout with iv_light, layout_status and recyclerView but no sv_status ends here
    // with id set to sv_status, so the message names sv_status and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
