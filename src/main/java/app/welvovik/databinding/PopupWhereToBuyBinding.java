/*
 * Inflates popup_where_to_buy and wraps only its root, a ShapeLinearLayout; no child views are
 * looked up or exposed.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.welvovik.R;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupWhereToBuyBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  private PopupWhereToBuyBinding(@NonNull ShapeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWhereToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWhereToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters. Attaching happens in the next step and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.popup_where_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWhereToBuyBinding bind(@NonNull View rootView) {
    // This single check replaces per-child lookups. A null view fails with the message rootView,
    // and a non-null view of another class fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupWhereToBuyBinding((ShapeLinearLayout) rootView);
  }
}
