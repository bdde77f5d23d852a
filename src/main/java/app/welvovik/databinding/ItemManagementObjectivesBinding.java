/*
 * Exposes the three text views of the item_management_objectives layout through a typed binding
 * with a ConstraintLayout root. Inflate builds the tree and passes it to bind, which finds each
 * view by id and fails fast on the first one that is missing. A binding that is returned always
 * holds all three views.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ItemManagementObjectivesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each text view field is final and set once in the constructor, so a binding stays tied to the
   * one tree it was built from.
   */
  @NonNull
  public final CustomTextView tvDetail;

  @NonNull
  public final CustomTextView tvStage;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemManagementObjectivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvDetail, @NonNull CustomTextView tvStage,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvStage = tvStage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagementObjectivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagementObjectivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the parent only supplies layout params, and
    // attachToParent true then calls addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.item_management_objectives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagementObjectivesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order tv_detail, tv_stage, tv_title decides which id the error reports when more than
      // one is missing: tv_detail wins if all three are absent.
      id = R.id.tv_detail;
      CustomTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      CustomTextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout: bind only works on a root of that type and throws
      // ClassCastException otherwise.
      return new ItemManagementObjectivesBinding((ConstraintLayout) rootView, tvDetail, tvStage,
          tvTitle);
    }
    // Turns the numeric id into its package:type/entry name so the failure points to a readable
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
