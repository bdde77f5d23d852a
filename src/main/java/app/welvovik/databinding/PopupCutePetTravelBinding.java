/*
 * Connects the three required views of layout popup_cute_pet_travel to fields of one object whose
 * root is a ShapeLinearLayout: a ShapeFrameLayout, a ShapeView and a CustomTextView. inflate hands
 * the new root to bind, which finds each id in order and builds the object only when all three are
 * present. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

public final class PopupCutePetTravelBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeFrameLayout layoutStatus;

  @NonNull
  public final ShapeView svStatus;

  @NonNull
  public final CustomTextView tvStatus;

  private PopupCutePetTravelBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeFrameLayout layoutStatus, @NonNull ShapeView svStatus,
      @NonNull CustomTextView tvStatus) {
    this.rootView = rootView;
    this.layoutStatus = layoutStatus;
    this.svStatus = svStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCutePetTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCutePetTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; adding to it happens below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_cute_pet_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCutePetTravelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Checked first, so if layout_status and tv_status are both absent the error names
      // layout_status.
      id = R.id.layout_status;
      ShapeFrameLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.sv_status;
      ShapeView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ShapeLinearLayout.
      return new PopupCutePetTravelBinding((ShapeLinearLayout) rootView, layoutStatus, svStatus,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
