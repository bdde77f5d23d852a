/*
 * Binds the custom_login layout, which has a ConstraintLayout root, two ImageView login buttons
 * and an inner ConstraintLayout. Inflation leads into bind, which requires all three children.
 * bind throws a NullPointerException with the resource name of the first missing child, so callers
 * never get a partly filled binding.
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

public final class CustomLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoneLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  /**
   * Looked up by id like the two buttons, unlike the root, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public static CustomLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root fitting layout params. When
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_login, parent, false);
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

  private CustomLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoneLogin,
      @NonNull ImageView ivWechatLogin, @NonNull ConstraintLayout layoutLogin) {
    this.rootView = rootView;
    this.ivPhoneLogin = ivPhoneLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.layoutLogin = layoutLogin;
  }

  @NonNull
  public static CustomLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several children are missing;
      // the phone button is checked first.
      id = R.id.iv_phoneLogin;
      ImageView ivPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLogin == null) {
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

      return new CustomLoginBinding((ConstraintLayout) rootView, ivPhoneLogin, ivWechatLogin,
          layoutLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
