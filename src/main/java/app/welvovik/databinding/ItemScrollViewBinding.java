/*
 * Wraps the item_scroll_view layout, whose LinearLayout root has no bound children, behind the
 * same inflate and bind calls as the other bindings.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.welvovik.R;

public final class ItemScrollViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemScrollViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself is returned. addView attaches it on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollViewBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only failure checked. A root that is not a
    // LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemScrollViewBinding((LinearLayout) rootView);
  }
}
