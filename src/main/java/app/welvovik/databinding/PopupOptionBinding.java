/*
 * Binds the popup_option layout, whose root is a ConstraintLayout, to its single ShapeRecyclerView
 * child. inflate builds the tree and passes it to bind, which throws with the id name if that
 * child is absent.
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

import com.hjq.shape.layout.ShapeRecyclerView;

public final class PopupOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  private PopupOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the popup's root as the return value. Attaching is done below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block breaks only when recyclerView is absent. It throws
    // ClassCastException at the assignment if that view is not a ShapeRecyclerView.
    missingId: {
      id = R.id.recyclerView;
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupOptionBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
