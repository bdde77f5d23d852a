/*
 * Binds the item_report layout, a LinearLayout holding one ConstraintLayout and three
 * CustomTextView children, to typed final fields. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every child by id and fails fast if any is absent. bind can
 * also wrap a tree inflated elsewhere.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCheck;

  @NonNull
  public final CustomTextView tvBack;

  @NonNull
  public final CustomTextView tvCheck;

  @NonNull
  public final CustomTextView tvReport;

  private ItemReportBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutCheck, @NonNull CustomTextView tvBack,
      @NonNull CustomTextView tvCheck, @NonNull CustomTextView tvReport) {
    this.rootView = rootView;
    this.layoutCheck = layoutCheck;
    this.tvBack = tvBack;
    this.tvCheck = tvCheck;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching stays false, so the inflater returns
    // the layout's own root, which addView then attaches when asked.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent only the first one met is
      // reported.
      id = R.id.layout_check;
      ConstraintLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.tv_back;
      CustomTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_check;
      CustomTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_report;
      CustomTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemReportBinding((LinearLayout) rootView, layoutCheck, tvBack, tvCheck, tvReport);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
