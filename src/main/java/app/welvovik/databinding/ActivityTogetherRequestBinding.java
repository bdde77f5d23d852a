/*
 * Gives typed references to the five views of the activity_together_request layout, which has a
 * LinearLayout root: four buttons and a text view. Both inflate overloads inflate the layout and
 * hand it to bind, and bind can also wrap a view inflated elsewhere. bind checks each child in
 * declaration order and returns an instance only when all are present; otherwise it throws, naming
 * the first one missing.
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

/**
 * Every public field is final and non-null once an instance exists.
 */
public final class ActivityTogetherRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelTogetherSuccessJob;

  @NonNull
  public final Button btnCleanLog;

  @NonNull
  public final Button btnTogetherFailed;

  @NonNull
  public final Button btnTogetherSuccess;

  @NonNull
  public final TextView tvLog;

  /**
   * Private so that construction happens only through bind's checks.
   */
  private ActivityTogetherRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelTogetherSuccessJob, @NonNull Button btnCleanLog,
      @NonNull Button btnTogetherFailed, @NonNull Button btnTogetherSuccess,
      @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.btnCancelTogetherSuccessJob = btnCancelTogetherSuccessJob;
    this.btnCleanLog = btnCleanLog;
    this.btnTogetherFailed = btnTogetherFailed;
    this.btnTogetherSuccess = btnTogetherSuccess;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTogetherRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTogetherRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned root is the inflated view rather than the parent;
    // attachment, if asked for, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_together_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTogetherRequestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Only a null lookup exits this block normally; success returns from inside it.
    missingId: {
      id = R.id.btnCancelTogetherSuccessJob;
      // The search covers rootView's children and deeper views, not rootView itself.
      Button btnCancelTogetherSuccessJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTogetherSuccessJob == null) {
        break missingId;
      }

      id = R.id.btnCleanLog;
      Button btnCleanLog = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanLog == null) {
        break missingId;
      }

      id = R.id.btnTogetherFailed;
      Button btnTogetherFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnTogetherFailed == null) {
        break missingId;
      }

      id = R.id.btnTogetherSuccess;
      Button btnTogetherSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnTogetherSuccess == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // Reached only with all five lookups non-null.
      return new ActivityTogetherRequestBinding((LinearLayout) rootView,
          btnCancelTogetherSuccessJob, btnCleanLog, btnTogetherFailed, btnTogetherSuccess, tvLog);
    }
    // For example, with btnCleanLog absent, the first lookup passes, the second breaks, and its
    // full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
