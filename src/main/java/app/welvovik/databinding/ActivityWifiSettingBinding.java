/*
 * Gives typed access to the eight required views of the activity_wifi_setting layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and defers to bind. bind resolves the views
 * one id at a time in a fixed order, and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. Fields are final and set only by the
 * private constructor, so a binding never exists with a view missing.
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

import com.lihang.ShadowLayout;

@SuppressWarnings("unused")
public final class ActivityWifiSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as ShadowLayout, so bind's lookup for iv_wifi_mistake needs a view of that class under
   * this id, or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final ShadowLayout ivWifiMistake;

  @NonNull
  public final LinearLayout layoutFrequencyBand;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirmAddress;

  @NonNull
  public final CustomTextView tvFrequencyBand;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWifiName;

  private ActivityWifiSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ShadowLayout ivWifiMistake, @NonNull LinearLayout layoutFrequencyBand,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvConfirmAddress,
      @NonNull CustomTextView tvFrequencyBand, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvWifiName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivWifiMistake = ivWifiMistake;
    this.layoutFrequencyBand = layoutFrequencyBand;
    this.tvCancel = tvCancel;
    this.tvConfirmAddress = tvConfirmAddress;
    this.tvFrequencyBand = tvFrequencyBand;
    this.tvTitle = tvTitle;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment, when requested, happens through addView, so
    // the returned root is the layout's own root.
    View root = inflater.inflate(R.layout.activity_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root itself, since the lookups search inside it and the
   * constructor call casts it to ConstraintLayout.
   */
  @NonNull
  public static ActivityWifiSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written before its lookup so that, after a break, the variable still holds the
      // id that failed.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wifi_mistake;
      ShadowLayout ivWifiMistake = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiMistake == null) {
        break missingId;
      }

      id = R.id.layout_frequency_band;
      LinearLayout layoutFrequencyBand = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequencyBand == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm_address;
      CustomTextView tvConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAddress == null) {
        break missingId;
      }

      id = R.id.tv_frequency_band;
      CustomTextView tvFrequencyBand = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyBand == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      CustomTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws a
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityWifiSettingBinding((ConstraintLayout) rootView, ivBack, ivWifiMistake,
          layoutFrequencyBand, tvCancel, tvConfirmAddress, tvFrequencyBand, tvTitle, tvWifiName);
    }
    // Turns the numeric id into its resource name for the exception message, such as one ending in
    // id/tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
