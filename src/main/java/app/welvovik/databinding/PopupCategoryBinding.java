/*
 * Inflates or wraps the popup_category layout and exposes its ShapeLinearLayout root and five
 * child views, among them a WheelPicker, as final fields. Each inflate path ends in bind, which
 * finds every view by ID before calling the private constructor, so no field of a built binding is
 * null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.WheelPicker;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupCategoryBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final CustomTextView btnConfirm;

  @NonNull
  public final WheelPicker categoryWheelView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final FrameLayout timepicker;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupCategoryBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull CustomTextView btnConfirm, @NonNull WheelPicker categoryWheelView,
      @NonNull AppCompatImageView ivDismiss, @NonNull FrameLayout timepicker,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.categoryWheelView = categoryWheelView;
    this.ivDismiss = ivDismiss;
    this.timepicker = timepicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches there; addView below does the
    // attaching and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.popup_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, with btn_confirm and categoryWheelView present but iv_dismiss absent, the third
    // check breaks and the exception reports iv_dismiss.
    missingId: {
      id = R.id.btn_confirm;
      CustomTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.categoryWheelView;
      WheelPicker categoryWheelView = ViewBindings.findChildViewById(rootView, id);
      if (categoryWheelView == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.timepicker;
      FrameLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts rootView to ShapeLinearLayout; a root of another type fails with ClassCastException
      // at this point.
      return new PopupCategoryBinding((ShapeLinearLayout) rootView, btnConfirm, categoryWheelView,
          ivDismiss, timepicker, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
