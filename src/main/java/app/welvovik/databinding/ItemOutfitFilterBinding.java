/*
 * Wraps the item_outfit_filter layout: a ConstraintLayout root holding an ImageView under
 * iv_select, a ShapeLinearLayout under lin_layout and a CustomTextView under tv_styleName. inflate
 * creates the tree and hands it to bind, which finds the three views in that order and builds the
 * binding only when all are present. Callers reach them through the public final fields, and reach
 * the root through getRoot.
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemOutfitFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ShapeLinearLayout linLayout;

  @NonNull
  public final CustomTextView tvStyleName;

  @NonNull
  public static ItemOutfitFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutfitFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater create layout params that fit it while leaving the root
    // detached. The separate addView attaches it on request and needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.item_outfit_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so each instance comes from bind, with all three views already found.
   */
  private ItemOutfitFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull ShapeLinearLayout linLayout,
      @NonNull CustomTextView tvStyleName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.linLayout = linLayout;
    this.tvStyleName = tvStyleName;
  }

  @NonNull
  public static ItemOutfitFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order iv_select, lin_layout, tv_styleName decides which id is reported: with lin_layout
    // and tv_styleName both missing, the break happens at lin_layout and only that name appears in
    // the exception.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.lin_layout;
      // The found view is cast to the local's type. A view under lin_layout that is not a
      // ShapeLinearLayout throws ClassCastException rather than taking the missing-view path.
      ShapeLinearLayout linLayout = ViewBindings.findChildViewById(rootView, id);
      if (linLayout == null) {
        break missingId;
      }

      id = R.id.tv_styleName;
      CustomTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root passed to bind must be a
      // ConstraintLayout for this cast to work.
      return new ItemOutfitFilterBinding((ConstraintLayout) rootView, ivSelect, linLayout,
          tvStyleName);
    }
    // getResourceName turns the int id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
