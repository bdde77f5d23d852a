/*
 * Binds the item_select_style layout to typed fields. inflate creates the view tree and passes its
 * root to bind. bind finds an ImageView, an AppImageView, a ShapeFrameLayout and a CustomTextView
 * below a ConstraintLayout root. The holder is created only when all four are present. Otherwise
 * bind throws a NullPointerException naming the first absent ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ItemSelectStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final AppImageView ivStyleImage;

  @NonNull
  public final ShapeFrameLayout layoutSelect;

  @NonNull
  public final CustomTextView tvStyleName;

  private ItemSelectStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull AppImageView ivStyleImage, @NonNull ShapeFrameLayout layoutSelect,
      @NonNull CustomTextView tvStyleName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivStyleImage = ivStyleImage;
    this.layoutSelect = layoutSelect;
    this.tvStyleName = tvStyleName;
  }

  /**
   * Returns the ConstraintLayout root, which is the view a list or container must add to display
   * this item.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a binding whose root has no parent. The caller places the view, and the root element's
    // layout_ attributes wait for that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater compute layout params from parent
    // without adding the view. addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.item_select_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs iv_select, iv_style_image, layout_select and tv_style_name in that order, each
   * through ViewBindings.findChildViewById below rootView. The root's own ID is not among them.
   */
  @NonNull
  public static ItemSelectStyleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_style_image;
      AppImageView ivStyleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleImage == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ShapeFrameLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      CustomTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root cast to ConstraintLayout is
      // the last check made.
      return new ItemSelectStyleBinding((ConstraintLayout) rootView, ivSelect, ivStyleImage,
          layoutSelect, tvStyleName);
    }
    // Example: if iv_select and iv_style_image exist but layout_select does not, the third check
    // exits the block with id equal to R.id.layout_select. The thrown message then carries that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
