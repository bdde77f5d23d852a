/*
 * Gives typed references to eleven views of the activity_physical_sign_recognition layout under a
 * ConstraintLayout root. Calls run from inflate into bind, which finds each view by id in
 * declaration order and builds the binding only when all of them are present. Any absent id stops
 * construction with an exception naming that id, so callers never receive a partly filled binding.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityPhysicalSignRecognitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivForwardRotation;

  @NonNull
  public final ImageView ivReverseRotation;

  @NonNull
  public final ImageView ivSignsTitle;

  /**
   * A FrameLayout container held by reference only; nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout layoutSignsScan;

  @NonNull
  public final ShapeLinearLayout linPetInfo;

  /**
   * This class only stores the reference; setting up the list is left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvSignsText;

  /**
   * Private, so the sole way in is bind, which calls this only after every lookup has returned a
   * view.
   */
  private ActivityPhysicalSignRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivChange,
      @NonNull ImageView ivForwardRotation, @NonNull ImageView ivReverseRotation,
      @NonNull ImageView ivSignsTitle, @NonNull FrameLayout layoutSignsScan,
      @NonNull ShapeLinearLayout linPetInfo, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvSignsText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivForwardRotation = ivForwardRotation;
    this.ivReverseRotation = ivReverseRotation;
    this.ivSignsTitle = ivSignsTitle;
    this.layoutSignsScan = layoutSignsScan;
    this.linPetInfo = linPetInfo;
    this.recyclerView = recyclerView;
    this.tvPetName = tvPetName;
    this.tvSignsText = tvSignsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which inflate obtains from the layout.
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalSignRecognitionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container is given, so the new root stays detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalSignRecognitionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, because attaching here would make the
    // call return parent and bind would then inspect the wrong view.
    View root = inflater.inflate(R.layout.activity_physical_sign_recognition, parent, false);
    if (attachToParent) {
      // parent must not be null on this path, since the root is added to it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root holding all eleven ids below it. The order of checks sets
   * which name is reported: with both iv_change and tv_signs_text missing, iv_change is checked
   * first and is the one named.
   */
  @NonNull
  public static ActivityPhysicalSignRecognitionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_forward_rotation;
      ImageView ivForwardRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardRotation == null) {
        break missingId;
      }

      id = R.id.iv_reverse_rotation;
      ImageView ivReverseRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivReverseRotation == null) {
        break missingId;
      }

      id = R.id.iv_signs_title;
      ImageView ivSignsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSignsTitle == null) {
        break missingId;
      }

      id = R.id.layout_signs_scan;
      FrameLayout layoutSignsScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignsScan == null) {
        break missingId;
      }

      id = R.id.lin_petInfo;
      ShapeLinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_signs_text;
      CustomTextView tvSignsText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignsText == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout; any other type
      // throws ClassCastException even after every lookup succeeded.
      return new ActivityPhysicalSignRecognitionBinding((ConstraintLayout) rootView, ivAvatar,
          ivBack, ivChange, ivForwardRotation, ivReverseRotation, ivSignsTitle, layoutSignsScan,
          linPetInfo, recyclerView, tvPetName, tvSignsText);
    }
    // The full package:type/entry name makes the failure readable without looking up the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
