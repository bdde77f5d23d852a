/*
 * Gives typed access to the views of the personal screen layout. Inflate creates the tree and
 * delegates to bind, which looks up three text views and two buttons by id in order and throws a
 * NullPointerException naming the first one that is absent. A returned binding therefore always
 * has every field set, with the root typed as ConstraintLayout.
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

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appBar;

  @NonNull
  public final TextView initV;

  @NonNull
  public final Button pop;

  @NonNull
  public final TextView resultV;

  @NonNull
  public final Button toFlutter;

  /**
   * Stores the views that bind resolved. It does no checks, so it depends on bind having rejected
   * nulls.
   */
  private ActivityPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appBar,
      @NonNull TextView initV, @NonNull Button pop, @NonNull TextView resultV,
      @NonNull Button toFlutter) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.initV = initV;
    this.pop = pop;
    this.resultV = resultV;
    this.toFlutter = toFlutter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching is done below and
    // only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id for the error below.
    int id;
    // Each lookup first records its id, so a break leaves the id of the failing view. For example,
    // if pop is missing, id equals R.id.pop and the error names it.
    missingId: {
      id = R.id.app_bar;
      TextView appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.init_v;
      TextView initV = ViewBindings.findChildViewById(rootView, id);
      if (initV == null) {
        break missingId;
      }

      id = R.id.pop;
      Button pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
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

      // The cast runs after all lookups, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      return new ActivityPersonalBinding((ConstraintLayout) rootView, appBar, initV, pop, resultV,
          toFlutter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
