/*
 * Wraps the fragment_system_notifications layout, whose root is a ShapeConstraintLayout holding
 * two image views and two text views. inflate builds the tree and delegates to bind. bind finds
 * each child by id under the root, either returning an immutable binding or throwing with the name
 * of the first id not found.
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

public final class FragmentSystemNotificationsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivHardware;

  @NonNull
  public final ImageView ivSystem;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentSystemNotificationsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivHardware, @NonNull ImageView ivSystem, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivHardware = ivHardware;
    this.ivSystem = ivSystem;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens through addView, so a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_system_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The checks run iv_hardware, iv_system, tv_time, tv_title. Each assigns id before
      // searching, so the id left after a break is the one that failed.
      id = R.id.iv_hardware;
      ImageView ivHardware = ViewBindings.findChildViewById(rootView, id);
      if (ivHardware == null) {
        break missingId;
      }

      id = R.id.iv_system;
      ImageView ivSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem == null) {
        break missingId;
      }

      // tv_time resolves to the same constant as in FragmentSubNewsBinding. The lookup is scoped
      // to this rootView, so only this layout's view is found.
      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to ShapeConstraintLayout, which getRoot then
      // returns; a layout whose root is another type fails with ClassCastException.
      return new FragmentSystemNotificationsBinding((ShapeConstraintLayout) rootView, ivHardware,
          ivSystem, tvTime, tvTitle);
    }
    // If only tv_title is missing, the first three lookups succeed and the message names the entry
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
