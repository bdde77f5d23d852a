/*
 * Binds the account-setting screen layout to typed view fields. inflate builds the view tree and
 * passes its root to bind. bind finds eight required children by id, among them one
 * ShapeLinearLayout from the com.hjq.shape library, and wraps them in this immutable holder. A
 * missing child makes bind throw, so a returned binding has no null fields.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityAccountSettingBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so changing the layout's top element to another class
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linBindWechat;

  /**
   * findChildViewById is generic, so the lin_info element must be a ShapeLinearLayout or this
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout linInfo;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView tvBindStatus;

  @NonNull
  public final CustomTextView tvDeregisterAccount;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout linBindWechat,
      @NonNull ShapeLinearLayout linInfo, @NonNull RelativeLayout relTitle,
      @NonNull CustomTextView tvBindStatus, @NonNull CustomTextView tvDeregisterAccount,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linBindWechat = linBindWechat;
    this.linInfo = linInfo;
    this.relTitle = relTitle;
    this.tvBindStatus = tvBindStatus;
    this.tvDeregisterAccount = tvDeregisterAccount;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the layout resource are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below rather than the inflater, and parent is only used
    // to build the root's layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view. If several are missing, only
    // the first one checked is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_bindWechat;
      LinearLayout linBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (linBindWechat == null) {
        break missingId;
      }

      id = R.id.lin_info;
      ShapeLinearLayout linInfo = ViewBindings.findChildViewById(rootView, id);
      if (linInfo == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      CustomTextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_deregister_account;
      CustomTextView tvDeregisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeregisterAccount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned a view.
      return new ActivityAccountSettingBinding((ConstraintLayout) rootView, ivBack, linBindWechat,
          linInfo, relTitle, tvBindStatus, tvDeregisterAccount, tvPhone, tvTitle);
    }
    // Converts the id left by the last lookup into its resource name, so the NullPointerException
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
