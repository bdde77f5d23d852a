/*
 * Binds the popup_sterilization layout, whose root is a ShapeLinearLayout, to typed fields.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks up the confirm
 * button, the WheelPicker, the dismiss image, the timepicker frame and the title, in that order,
 * and builds the binding only when all five exist.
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

public final class PopupSterilizationBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final CustomTextView btnConfirm;

  /**
   * Found by the camel-case id categoryWheelView, unlike the snake-case ids of the other children.
   */
  @NonNull
  public final WheelPicker categoryWheelView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  /**
   * Declared as FrameLayout, so the view with R.id.timepicker in this layout must be a
   * FrameLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout timepicker;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupSterilizationBinding(@NonNull ShapeLinearLayout rootView,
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
  public static PopupSterilizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, which leaves placing the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSterilizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView
    // below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_sterilization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSterilizationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // absent; later lookups are never attempted.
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

      // The cast needs the root to be a ShapeLinearLayout, matching the type getRoot returns.
      return new PopupSterilizationBinding((ShapeLinearLayout) rootView, btnConfirm,
          categoryWheelView, ivDismiss, timepicker, tvTitle);
    }
    // Example: if iv_dismiss is absent, the first two lookups succeed, the break leaves id as
    // R.id.iv_dismiss, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
