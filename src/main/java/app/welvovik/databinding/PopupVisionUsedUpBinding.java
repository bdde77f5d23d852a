/*
 * Wraps an inflated popup_vision_used_up layout, whose root must be a LinearLayout, and exposes
 * ten of its descendants as final fields so callers can reach them without repeated id lookups.
 * Both inflate overloads funnel into bind, which resolves every child once. bind either returns a
 * fully populated instance or throws, and the fields then stay fixed to those views for the life
 * of the instance.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.LoadingView;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class PopupVisionUsedUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ShapeFrameLayout layoutCode;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CustomTextView tvAddCode;

  @NonNull
  public final CustomTextView tvBecomeFree;

  @NonNull
  public final CustomTextView tvDeepExperienceOfficer;

  @NonNull
  public final CustomTextView tvTimes;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind, after each of the ten views has been found
   * non-null.
   */
  private PopupVisionUsedUpBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivQrcode, @NonNull ShapeFrameLayout layoutCode,
      @NonNull LoadingView loadingView, @NonNull CustomTextView tvAddCode,
      @NonNull CustomTextView tvBecomeFree, @NonNull CustomTextView tvDeepExperienceOfficer,
      @NonNull CustomTextView tvTimes, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.ivDismiss = ivDismiss;
    this.ivQrcode = ivQrcode;
    this.layoutCode = layoutCode;
    this.loadingView = loadingView;
    this.tvAddCode = tvAddCode;
    this.tvBecomeFree = tvBecomeFree;
    this.tvDeepExperienceOfficer = tvDeepExperienceOfficer;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVisionUsedUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root has no parent to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVisionUsedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. Attaching is always false here
    // and is done by hand below, so a true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_vision_used_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, bind still throws even though the
    // root was already added to the parent.
    return bind(root);
  }

  @NonNull
  public static PopupVisionUsedUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent, the first in this sequence is
      // the one reported. For example, without center_guideline the block exits here even if
      // tv_title is also gone.
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.layout_code;
      ShapeFrameLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_add_code;
      CustomTextView tvAddCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCode == null) {
        break missingId;
      }

      id = R.id.tv_become_free;
      CustomTextView tvBecomeFree = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeFree == null) {
        break missingId;
      }

      id = R.id.tv_deep_experience_officer;
      CustomTextView tvDeepExperienceOfficer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepExperienceOfficer == null) {
        break missingId;
      }

      id = R.id.tv_times;
      CustomTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, which is what lets every public field carry
      // @NonNull.
      return new PopupVisionUsedUpBinding((LinearLayout) rootView, centerGuideline, ivDismiss,
          ivQrcode, layoutCode, loadingView, tvAddCode, tvBecomeFree, tvDeepExperienceOfficer,
          tvTimes, tvTitle);
    }
    // id still holds the lookup that failed, for example R.id.iv_qrcode when only that image is
    // absent. getResourceName turns it into the full package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
