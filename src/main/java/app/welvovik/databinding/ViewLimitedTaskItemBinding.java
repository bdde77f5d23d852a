/*
 * Wraps view_limited_task_item, whose content is inflated straight into an existing parent rather
 * than under a root of its own. The binding is then built against that parent. bind looks up seven
 * child views by id in a fixed order, and either returns them all or throws naming the first one
 * missing. Because rootView is a plain View, getRoot returns whatever was passed to bind, not a
 * view created by inflation.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ViewLimitedTaskItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTextView btnComplete;

  @NonNull
  public final AppImageView ivTaskIcon;

  /**
   * A child found by R.id.root. It is separate from rootView, which getRoot returns.
   */
  @NonNull
  public final ShapeLinearLayout root;

  @NonNull
  public final CustomTextView tvTaskDescription;

  @NonNull
  public final CustomTextView tvTaskMultiplier;

  @NonNull
  public final CustomTextView tvTaskReward;

  @NonNull
  public final CustomTextView tvTaskTitle;

  private ViewLimitedTaskItemBinding(@NonNull View rootView, @NonNull CustomTextView btnComplete,
      @NonNull AppImageView ivTaskIcon, @NonNull ShapeLinearLayout root,
      @NonNull CustomTextView tvTaskDescription, @NonNull CustomTextView tvTaskMultiplier,
      @NonNull CustomTextView tvTaskReward, @NonNull CustomTextView tvTaskTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivTaskIcon = ivTaskIcon;
    this.root = root;
    this.tvTaskDescription = tvTaskDescription;
    this.tvTaskMultiplier = tvTaskMultiplier;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLimitedTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the binding's root and the place the inflated content goes, so a null
    // parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. There is no attachToParent
    // choice and no detached form.
    inflater.inflate(R.layout.view_limited_task_item, parent);
    // Binding against parent means the lookups search its whole subtree. This includes views it
    // held before this call, so an older child with a matching id could be picked up.
    return bind(parent);
  }

  @NonNull
  public static ViewLimitedTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_complete;
      CustomTextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      AppImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.root;
      ShapeLinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_task_description;
      CustomTextView tvTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.tv_task_multiplier;
      CustomTextView tvTaskMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskMultiplier == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      CustomTextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      CustomTextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View type is accepted as the root.
      return new ViewLimitedTaskItemBinding(rootView, btnComplete, ivTaskIcon, root,
          tvTaskDescription, tvTaskMultiplier, tvTaskReward, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
