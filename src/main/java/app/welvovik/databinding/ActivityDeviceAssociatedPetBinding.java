/*
 * Binds the twelve required child views of the activity_device_associated_pet layout to final
 * public fields. inflate creates the layout from its resource and passes the new root to bind,
 * which can also be used alone on an existing tree. bind finds each id in a fixed order beneath
 * the root, constructs the binding only when all twelve are present, and otherwise throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * Fields are final and set only by the private constructor, so the held views never change for the
 * life of the instance.
 */
public final class ActivityDeviceAssociatedPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDeviceSuccess;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAddPet;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutList;

  /**
   * Held exactly as found; nothing here attaches an adapter or layout manager, so that setup is
   * left to the code using the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvAddDeviceSuccess;

  @NonNull
  public final CustomTextView tvAddDeviceSuccessText;

  @NonNull
  public final CustomTextView tvConfirmBinding;

  @NonNull
  public final CustomTextView tvCreatePet;

  @NonNull
  public final CustomTextView tvReturnToDeviceList;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityDeviceAssociatedPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddDeviceSuccess, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutAddPet, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutList, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvAddDeviceSuccess, @NonNull CustomTextView tvAddDeviceSuccessText,
      @NonNull CustomTextView tvConfirmBinding, @NonNull CustomTextView tvCreatePet,
      @NonNull CustomTextView tvReturnToDeviceList, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAddDeviceSuccess = ivAddDeviceSuccess;
    this.ivBack = ivBack;
    this.layoutAddPet = layoutAddPet;
    this.layoutEmpty = layoutEmpty;
    this.layoutList = layoutList;
    this.recyclerView = recyclerView;
    this.tvAddDeviceSuccess = tvAddDeviceSuccess;
    this.tvAddDeviceSuccessText = tvAddDeviceSuccessText;
    this.tvConfirmBinding = tvConfirmBinding;
    this.tvCreatePet = tvCreatePet;
    this.tvReturnToDeviceList = tvReturnToDeviceList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAssociatedPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root's layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAssociatedPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment always off so the returned view is the layout root itself; parent,
    // when given, is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_associated_pet, parent, false);
    // If the caller asks for attachment, parent must be non-null, since addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root passed to bind is the layout's ConstraintLayout, which bind's final cast requires.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAssociatedPetBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // Each step below sets id and then looks it up; a null result breaks out of this labeled block
    // to the throw after it.
    missingId: {
      // With more than one view absent, only the first in this order is named; for example,
      // missing layout_empty and tv_title gives an error for layout_empty, after the first four
      // lookups have succeeded.
      id = R.id.iv_add_device_success;
      ImageView ivAddDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_add_pet;
      LinearLayout layoutAddPet = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPet == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      // This id is spelled recyclerView in the layout, unlike the underscore style of its
      // neighbours, and the lookup must match that exact name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_device_success;
      CustomTextView tvAddDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.tv_add_device_success_text;
      CustomTextView tvAddDeviceSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceSuccessText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_binding;
      CustomTextView tvConfirmBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBinding == null) {
        break missingId;
      }

      id = R.id.tv_create_pet;
      CustomTextView tvCreatePet = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePet == null) {
        break missingId;
      }

      id = R.id.tv_return_to_device_list;
      CustomTextView tvReturnToDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnToDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all twelve lookups return non-null; the cast fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityDeviceAssociatedPetBinding((ConstraintLayout) rootView, ivAddDeviceSuccess,
          ivBack, layoutAddPet, layoutEmpty, layoutList, recyclerView, tvAddDeviceSuccess,
          tvAddDeviceSuccessText, tvConfirmBinding, tvCreatePet, tvReturnToDeviceList, tvTitle);
    }
    // Resolves the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so no partly filled binding
    // ever leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
