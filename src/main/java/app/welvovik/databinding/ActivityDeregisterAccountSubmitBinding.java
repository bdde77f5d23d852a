/*
 * Gathers the thirteen required child views of the activity_deregister_account_submit layout into
 * final public fields. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or from bind directly on an existing tree. bind looks up each id in a fixed
 * order and constructs the object only if all are present. The first absent id produces a
 * NullPointerException that carries that id's resource name.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Immutable after construction; getRoot exposes the ConstraintLayout at the top of the bound tree.
 */
public final class ActivityDeregisterAccountSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final ShapeLinearLayout slCode;

  @NonNull
  public final CustomTextView tvConfirmLogout;

  @NonNull
  public final CustomTextView tvEnterCodeTitle;

  @NonNull
  public final CustomTextView tvSendCode;

  @NonNull
  public final CustomTextView tvSmsVerificationCode;

  @NonNull
  public final CustomTextView tvTip;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvVerifyTitle;

  /**
   * Declared as plain View, so any widget found at R.id.view is accepted without a narrower type
   * check.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind, which hands in only views whose lookups returned
   * non-null.
   */
  private ActivityDeregisterAccountSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull ImageView ivBack, @NonNull LinearLayout linearLayoutLeft,
      @NonNull RelativeLayout relTitle, @NonNull ShapeLinearLayout slCode,
      @NonNull CustomTextView tvConfirmLogout, @NonNull CustomTextView tvEnterCodeTitle,
      @NonNull CustomTextView tvSendCode, @NonNull CustomTextView tvSmsVerificationCode,
      @NonNull CustomTextView tvTip, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvVerifyTitle, @NonNull View view) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.linearLayoutLeft = linearLayoutLeft;
    this.relTitle = relTitle;
    this.slCode = slCode;
    this.tvConfirmLogout = tvConfirmLogout;
    this.tvEnterCodeTitle = tvEnterCodeTitle;
    this.tvSendCode = tvSendCode;
    this.tvSmsVerificationCode = tvSmsVerificationCode;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvVerifyTitle = tvVerifyTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeregisterAccountSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeregisterAccountSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the layout root, not parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_deregister_account_submit, parent, false);
    // Manual attachment requires a non-null parent whenever attachToParent is true, because
    // addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root, rather than parent, keeps the ConstraintLayout cast in bind
    // valid.
    return bind(root);
  }

  @NonNull
  public static ActivityDeregisterAccountSubmitBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // id is assigned before each lookup, so breaking out of this block always leaves id pointing
    // at the view that was not found.
    missingId: {
      // Order matters for the error only: if et_code is present but iv_back and tv_tip are both
      // absent, the break happens at iv_back and tv_tip is never examined.
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linear_layout_left;
      LinearLayout linearLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLeft == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.sl_code;
      ShapeLinearLayout slCode = ViewBindings.findChildViewById(rootView, id);
      if (slCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm_logout;
      CustomTextView tvConfirmLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmLogout == null) {
        break missingId;
      }

      id = R.id.tv_enter_code_title;
      CustomTextView tvEnterCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sendCode;
      CustomTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_sms_verification_code;
      CustomTextView tvSmsVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      CustomTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_title;
      CustomTextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      // Last lookup; the generic result is taken as View here, so only a missing id can fail at
      // this step.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; a rootView that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new ActivityDeregisterAccountSubmitBinding((ConstraintLayout) rootView, etCode, ivBack,
          linearLayoutLeft, relTitle, slCode, tvConfirmLogout, tvEnterCodeTitle, tvSendCode,
          tvSmsVerificationCode, tvTip, tvTitle, tvVerifyTitle, view);
    }
    // Converts the numeric id left by the failed step into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException instead of returning a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
