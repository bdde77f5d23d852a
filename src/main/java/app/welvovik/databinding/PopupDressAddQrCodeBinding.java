/*
 * Binds the popup_dress_add_qr_code layout, a LinearLayout root with ten required children: a
 * Guideline, two ImageViews, a ShapeFrameLayout, a LoadingView and five CustomTextViews. Callers
 * either inflate through one of the two inflate methods or pass an existing root to bind. bind
 * checks the ids one at a time in the order of the fields, and the constructor runs only when all
 * ten were found. A missing one ends in a NullPointerException naming it.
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

public final class PopupDressAddQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Guideline draws nothing, yet it is looked up like the others, so the layout must still give
   * it this id or bind fails.
   */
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

  private PopupDressAddQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ImageView ivDismiss, @NonNull ImageView ivQrcode,
      @NonNull ShapeFrameLayout layoutCode, @NonNull LoadingView loadingView,
      @NonNull CustomTextView tvAddCode, @NonNull CustomTextView tvBecomeFree,
      @NonNull CustomTextView tvDeepExperienceOfficer, @NonNull CustomTextView tvTimes,
      @NonNull CustomTextView tvTitle) {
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
  public static PopupDressAddQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDressAddQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, which bind casts; with
    // true it would return the parent instead. attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.popup_dress_add_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDressAddQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_guideline;
      // Each lookup stores its id first, so at a break id holds exactly the id that was not found.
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
      // LoadingView is only checked for presence here; the binding does not start or stop it.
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

      // Arguments follow the constructor's parameter order; the cast needs a LinearLayout root or
      // throws ClassCastException.
      return new PopupDressAddQrCodeBinding((LinearLayout) rootView, centerGuideline, ivDismiss,
          ivQrcode, layoutCode, loadingView, tvAddCode, tvBecomeFree, tvDeepExperienceOfficer,
          tvTimes, tvTitle);
    }
    // For a layout lacking tv_times and tv_title, id stops at tv_times, and getResourceName turns
    // it into a package:id/tv_times name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
