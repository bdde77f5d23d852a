/*
 * Binds the item_coupon_details layout, exposing a picture and three custom text views under a
 * ConstraintLayout root. inflate passes the new root straight to bind, which checks the four
 * children in order. bind constructs the holder only if all four are found; otherwise it throws,
 * naming the first absent one.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

public final class ItemCouponDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final CustomTextView tvCredits;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public static ItemCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because the inflater never attaches, the view is added through addView only when
   * attachToParent is true, and that branch requires parent to be non-null.
   */
  @NonNull
  public static ItemCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same ConstraintLayout instance passed to the constructor, typed as the layout's
   * root class rather than a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemCouponDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivPicture, @NonNull CustomTextView tvCredits,
      @NonNull CustomTextView tvName, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvCredits = tvCredits;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemCouponDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run picture, credits, name, time. If tv_credits and tv_time are both absent, the
      // first break leaves id at R.id.tv_credits and tv_time is never examined.
      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      CustomTextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCouponDetailsBinding((ConstraintLayout) rootView, ivPicture, tvCredits, tvName,
          tvTime);
    }
    // getResourceName resolves the id left by the break into its full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
