/*
 * Binds the views of the item_map_address layout to typed final fields, so callers reach the two
 * images, the frame and the three text views without their own lookups. Both inflate methods build
 * the view tree and pass it to bind. bind looks the six required children up in a fixed order. It
 * then either builds the holder or throws, naming the first id it could not find. bind can also be
 * called alone on a view that was already inflated from this layout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ItemMapAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the given view to that
   * class, and any other root fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivCurrentAddress;

  @NonNull
  public final FrameLayout layoutAddress;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvDetailedAddress;

  @NonNull
  public final CustomTextView tvDistance;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMapAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddress,
      @NonNull ImageView ivCurrentAddress, @NonNull FrameLayout layoutAddress,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvDetailedAddress,
      @NonNull CustomTextView tvDistance) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivCurrentAddress = ivCurrentAddress;
    this.layoutAddress = layoutAddress;
    this.tvAddress = tvAddress;
    this.tvDetailedAddress = tvDetailedAddress;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it only supplies layout params, and attaching
   * is done by hand below. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so each id here must belong to a descendant and not
   * to the root itself.
   */
  @NonNull
  public static ItemMapAddressBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, so only the
    // first gap is reported. For example, if tv_address and tv_distance are both absent, the
    // message names tv_address.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_current_address;
      ImageView ivCurrentAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAddress == null) {
        break missingId;
      }

      id = R.id.layout_address;
      FrameLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_detailed_address;
      CustomTextView tvDetailedAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailedAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      CustomTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      return new ItemMapAddressBinding((ConstraintLayout) rootView, ivAddress, ivCurrentAddress,
          layoutAddress, tvAddress, tvDetailedAddress, tvDistance);
    }
    // getResourceName gives the full resource name, for example one ending in id/tv_distance,
    // which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
