/*
 * Gives typed access to the six required views of the permission management layout: three
 * SwitchButton toggles, a back image, a title container and a title text. Either inflate overload
 * builds the tree from R.layout.activity_permission_management and then calls bind. bind looks
 * each view up under the root and only constructs the binding when all of them are present;
 * otherwise it throws, naming the first missing ID.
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
import app.welvovik.utils.SwitchButton;
import app.welvovik.widget.CustomTextView;

public final class ActivityPermissionManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton btnAudio;

  @NonNull
  public final SwitchButton btnAuthorization;

  @NonNull
  public final SwitchButton btnVoiceBroadcast;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityPermissionManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton btnAudio, @NonNull SwitchButton btnAuthorization,
      @NonNull SwitchButton btnVoiceBroadcast, @NonNull ImageView ivBack,
      @NonNull RelativeLayout relTitle, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnAuthorization = btnAuthorization;
    this.btnVoiceBroadcast = btnVoiceBroadcast;
    this.ivBack = ivBack;
    this.relTitle = relTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and the caller must place it in a window or
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the return value as the inflated
    // root, not the parent, whatever attachToParent is. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_permission_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order btn_audio, btn_authorization, btn_voice_broadcast, iv_back,
    // rel_title, tv_title. The first null result breaks out with id left at that view's ID, so
    // only the earliest missing view is reported.
    missingId: {
      id = R.id.btn_audio;
      SwitchButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_authorization;
      SwitchButton btnAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorization == null) {
        break missingId;
      }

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

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only runs once all six lookups returned non-null views; the root must really be a
      // ConstraintLayout or the cast fails.
      return new ActivityPermissionManagementBinding((ConstraintLayout) rootView, btnAudio,
          btnAuthorization, btnVoiceBroadcast, ivBack, relTitle, tvTitle);
    }
    // getResourceName turns the int ID into a readable name for the error message; it throws its
    // own exception if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
