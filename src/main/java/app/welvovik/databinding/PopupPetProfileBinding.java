/*
 * Wraps the popup_pet_profile layout, exposing ten id-bearing views and the root ConstraintLayout
 * through final, non-null fields. Instances come only from bind(), either called directly on an
 * existing tree or reached through inflate() after the layout resource is built. bind() resolves
 * the views in a fixed order and throws on the first one it cannot find, so no partly filled
 * binding is ever returned.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupPetProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Declared as AppCompatImageView, whereas PopupPetMusicBinding types its own iv_dismiss as
   * ImageView. Each binding casts against its own layout, so changing the widget type in this
   * layout means changing this field too.
   */
  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final ImageView ivFirstPetProfile;

  /**
   * Bound to the id layout, which is distinct from layout_pet_info and from the root. It is a
   * descendant, because the lookup in bind() searches only below rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeConstraintLayout layoutPetInfo;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvDigitalHealthManagement;

  @NonNull
  public final CustomTextView tvOk;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPetName;

  /**
   * Private, so bind() is the only caller, and every argument has already passed a null check.
   */
  private PopupPetProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull AppCompatImageView ivDismiss, @NonNull ImageView ivFirstPetProfile,
      @NonNull ConstraintLayout layout, @NonNull ShapeConstraintLayout layoutPetInfo,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvDigitalHealthManagement,
      @NonNull CustomTextView tvOk, @NonNull CustomTextView tvPetInfo,
      @NonNull CustomTextView tvPetName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDismiss = ivDismiss;
    this.ivFirstPetProfile = ivFirstPetProfile;
    this.layout = layout;
    this.layoutPetInfo = layoutPetInfo;
    this.tvCancel = tvCancel;
    this.tvDigitalHealthManagement = tvDigitalHealthManagement;
    this.tvOk = tvOk;
    this.tvPetInfo = tvPetInfo;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root has no parent LayoutParams and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is this layout's root and not the parent.
    // Parent, when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.popup_pet_profile, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below with id still set, which skips the return.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_first_pet_profile;
      ImageView ivFirstPetProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPetProfile == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_pet_info;
      ShapeConstraintLayout layoutPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_digital_health_management;
      CustomTextView tvDigitalHealthManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalHealthManagement == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      CustomTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Ids are matched exactly as written, including mixed case such as tv_petInfo and
      // tv_petName. Renaming one in the layout without updating these references breaks the build,
      // because the R.id field would no longer exist.
      id = R.id.tv_petInfo;
      CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // Cast only after all ten lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at this point rather than a missing-view error.
      return new PopupPetProfileBinding((ConstraintLayout) rootView, ivAvatar, ivDismiss,
          ivFirstPetProfile, layout, layoutPetInfo, tvCancel, tvDigitalHealthManagement, tvOk,
          tvPetInfo, tvPetName);
    }
    // Converts the failing id into its package:type/entry resource name for the error message. If
    // iv_avatar is absent, for instance, it is the first lookup, so it is reported regardless of
    // what else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
