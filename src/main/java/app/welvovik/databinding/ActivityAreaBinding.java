/*
 * Wraps a layout whose root is itself a FragmentContainerView. inflate builds
 * R.layout.activity_area, attaches it to a parent only on request, and then calls bind. No child
 * lookup happens, so rootView and fragmentContainerView refer to the same view object.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.welvovik.R;

public final class ActivityAreaBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityAreaBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the container itself. The parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaBinding bind(@NonNull View rootView) {
    // Fails with a message naming the argument before the cast below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the container. A layout whose root is some other view type throws
    // ClassCastException here.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityAreaBinding((FragmentContainerView) rootView, fragmentContainerView);
  }
}
