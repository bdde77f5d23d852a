/*
 * Wraps the item_welcome_options layout, whose binding exposes only its ConstraintLayout root:
 * inflate builds the tree and bind checks it and casts it.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.welvovik.R;

public final class ItemWelcomeOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemWelcomeOptionsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment, which needs a non-null parent,
    // happens in the check below.
    View root = inflater.inflate(R.layout.item_welcome_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeOptionsBinding bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the one case bind rejects itself, and it
    // reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemWelcomeOptionsBinding((ConstraintLayout) rootView);
  }
}
