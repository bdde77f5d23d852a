/*
 * Gives typed access to the popup_activity_rules layout: its FrameLayout root and the tv_dismiss
 * text view. Both inflate overloads end in bind, the one place that checks the view exists and
 * builds the instance.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class PopupActivityRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView tvDismiss;

  /**
   * Private; bind supplies both arguments only after confirming tv_dismiss was found.
   */
  private PopupActivityRulesBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView tvDismiss) {
    this.rootView = rootView;
    this.tvDismiss = tvDismiss;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActivityRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActivityRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, so the returned view is the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.popup_activity_rules, parent, false);
    // parent must be non-null here; a null parent with true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActivityRulesBinding bind(@NonNull View rootView) {
    int id;
    // If tv_dismiss is absent no binding is built, and control goes to the throw below.
    missingId: {
      id = R.id.tv_dismiss;
      CustomTextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      return new PopupActivityRulesBinding((FrameLayout) rootView, tvDismiss);
    }
    // Converts the numeric id to its resource name for the message; an id unknown to these
    // resources would itself make getResourceName throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
