/*
 * Binds a layout of five Buttons and a TextView under a LinearLayout root to typed fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds each view by ID and
 * returns a fully populated instance. If any view is absent, it throws an exception naming the
 * first missing ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class ActivitySingleRequestBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelEnqueueJob;

  @NonNull
  public final Button btnCleanLog;

  @NonNull
  public final Button btnEnqueue;

  @NonNull
  public final Button btnExecute;

  @NonNull
  public final Button btnExecuteOrigin;

  @NonNull
  public final TextView tvLog;

  private ActivitySingleRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelEnqueueJob, @NonNull Button btnCleanLog, @NonNull Button btnEnqueue,
      @NonNull Button btnExecute, @NonNull Button btnExecuteOrigin, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.btnCancelEnqueueJob = btnCancelEnqueueJob;
    this.btnCleanLog = btnCleanLog;
    this.btnEnqueue = btnEnqueue;
    this.btnExecute = btnExecute;
    this.btnExecuteOrigin = btnExecuteOrigin;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns this layout's root rather than the parent.
    // Attaching is then done by addView.
    View root = inflater.inflate(R.layout.activity_single_request, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // On each failed lookup, id still holds the ID just searched, and the break skips the
    // constructor. For example, a layout missing only btnExecute finds btnCancelEnqueueJob,
    // btnCleanLog and btnEnqueue, then breaks with id set to R.id.btnExecute.
    missingId: {
      id = R.id.btnCancelEnqueueJob;
      Button btnCancelEnqueueJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEnqueueJob == null) {
        break missingId;
      }

      id = R.id.btnCleanLog;
      Button btnCleanLog = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanLog == null) {
        break missingId;
      }

      id = R.id.btnEnqueue;
      Button btnEnqueue = ViewBindings.findChildViewById(rootView, id);
      if (btnEnqueue == null) {
        break missingId;
      }

      id = R.id.btnExecute;
      Button btnExecute = ViewBindings.findChildViewById(rootView, id);
      if (btnExecute == null) {
        break missingId;
      }

      id = R.id.btnExecuteOrigin;
      Button btnExecuteOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnExecuteOrigin == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySingleRequestBinding((LinearLayout) rootView, btnCancelEnqueueJob,
          btnCleanLog, btnEnqueue, btnExecute, btnExecuteOrigin, tvLog);
    }
    // This is reached only through a break. The message carries the resource name of the missing
    // ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
