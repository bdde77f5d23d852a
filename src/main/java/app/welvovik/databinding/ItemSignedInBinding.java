/*
 * Binds the item_signed_in layout to typed fields: three ImageViews, a ShapeConstraintLayout and
 * two CustomTextViews under a ConstraintLayout root. inflate builds the view tree and passes its
 * root to bind. bind looks up the six children in a fixed order and builds the holder only when
 * every one is present. At the first absent child it throws a NullPointerException naming that ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemSignedInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCouponsDouble;

  @NonNull
  public final ImageView ivSignedIn;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ShapeConstraintLayout layoutMain;

  @NonNull
  public final CustomTextView tvNumber;

  @NonNull
  public final CustomTextView tvStatus;

  private ItemSignedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCouponsDouble, @NonNull ImageView ivSignedIn, @NonNull ImageView ivStatus,
      @NonNull ShapeConstraintLayout layoutMain, @NonNull CustomTextView tvNumber,
      @NonNull CustomTextView tvStatus) {
    this.rootView = rootView;
    this.ivCouponsDouble = ivCouponsDouble;
    this.ivSignedIn = ivSignedIn;
    this.ivStatus = ivStatus;
    this.layoutMain = layoutMain;
    this.tvNumber = tvNumber;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the outer ConstraintLayout. layoutMain is a separate ShapeConstraintLayout found below
   * it, not the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignedInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the view is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item root itself while still using parent
    // for layout params. addView attaches it afterwards only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_signed_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in this order: iv_coupons_double, iv_signed_in, iv_status, layout_main,
   * tv_number, tv_status. Each reassigns id before searching, so id always matches the lookup that
   * just ran.
   */
  @NonNull
  public static ItemSignedInBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.iv_coupons_double;
      ImageView ivCouponsDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponsDouble == null) {
        break missingId;
      }

      id = R.id.iv_signed_in;
      ImageView ivSignedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignedIn == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ShapeConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_number;
      CustomTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only with all six children found. The root is then cast to ConstraintLayout, which
      // throws ClassCastException if the layout's root is another type.
      return new ItemSignedInBinding((ConstraintLayout) rootView, ivCouponsDouble, ivSignedIn,
          ivStatus, layoutMain, tvNumber, tvStatus);
    }
    // Example: if the first four children exist but tv_number does not, the fifth check exits with
    // id equal to R.id.tv_number. tv_status is never searched, and the message names tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
