/*
 * Gives typed references to the four child views of the agent_item layout, whose root is a
 * FrameLayout rather than a ConstraintLayout. inflate builds the row and bind fetches the views by
 * id, in order, throwing if any one is absent.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;

public final class AgentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutItem;

  /**
   * A ShapeView kept alongside layoutItem; this class only holds the reference.
   */
  @NonNull
  public final ShapeView layoutShadow;

  @NonNull
  public final CustomTextView tvName;

  /**
   * Called only by bind once all four views are found, so every field is non-null.
   */
  private AgentItemBinding(@NonNull FrameLayout rootView, @NonNull AppImageView ivImage,
      @NonNull ConstraintLayout layoutItem, @NonNull ShapeView layoutShadow,
      @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutItem = layoutItem;
    this.layoutShadow = layoutShadow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, not layoutItem, which is a child of it.
    return rootView;
  }

  @NonNull
  public static AgentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a list adapter can pass its parent for layout params and
    // leave adding the row to the list itself.
    View root = inflater.inflate(R.layout.agent_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run as iv_image, layout_item, layout_shadow, tv_name; if layout_item and tv_name
   * are both absent, the message names layout_item.
   */
  @NonNull
  public static AgentItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_shadow;
      ShapeView layoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutShadow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, or the cast throws even when all four children exist.
      return new AgentItemBinding((FrameLayout) rootView, ivImage, layoutItem, layoutShadow, tvName);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
