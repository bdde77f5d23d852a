/*
 * Wraps the popup_petname_input layout and gives typed access to its edit field, dismiss image,
 * two action texts and title. inflate builds the tree and hands it to bind. bind checks five ids
 * in a fixed order and throws on the first one missing, so a binding that is returned has every
 * field filled. The instance is read-only once built.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;

public final class PopupPetnameInputBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ShapeConstraintLayout, which throws
   * ClassCastException for any other root class.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeEditText etPetName;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupPetnameInputBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeEditText etPetName, @NonNull ImageView ivDismiss,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvConfirm,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etPetName = etPetName;
    this.ivDismiss = ivDismiss;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetnameInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetnameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater only borrows parent for layout params.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.popup_petname_input, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetnameInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if et_petName and iv_dismiss resolve but tv_cancel does not, the break leaves id at
    // R.id.tv_cancel. tv_confirm and tv_title are then never searched.
    missingId: {
      id = R.id.et_petName;
      ShapeEditText etPetName = ViewBindings.findChildViewById(rootView, id);
      if (etPetName == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor arguments must keep this order. tvCancel and tvConfirm share a type, so
      // swapping them would still compile.
      return new PopupPetnameInputBinding((ShapeConstraintLayout) rootView, etPetName, ivDismiss,
          tvCancel, tvConfirm, tvTitle);
    }
    // Builds the error text from the resource name of whichever id last failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
