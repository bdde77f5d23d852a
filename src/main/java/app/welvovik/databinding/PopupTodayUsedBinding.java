/*
 * Binds the popup_today_used layout to typed fields for three text views under a ConstraintLayout
 * root. inflate creates the view tree and passes its root to bind. bind finds each text view by id
 * and builds the binding only when all three exist.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class PopupTodayUsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvComeBack;

  @NonNull
  public final CustomTextView tvDismiss;

  @NonNull
  public final CustomTextView tvUsedUpToday;

  /**
   * Reached only from bind after all three lookups return non-null.
   */
  private PopupTodayUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvComeBack, @NonNull CustomTextView tvDismiss,
      @NonNull CustomTextView tvUsedUpToday) {
    this.rootView = rootView;
    this.tvComeBack = tvComeBack;
    this.tvDismiss = tvDismiss;
    this.tvUsedUpToday = tvUsedUpToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTodayUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTodayUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_today_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTodayUsedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this block skips the constructor call and lands on the exception code, with
    // id set to whichever lookup failed.
    missingId: {
      id = R.id.tv_come_back;
      CustomTextView tvComeBack = ViewBindings.findChildViewById(rootView, id);
      if (tvComeBack == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      CustomTextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_used_up_today;
      CustomTextView tvUsedUpToday = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedUpToday == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PopupTodayUsedBinding((ConstraintLayout) rootView, tvComeBack, tvDismiss,
          tvUsedUpToday);
    }
    // Example: if tv_dismiss is absent, tv_come_back is found, the break leaves id as
    // R.id.tv_dismiss, and getResourceName yields a name of the form package:id/tv_dismiss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
