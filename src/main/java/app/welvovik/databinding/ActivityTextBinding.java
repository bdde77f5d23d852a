/*
 * Wraps a layout whose root is a FrameLayout and exposes that root twice, through getRoot and as
 * fl. bind does no child lookups, only a null check and a cast.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.welvovik.R;

public final class ActivityTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fl;

  private ActivityTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl) {
    this.rootView = rootView;
    this.fl = fl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding bind(@NonNull View rootView) {
    // The explicit check fails fast with the name rootView when a null slips past the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fl is the root view itself, not a child, so fl and getRoot return the same object. The cast
    // throws ClassCastException if the root is another type.
    FrameLayout fl = (FrameLayout) rootView;

    return new ActivityTextBinding((FrameLayout) rootView, fl);
  }
}
