/*
 * Binds the settings layout to typed references for a back ImageView, a title RelativeLayout and
 * nine CustomTextViews, all under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves each child in a fixed order and constructs the
 * binding only after all eleven are found. The first absent one stops it with an exception that
 * names that ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * This holds the same view given to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView tvAboutUs;

  /**
   * The IDs behind this field, tvLoginOut and tvMyInfo mix camel case into underscore names:
   * tv_accountSetting, tv_loginOut and tv_myInfo. The lookups use them exactly as declared in the
   * layout.
   */
  @NonNull
  public final CustomTextView tvAccountSetting;

  @NonNull
  public final CustomTextView tvAgreement;

  @NonNull
  public final CustomTextView tvDisclaimer;

  @NonNull
  public final CustomTextView tvLoginOut;

  @NonNull
  public final CustomTextView tvMyInfo;

  @NonNull
  public final CustomTextView tvPermissionManagement;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout relTitle, @NonNull CustomTextView tvAboutUs,
      @NonNull CustomTextView tvAccountSetting, @NonNull CustomTextView tvAgreement,
      @NonNull CustomTextView tvDisclaimer, @NonNull CustomTextView tvLoginOut,
      @NonNull CustomTextView tvMyInfo, @NonNull CustomTextView tvPermissionManagement,
      @NonNull CustomTextView tvPrivacy, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.relTitle = relTitle;
    this.tvAboutUs = tvAboutUs;
    this.tvAccountSetting = tvAccountSetting;
    this.tvAgreement = tvAgreement;
    this.tvDisclaimer = tvDisclaimer;
    this.tvLoginOut = tvLoginOut;
    this.tvMyInfo = tvMyInfo;
    this.tvPermissionManagement = tvPermissionManagement;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached with no parent, so no container-derived layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater stays false, so it returns the layout's own root for
    // bind. Any attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view not found. For
    // example, if tv_disclaimer and tv_privacy are both absent, the first five lookups pass, the
    // sixth breaks, and only tv_disclaimer is reported.
    missingId: {
      id = R.id.iv_back;
      // This returns null when the ID is not found below rootView, and the null check right after
      // it is the only guard.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      CustomTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_accountSetting;
      CustomTextView tvAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSetting == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      CustomTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      CustomTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_loginOut;
      CustomTextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_myInfo;
      CustomTextView tvMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyInfo == null) {
        break missingId;
      }

      id = R.id.tv_permission_management;
      CustomTextView tvPermissionManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionManagement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eleven lookups have succeeded.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivBack, relTitle, tvAboutUs,
          tvAccountSetting, tvAgreement, tvDisclaimer, tvLoginOut, tvMyInfo,
          tvPermissionManagement, tvPrivacy, tvTitle);
    }
    // This runs only after a break. getResourceName gives the ID's full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
