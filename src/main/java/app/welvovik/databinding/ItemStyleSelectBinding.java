/*
 * Binds R.layout.item_style_select to three required children, an AppImageView, a ShapeFrameLayout
 * and a CustomTextView, kept beside the private ConstraintLayout root. Both inflate overloads
 * build the tree and pass it to bind, which looks each child up in order and builds the binding
 * only when all three exist.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ItemStyleSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivStyleImage;

  /**
   * 选择布局
   */
  @NonNull
  public final ShapeFrameLayout layoutSelect;

  /**
   * 风格名
   */
  @NonNull
  public final CustomTextView tvStyleName;

  private ItemStyleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivStyleImage, @NonNull ShapeFrameLayout layoutSelect,
      @NonNull CustomTextView tvStyleName) {
    this.rootView = rootView;
    this.ivStyleImage = ivStyleImage;
    this.layoutSelect = layoutSelect;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root bind needs; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_style_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out past the return with id still set. For example, if iv_style_image
    // is found but layout_select is not, id is R.id.layout_select at the break, tv_style_name is
    // never looked up, and the message names layout_select.
    missingId: {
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

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemStyleSelectBinding((ConstraintLayout) rootView, ivStyleImage, layoutSelect,
          tvStyleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
