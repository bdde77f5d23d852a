/*
 * Binds the item_select_problem layout to typed fields. inflate builds the view tree from that
 * layout and hands the root to bind. bind casts the root to ConstraintLayout and finds four
 * required children below it, including a LinearLayout named itemLayout. A missing child stops
 * bind with a NullPointerException that names the first absent ID in lookup order.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ItemSelectProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final CustomTextView tvNumber;

  @NonNull
  public final CustomTextView tvReferences;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemSelectProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull CustomTextView tvNumber,
      @NonNull CustomTextView tvReferences, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvNumber = tvNumber;
    this.tvReferences = tvReferences;
    this.tvTitle = tvTitle;
  }

  /**
   * Gives back the ConstraintLayout root. This view is distinct from itemLayout, which bind finds
   * among the root's descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately with addView when
    // attachToParent is true, so bind receives the inflated root either way.
    View root = inflater.inflate(R.layout.item_select_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike bindings whose itemLayout is the root itself, here item_layout is searched for below
   * rootView. This means it must be a descendant with that ID. The lookup order is item_layout,
   * tv_number, tv_references, tv_title.
   */
  @NonNull
  public static ItemSelectProblemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_number;
      CustomTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_references;
      CustomTextView tvReferences = ViewBindings.findChildViewById(rootView, id);
      if (tvReferences == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four children are found. A root of the
      // wrong type therefore surfaces here, as ClassCastException, instead of as a missing-view
      // error.
      return new ItemSelectProblemBinding((ConstraintLayout) rootView, itemLayout, tvNumber,
          tvReferences, tvTitle);
    }
    // Example: item_layout and tv_number are found but tv_references is missing. id then holds
    // R.id.tv_references, getResourceName turns it into a package:id/tv_references string, and
    // tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
