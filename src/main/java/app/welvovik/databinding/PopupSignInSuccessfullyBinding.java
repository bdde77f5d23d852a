/*
 * Binds the popup_sign_in_successfully layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up five required children by id and passes
 * them, with the root, to the private constructor. Callers then reach the popup's root through
 * getRoot and its children through the public final fields.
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
import app.welvovik.widget.CustomTextView;

public final class PopupSignInSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivLuckyBag;

  @NonNull
  public final ImageView ivSignInSuccessfully;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvTaskReward;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field refers
   * to a real view for the lifetime of the binding.
   */
  private PopupSignInSuccessfullyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDismiss, @NonNull ImageView ivLuckyBag,
      @NonNull ImageView ivSignInSuccessfully, @NonNull CustomTextView tvConfirm,
      @NonNull CustomTextView tvTaskReward) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivLuckyBag = ivLuckyBag;
    this.ivSignInSuccessfully = ivSignInSuccessfully;
    this.tvConfirm = tvConfirm;
    this.tvTaskReward = tvTaskReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSignInSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent layout params to give the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSignInSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // stays false here and is done below with addView, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_sign_in_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSignInSuccessfullyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was missing.
    // Reaching the return means all five views were found.
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_lucky_bag;
      ImageView ivLuckyBag = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyBag == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_successfully;
      ImageView ivSignInSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInSuccessfully == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      CustomTextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PopupSignInSuccessfullyBinding((ConstraintLayout) rootView, ivDismiss, ivLuckyBag,
          ivSignInSuccessfully, tvConfirm, tvTaskReward);
    }
    // Example: with no iv_lucky_bag child, id is still R.id.iv_lucky_bag, and getResourceName
    // returns a name of the form package:id/iv_lucky_bag, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
