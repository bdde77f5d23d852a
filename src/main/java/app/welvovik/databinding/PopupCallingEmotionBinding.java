/*
 * Inflates or wraps the popup_calling_emotion layout and exposes its ConstraintLayout root and
 * eight child views as final fields. Both inflate overloads end in bind. Bind is the only place
 * views are looked up and the constructor is called, so a binding exists only when every required
 * ID was found. Each field can therefore be used without a null check.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class PopupCallingEmotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiDressingFunction;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final FrameLayout layoutBetaVersion;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShapeConstraintLayout layoutTop;

  @NonNull
  public final CustomTextView tvBetaVersion;

  @NonNull
  public final CustomTextView tvText1;

  @NonNull
  public final CustomTextView tvText2;

  private PopupCallingEmotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiDressingFunction, @NonNull ImageView ivDismiss,
      @NonNull FrameLayout layoutBetaVersion, @NonNull LinearLayout layoutBottom,
      @NonNull ShapeConstraintLayout layoutTop, @NonNull CustomTextView tvBetaVersion,
      @NonNull CustomTextView tvText1, @NonNull CustomTextView tvText2) {
    this.rootView = rootView;
    this.ivAiDressingFunction = ivAiDressingFunction;
    this.ivDismiss = ivDismiss;
    this.layoutBetaVersion = layoutBetaVersion;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.tvBetaVersion = tvBetaVersion;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCallingEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCallingEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; attaching
    // happens separately through addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_calling_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCallingEmotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves this block only by return or break, so the code after it runs only when a
    // lookup failed, with id still holding that view's ID. Lookups run in field order: if
    // iv_ai_dressing_function is found but iv_dismiss is not, id ends as R.id.iv_dismiss.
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

      id = R.id.layout_beta_version;
      FrameLayout layoutBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutBetaVersion == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ShapeConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_beta_version;
      CustomTextView tvBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBetaVersion == null) {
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

      // The cast requires the root given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every lookup succeeded.
      return new PopupCallingEmotionBinding((ConstraintLayout) rootView, ivAiDressingFunction,
          ivDismiss, layoutBetaVersion, layoutBottom, layoutTop, tvBetaVersion, tvText1, tvText2);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
