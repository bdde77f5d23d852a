/*
 * Binds the item_schedule layout to typed final fields. Its ShapeConstraintLayout root holds a
 * divider View, an AppImageView, two FrameLayout containers and five CustomTextView children.
 * inflate produces the tree, and bind resolves all nine children by id in declaration order. The
 * holder is built only when every lookup succeeds; otherwise a NullPointerException names the
 * first id not found. A caller holding an already inflated item_schedule view can call bind
 * directly.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View dividingLineView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutCustomCheck;

  @NonNull
  public final FrameLayout layoutSystemCheck;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvCustomCheck;

  @NonNull
  public final CustomTextView tvManagementTime;

  @NonNull
  public final CustomTextView tvSystemCheck;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemScheduleBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull View dividingLineView, @NonNull AppImageView ivAvatar,
      @NonNull FrameLayout layoutCustomCheck, @NonNull FrameLayout layoutSystemCheck,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvCustomCheck,
      @NonNull CustomTextView tvManagementTime, @NonNull CustomTextView tvSystemCheck,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.dividingLineView = dividingLineView;
    this.ivAvatar = ivAvatar;
    this.layoutCustomCheck = layoutCustomCheck;
    this.layoutSystemCheck = layoutSystemCheck;
    this.tvContent = tvContent;
    this.tvCustomCheck = tvCustomCheck;
    this.tvManagementTime = tvManagementTime;
    this.tvSystemCheck = tvSystemCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // The root is returned as ShapeConstraintLayout rather than View, so shape-specific methods
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item's root, not the parent, which is what
    // bind expects. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      // Valid only when parent is non-null; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names exactly the view that
      // failed. For example, if tv_content is missing, the four earlier lookups succeed, the
      // message reports tv_content, and the later four are never looked up.
      id = R.id.dividingLineView;
      View dividingLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividingLineView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_custom_check;
      FrameLayout layoutCustomCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomCheck == null) {
        break missingId;
      }

      id = R.id.layout_system_check;
      FrameLayout layoutSystemCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_custom_check;
      CustomTextView tvCustomCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCheck == null) {
        break missingId;
      }

      id = R.id.tv_managementTime;
      CustomTextView tvManagementTime = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementTime == null) {
        break missingId;
      }

      id = R.id.tv_system_check;
      CustomTextView tvSystemCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShapeConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemScheduleBinding((ShapeConstraintLayout) rootView, dividingLineView, ivAvatar,
          layoutCustomCheck, layoutSystemCheck, tvContent, tvCustomCheck, tvManagementTime,
          tvSystemCheck, tvTitle);
    }
    // getResourceName converts the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
