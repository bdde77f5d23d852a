/*
 * Binds the popup_travel_sharing layout to typed fields: a ShapeLinearLayout bottom section and a
 * cancel text view under a ConstraintLayout root. inflate creates the view tree and passes the
 * root to bind, which requires both children to be present before building the binding.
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

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupTravelSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final CustomTextView tvCancel;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private PopupTravelSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull CustomTextView tvCancel) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTravelSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTravelSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_travel_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTravelSharingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // layout_bottom is checked before tv_cancel, so when both are absent only layout_bottom is
    // reported.
    missingId: {
      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new PopupTravelSharingBinding((ConstraintLayout) rootView, layoutBottom, tvCancel);
    }
    // id still holds the lookup that failed, so the message names that missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
