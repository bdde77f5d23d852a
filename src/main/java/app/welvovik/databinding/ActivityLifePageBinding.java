/*
 * Binds the life-page layout, which exposes no child views, so the binding only wraps its root.
 * Inflate builds R.layout.activity_life_page and passes it to bind, which checks the root for null
 * and casts it to ConstraintLayout.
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

public final class ActivityLifePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLifePageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_life_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifePageBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is this explicit null test on the root. It throws a
    // NullPointerException whose message is simply rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLifePageBinding((ConstraintLayout) rootView);
  }
}
