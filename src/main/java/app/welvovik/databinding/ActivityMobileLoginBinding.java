/*
 * Binds the views of the activity_mobile_login layout to typed final fields, including a
 * ShapeCheckBox from the com.hjq.shape library alongside CustomTextView and ImageView views.
 * inflate builds the layout and calls bind; bind checks ten ids in order and either returns a
 * fully populated instance or throws naming the first absent id. The root must be a
 * ConstraintLayout, which getRoot then returns.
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

import com.hjq.shape.view.ShapeCheckBox;

/**
 * Field names follow the ids with underscores dropped and the next letter capitalised, so
 * cb_isAgree becomes cbIsAgree and iv_wechatLogin becomes ivWechatLogin.
 */
public final class ActivityMobileLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeCheckBox cbIsAgree;

  @NonNull
  public final ImageView ivCodeLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final CustomTextView tvAgreement;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvLogin;

  @NonNull
  public final CustomTextView tvMobile;

  @NonNull
  public final CustomTextView tvPrivacy;

  /**
   * Only bind calls this, after all ten lookups succeeded, so every field it sets is non-null.
   */
  private ActivityMobileLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeCheckBox cbIsAgree, @NonNull ImageView ivCodeLogin, @NonNull ImageView ivLogo,
      @NonNull ImageView ivWechatLogin, @NonNull ConstraintLayout layoutLogin,
      @NonNull CustomTextView tvAgreement, @NonNull CustomTextView tvAppName,
      @NonNull CustomTextView tvLogin, @NonNull CustomTextView tvMobile,
      @NonNull CustomTextView tvPrivacy) {
    this.rootView = rootView;
    this.cbIsAgree = cbIsAgree;
    this.ivCodeLogin = ivCodeLogin;
    this.ivLogo = ivLogo;
    this.ivWechatLogin = ivWechatLogin;
    this.layoutLogin = layoutLogin;
    this.tvAgreement = tvAgreement;
    this.tvAppName = tvAppName;
    this.tvLogin = tvLogin;
    this.tvMobile = tvMobile;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root and nothing is attached; the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false; parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, and attaching happens before bind, so
      // a bind failure leaves the root in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks here to the throw below, with id still holding the id just
    // searched.
    missingId: {
      id = R.id.cb_isAgree;
      // Example: a layout lacking cb_isAgree fails at this first check, so the message names
      // cb_isAgree and none of the other nine ids is looked up.
      ShapeCheckBox cbIsAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbIsAgree == null) {
        break missingId;
      }

      id = R.id.iv_codeLogin;
      ImageView ivCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeLogin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_wechatLogin;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.layout_login;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      CustomTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      CustomTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_login;
      CustomTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      CustomTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only with all ten views found; the root cast then throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityMobileLoginBinding((ConstraintLayout) rootView, cbIsAgree, ivCodeLogin,
          ivLogo, ivWechatLogin, layoutLogin, tvAgreement, tvAppName, tvLogin, tvMobile, tvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the readable name of the missing id for the message; the exception
    // type is NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
