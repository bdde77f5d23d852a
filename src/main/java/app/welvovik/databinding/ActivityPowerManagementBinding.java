/*
 * Binds the power management layout to its switch, two text views and back image. inflate builds
 * the tree, and bind checks each child before the private constructor stores them. Any absent
 * child stops bind with an exception naming that id.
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

public final class ActivityPowerManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SwitchButton from the app's utils package rather than a platform Button, bound from the
   * btn_voice_broadcast id.
   */
  @NonNull
  public final SwitchButton btnVoiceBroadcast;

  @NonNull
  public final CustomTextView intelligentPowerManagement;

  /**
   * A plain ImageView here, while other bindings use the same iv_back id as AppCompatImageView;
   * each binding casts to its own field type, so the id alone does not fix the type.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityPowerManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton btnVoiceBroadcast, @NonNull CustomTextView intelligentPowerManagement,
      @NonNull ImageView ivBack, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnVoiceBroadcast = btnVoiceBroadcast;
    this.intelligentPowerManagement = intelligentPowerManagement;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned root is the layout's own view; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_power_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The switch is tried first and tv_title last, so with several views missing the message names
    // the earliest in this order.
    missingId: {
      id = R.id.btn_voice_broadcast;
      SwitchButton btnVoiceBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceBroadcast == null) {
        break missingId;
      }

      id = R.id.intelligent_power_management;
      CustomTextView intelligentPowerManagement = ViewBindings.findChildViewById(rootView, id);
      if (intelligentPowerManagement == null) {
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

      // Runs only after all four lookups succeeded; the root cast here throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityPowerManagementBinding((ConstraintLayout) rootView, btnVoiceBroadcast,
          intelligentPowerManagement, ivBack, tvTitle);
    }
    // Resolves the id left by the failed lookup to a full name, for example
    // app.welvovik:id/tv_title, for the unchecked exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
