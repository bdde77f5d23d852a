/*
 * Binds the popup_dressing_user_reminder layout: a ConstraintLayout root with two ImageViews, a
 * LinearLayout, a ShapeLinearLayout, a ShapeConstraintLayout and four CustomTextViews. Both
 * inflate methods end in bind. bind finds the nine children in field order, then either returns a
 * binding with every field non-null or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupDressingUserReminderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type; the cast in bind enforces it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiDressingFunction;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShapeLinearLayout layoutCenter;

  @NonNull
  public final ShapeConstraintLayout layoutTop;

  @NonNull
  public final CustomTextView tvAdd;

  @NonNull
  public final CustomTextView tvText1;

  @NonNull
  public final CustomTextView tvText2;

  @NonNull
  public final CustomTextView tvText3;

  private PopupDressingUserReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiDressingFunction, @NonNull ImageView ivDismiss,
      @NonNull LinearLayout layoutBottom, @NonNull ShapeLinearLayout layoutCenter,
      @NonNull ShapeConstraintLayout layoutTop, @NonNull CustomTextView tvAdd,
      @NonNull CustomTextView tvText1, @NonNull CustomTextView tvText2,
      @NonNull CustomTextView tvText3) {
    this.rootView = rootView;
    this.ivAiDressingFunction = ivAiDressingFunction;
    this.ivDismiss = ivDismiss;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutTop = layoutTop;
    this.tvAdd = tvAdd;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDressingUserReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDressingUserReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when attachToParent is true; the addView below does that,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_dressing_user_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDressingUserReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_ai_dressing_function;
      ImageView ivAiDressingFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivAiDressingFunction == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_center;
      // R ids are shared across layouts, and the same layout_center id is bound as a FrameLayout
      // in PopupDeleteDeviceBinding. This lookup only matches the id; the ShapeLinearLayout type
      // is enforced by the assignment, which throws ClassCastException for any other view class.
      ShapeLinearLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ShapeConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_add;
      CustomTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      CustomTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      CustomTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      CustomTextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      // Returned only after all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new PopupDressingUserReminderBinding((ConstraintLayout) rootView,
          ivAiDressingFunction, ivDismiss, layoutBottom, layoutCenter, layoutTop, tvAdd, tvText1,
          tvText2, tvText3);
    }
    // Example: a root holding iv_ai_dressing_function and iv_dismiss but no layout_bottom exits
    // the block with id set to layout_bottom, and the message names that entry even if later ids
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
