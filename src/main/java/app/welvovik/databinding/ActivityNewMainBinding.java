/*
 * Binds the activity_new_main layout's app bar text, result text and two buttons to typed fields.
 * It follows the same inflate-then-bind path as the add-pet binding.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appBar;

  @NonNull
  public final TextView resultV;

  @NonNull
  public final Button toFlutter;

  @NonNull
  public final Button toFlutterFragment;

  /**
   * Only bind calls this constructor, and only once all four views have been found.
   */
  private ActivityNewMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appBar,
      @NonNull TextView resultV, @NonNull Button toFlutter, @NonNull Button toFlutterFragment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.resultV = resultV;
    this.toFlutter = toFlutter;
    this.toFlutterFragment = toFlutterFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which produces a root that is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    // When attachToParent is true, the root is added to parent after inflation, and the method
    // still returns the binding rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the error, with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.app_bar;
      TextView appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.result_v;
      TextView resultV = ViewBindings.findChildViewById(rootView, id);
      if (resultV == null) {
        break missingId;
      }

      id = R.id.to_flutter;
      Button toFlutter = ViewBindings.findChildViewById(rootView, id);
      if (toFlutter == null) {
        break missingId;
      }

      id = R.id.to_flutter_fragment;
      Button toFlutterFragment = ViewBindings.findChildViewById(rootView, id);
      if (toFlutterFragment == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new ActivityNewMainBinding((ConstraintLayout) rootView, appBar, resultV, toFlutter,
          toFlutterFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, and its message ends with the full resource name
    // from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
