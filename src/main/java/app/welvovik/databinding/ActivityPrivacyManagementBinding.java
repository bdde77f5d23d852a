/*
 * Wraps the privacy-management layout so callers reach its root ConstraintLayout and three
 * children through final fields instead of repeated id lookups. Callers can inflate the layout,
 * which hands the new tree to bind, or pass an already inflated tree straight to bind. bind checks
 * every required child before it builds the object, so a returned binding never holds a null
 * field.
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
import app.welvovik.utils.SwitchButton;
import app.welvovik.widget.CustomTextView;

public final class ActivityPrivacyManagementBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the view passed to bind, cast to ConstraintLayout, so bind
   * fails with ClassCastException when the layout's root is another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton btnVoiceBroadcast;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityPrivacyManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton btnVoiceBroadcast, @NonNull ImageView ivBack,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnVoiceBroadcast = btnVoiceBroadcast;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters for
    // the root. Adding the root to the parent is left to the check below.
    View root = inflater.inflate(R.layout.activity_privacy_management, parent, false);
    // If attachToParent is true, parent must not be null. The one-argument inflate passes null
    // with false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyManagementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this block skips the constructor and leaves id on the child that was not found.
    // For example, if iv_back is absent, id is R.id.iv_back and the message ends with that id's
    // full resource name.
    missingId: {
      id = R.id.btn_voice_broadcast;
      SwitchButton btnVoiceBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceBroadcast == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPrivacyManagementBinding((ConstraintLayout) rootView, btnVoiceBroadcast,
          ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
