/*
 * Gives typed access to the views of the popup_input_wifi_pwd layout: a ShapeConstraintLayout root
 * with a password field, a dismiss icon, a visibility icon, cancel and confirm text views, an
 * error text view and a title. inflate builds the tree, optionally attaches it to a parent, and
 * returns bind on it. bind checks the seven children in declaration order and constructs the
 * binding only after every check passes, so no public field is ever null. getRoot returns the root
 * for the code that shows the popup.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupInputWifiPwdBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CustomEditText etWifiPwd;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  /**
   * bind checks only that this view is present, not whether it is visible, so the layout must
   * always contain it.
   */
  @NonNull
  public final CustomTextView tvPasswordVerificationFailed;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupInputWifiPwdBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CustomEditText etWifiPwd, @NonNull AppCompatImageView ivDismiss,
      @NonNull ImageView ivSee, @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvConfirm,
      @NonNull CustomTextView tvPasswordVerificationFailed, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.etWifiPwd = etWifiPwd;
    this.ivDismiss = ivDismiss;
    this.ivSee = ivSee;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPasswordVerificationFailed = tvPasswordVerificationFailed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching is done
    // below as a separate step.
    View root = inflater.inflate(R.layout.popup_input_wifi_pwd, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInputWifiPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Up to seven lookups run, each recording its ID in id before searching. The first null result
    // breaks out with that ID kept for the error message.
    missingId: {
      id = R.id.et_wifi_pwd;
      CustomEditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_see;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // A layout that has all the input and button views but lacks tv_password_verification_failed
      // still fails here, and tv_title is then never checked.
      id = R.id.tv_password_verification_failed;
      CustomTextView tvPasswordVerificationFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordVerificationFailed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ShapeConstraintLayout, for
      // example when bind is given the root of a different layout.
      return new PopupInputWifiPwdBinding((ShapeConstraintLayout) rootView, etWifiPwd, ivDismiss,
          ivSee, tvCancel, tvConfirm, tvPasswordVerificationFailed, tvTitle);
    }
    // For example, if et_wifi_pwd is missing, the very first lookup fails, id stays
    // R.id.et_wifi_pwd, and the message names it without any other view being searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
