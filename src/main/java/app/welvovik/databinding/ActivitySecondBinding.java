/*
 * Binds a layout whose root LinearLayout is itself the only bound view, so revealContent and
 * getRoot return the same object. No child lookups happen; bind only checks for null and casts the
 * root.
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

public final class ActivitySecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout revealContent;

  private ActivitySecondBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout revealContent) {
    this.rootView = rootView;
    this.revealContent = revealContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than the parent. Attaching is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail on a null view, and a cast of null succeeds.
    // Without this check, a binding with null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException when the root is not a LinearLayout, which is the only
    // way a non-null view can fail here.
    LinearLayout revealContent = (LinearLayout) rootView;

    return new ActivitySecondBinding((LinearLayout) rootView, revealContent);
  }
}
