/*
 * Binds the item_sidebar_session layout, a plain LinearLayout root, to typed fields for its delete
 * icon, info container and two text views. inflate creates the tree and hands it to bind. bind
 * finds each child below the root in a fixed order, returning the holder when all are present.
 * Otherwise it throws a NullPointerException with the first missing ID's resource name.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemSidebarSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapeLinearLayout layoutInfo;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemSidebarSessionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ShapeLinearLayout layoutInfo, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.layoutInfo = layoutInfo;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The root is a LinearLayout, distinct from layoutInfo, which is a ShapeLinearLayout found
   * inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSidebarSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching and layout params are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSidebarSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView is called separately when attachToParent is
    // true, so bind always gets the inflated LinearLayout.
    View root = inflater.inflate(R.layout.item_sidebar_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_delete, layout_info, tv_time and tv_title in that order. Only views below rootView
   * are searched, so rootView's own ID cannot satisfy any of them.
   */
  @NonNull
  public static ItemSidebarSessionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ShapeLinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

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

      // The cast to LinearLayout is done only after the four lookups succeed.
      return new ItemSidebarSessionBinding((LinearLayout) rootView, ivDelete, layoutInfo, tvTime,
          tvTitle);
    }
    // Example: if iv_delete and layout_info are found but tv_time is missing, id equals
    // R.id.tv_time. The exception message ends with that entry's resource name, and tv_title is
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
