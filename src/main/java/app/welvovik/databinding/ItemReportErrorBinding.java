/*
 * Binds the item_report_error layout, a LinearLayout holding an ImageView and three CustomTextView
 * children, to typed final fields. inflate builds the tree, and bind resolves each child by id in
 * a fixed order. bind then either returns the filled holder or throws, naming the first id it
 * could not find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ItemReportErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReportError;

  @NonNull
  public final CustomTextView tvNetworkError;

  @NonNull
  public final CustomTextView tvRegenerate;

  @NonNull
  public final CustomTextView tvReport;

  private ItemReportErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReportError, @NonNull CustomTextView tvNetworkError,
      @NonNull CustomTextView tvRegenerate, @NonNull CustomTextView tvReport) {
    this.rootView = rootView;
    this.ivReportError = ivReportError;
    this.tvNetworkError = tvNetworkError;
    this.tvRegenerate = tvRegenerate;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when a parent
    // is given, so bind always sees item_report_error's own root.
    View root = inflater.inflate(R.layout.item_report_error, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_report_error;
      ImageView ivReportError = ViewBindings.findChildViewById(rootView, id);
      if (ivReportError == null) {
        break missingId;
      }

      id = R.id.tv_networkError;
      CustomTextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_regenerate;
      CustomTextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegenerate == null) {
        break missingId;
      }

      id = R.id.tv_report;
      CustomTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type.
      return new ItemReportErrorBinding((LinearLayout) rootView, ivReportError, tvNetworkError,
          tvRegenerate, tvReport);
    }
    // getResourceName turns the failed integer id into its full resource name, so the exception is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
