/*
 * Binds the item_month_button layout, a LinearLayout root holding a ShapeView dot, a
 * ShapeLinearLayout and a text view, to typed fields. The inflate methods build the tree and pass
 * it to bind. bind looks the three children up in order and returns the holder, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

public final class ItemMonthButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another class
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeView ivDot;

  /**
   * Found by id below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final ShapeLinearLayout layoutMain;

  @NonNull
  public final CustomTextView tvMonth;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private ItemMonthButtonBinding(@NonNull LinearLayout rootView, @NonNull ShapeView ivDot,
      @NonNull ShapeLinearLayout layoutMain, @NonNull CustomTextView tvMonth) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.layoutMain = layoutMain;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and without layout params from a
   * container.
   */
  @NonNull
  public static ItemMonthButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the parent only supplies layout params and addView attaches the view
   * afterwards. A null parent with attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static ItemMonthButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthButtonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in order and stop at the first null. If iv_dot and tv_month are both missing,
    // the message names iv_dot.
    missingId: {
      id = R.id.iv_dot;
      ShapeView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ShapeLinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_month;
      CustomTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new ItemMonthButtonBinding((LinearLayout) rootView, ivDot, layoutMain, tvMonth);
    }
    // Reached only through a break, so id is the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
