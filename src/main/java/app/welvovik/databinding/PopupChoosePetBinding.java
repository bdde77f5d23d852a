/*
 * Inflates or wraps the popup_choose_pet layout and exposes its LinearLayout root and four child
 * views as final fields. Both inflate overloads hand the inflated root to bind, which resolves
 * every required ID and then calls the private constructor, so a returned binding has all fields
 * non-null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.hjq.shape.view.ShapeTextView;

public final class PopupChoosePetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ivChoosePet;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final ShapeTextView tvAddPet;

  @NonNull
  public final ShapeTextView tvConfirm;

  private PopupChoosePetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ivChoosePet, @NonNull AppCompatImageView ivDismiss,
      @NonNull ShapeTextView tvAddPet, @NonNull ShapeTextView tvConfirm) {
    this.rootView = rootView;
    this.ivChoosePet = ivChoosePet;
    this.ivDismiss = ivDismiss;
    this.tvAddPet = tvAddPet;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChoosePetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChoosePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so adding to parent happens only in the branch below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_choose_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChoosePetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and falls through to the exception code with id set to the failed
    // lookup. Checks follow field order, so with iv_choose_pet present and iv_dismiss missing, the
    // message names iv_dismiss.
    missingId: {
      id = R.id.iv_choose_pet;
      AppCompatTextView ivChoosePet = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosePet == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.tv_add_pet;
      ShapeTextView tvAddPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPet == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; otherwise this cast throws ClassCastException.
      return new PopupChoosePetBinding((LinearLayout) rootView, ivChoosePet, ivDismiss, tvAddPet,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
