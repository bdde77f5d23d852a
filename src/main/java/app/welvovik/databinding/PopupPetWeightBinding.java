/*
 * Holds typed references to the views of the popup_pet_weight layout, so callers reach them
 * without repeated lookups. Both inflate methods build the view tree and pass it to bind. bind
 * resolves six required child views by id and stops with an exception at the first one that is
 * absent. A returned instance therefore has every field set, and it never changes after
 * construction.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RulerView;

import com.hjq.shape.view.ShapeTextView;

public final class PopupPetWeightBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the passed view to LinearLayout, so any other root
   * type raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RulerView birthRulerView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final CustomTextView tvLbs;

  @NonNull
  public final CustomTextView tvWeight;

  @NonNull
  public final CustomTextView weight;

  private PopupPetWeightBinding(@NonNull LinearLayout rootView,
      @NonNull RulerView birthRulerView, @NonNull AppCompatImageView ivDismiss,
      @NonNull ShapeTextView tvConfirm, @NonNull CustomTextView tvLbs,
      @NonNull CustomTextView tvWeight, @NonNull CustomTextView weight) {
    this.rootView = rootView;
    this.birthRulerView = birthRulerView;
    this.ivDismiss = ivDismiss;
    this.tvConfirm = tvConfirm;
    this.tvLbs = tvLbs;
    this.tvWeight = tvWeight;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached. A non-null parent only supplies the layout params for
    // the root, and any attaching is done below with addView.
    View root = inflater.inflate(R.layout.popup_pet_weight, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetWeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if birthRulerView is found but iv_dismiss is not, id still holds R.id.iv_dismiss
    // when the break runs. The error names that entry, and the four later lookups are skipped.
    missingId: {
      id = R.id.birthRulerView;
      RulerView birthRulerView = ViewBindings.findChildViewById(rootView, id);
      if (birthRulerView == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_lbs;
      CustomTextView tvLbs = ViewBindings.findChildViewById(rootView, id);
      if (tvLbs == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      CustomTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.weight;
      CustomTextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new PopupPetWeightBinding((LinearLayout) rootView, birthRulerView, ivDismiss,
          tvConfirm, tvLbs, tvWeight, weight);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
