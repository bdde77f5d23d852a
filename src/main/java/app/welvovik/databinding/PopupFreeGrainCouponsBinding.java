/*
 * Gives typed access to fourteen named children of the popup_free_grain_coupons layout: twelve
 * ImageViews and two CustomTextViews under a ConstraintLayout root. inflate produces the tree and
 * passes it to bind, which checks each child in the same order as the fields are declared. A
 * single absent child makes the whole bind fail with a NullPointerException rather than yielding a
 * partly filled holder. The returned object is then the one handle the caller needs on these
 * views, and getRoot gives the container itself.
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

/**
 * Every view field is public final and set from a non-null lookup, so a holder never carries a
 * missing view.
 */
public final class PopupFreeGrainCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivFreeShipping;

  @NonNull
  public final ImageView ivGetFreeCoupons;

  @NonNull
  public final ImageView ivInviteFriendAward;

  /**
   * The four lightning images are separate fields with separate IDs, iv_lightning_1 to
   * iv_lightning_4, not an array, so code that treats them alike must list each one.
   */
  @NonNull
  public final ImageView ivLightning1;

  @NonNull
  public final ImageView ivLightning2;

  @NonNull
  public final ImageView ivLightning3;

  @NonNull
  public final ImageView ivLightning4;

  @NonNull
  public final ImageView ivNoUpperLimit;

  @NonNull
  public final ImageView ivRibbons;

  @NonNull
  public final ImageView ivShoppingCart;

  @NonNull
  public final ImageView ivTopLights;

  @NonNull
  public final CustomTextView tvFriendsCanAlso;

  @NonNull
  public final CustomTextView tvInviteNow;

  /**
   * Parameters arrive in the same order bind finds them. Many share the ImageView type, so
   * swapping two arguments would still compile and silently bind the wrong views.
   */
  private PopupFreeGrainCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDismiss, @NonNull ImageView ivFreeShipping,
      @NonNull ImageView ivGetFreeCoupons, @NonNull ImageView ivInviteFriendAward,
      @NonNull ImageView ivLightning1, @NonNull ImageView ivLightning2,
      @NonNull ImageView ivLightning3, @NonNull ImageView ivLightning4,
      @NonNull ImageView ivNoUpperLimit, @NonNull ImageView ivRibbons,
      @NonNull ImageView ivShoppingCart, @NonNull ImageView ivTopLights,
      @NonNull CustomTextView tvFriendsCanAlso, @NonNull CustomTextView tvInviteNow) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivFreeShipping = ivFreeShipping;
    this.ivGetFreeCoupons = ivGetFreeCoupons;
    this.ivInviteFriendAward = ivInviteFriendAward;
    this.ivLightning1 = ivLightning1;
    this.ivLightning2 = ivLightning2;
    this.ivLightning3 = ivLightning3;
    this.ivLightning4 = ivLightning4;
    this.ivNoUpperLimit = ivNoUpperLimit;
    this.ivRibbons = ivRibbons;
    this.ivShoppingCart = ivShoppingCart;
    this.ivTopLights = ivTopLights;
    this.tvFriendsCanAlso = tvFriendsCanAlso;
    this.tvInviteNow = tvInviteNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFreeGrainCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout parameters until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFreeGrainCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the new root instead of parent. The
    // optional addView below does the attaching and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.popup_free_grain_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFreeGrainCouponsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child, whose ID is then reported.
    int id;
    missingId: {
      // Lookups start here and run top to bottom. The order only decides which ID is reported when
      // several are absent; for example, iv_dismiss is reported ahead of tv_invite_now.
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_free_shipping;
      ImageView ivFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeShipping == null) {
        break missingId;
      }

      id = R.id.iv_get_free_coupons;
      ImageView ivGetFreeCoupons = ViewBindings.findChildViewById(rootView, id);
      if (ivGetFreeCoupons == null) {
        break missingId;
      }

      id = R.id.iv_invite_friend_award;
      ImageView ivInviteFriendAward = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteFriendAward == null) {
        break missingId;
      }

      id = R.id.iv_lightning_1;
      ImageView ivLightning1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightning1 == null) {
        break missingId;
      }

      id = R.id.iv_lightning_2;
      ImageView ivLightning2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightning2 == null) {
        break missingId;
      }

      id = R.id.iv_lightning_3;
      ImageView ivLightning3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightning3 == null) {
        break missingId;
      }

      id = R.id.iv_lightning_4;
      ImageView ivLightning4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightning4 == null) {
        break missingId;
      }

      id = R.id.iv_no_upper_limit;
      ImageView ivNoUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUpperLimit == null) {
        break missingId;
      }

      id = R.id.iv_ribbons;
      ImageView ivRibbons = ViewBindings.findChildViewById(rootView, id);
      if (ivRibbons == null) {
        break missingId;
      }

      id = R.id.iv_shopping_cart;
      ImageView ivShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      id = R.id.iv_top_lights;
      ImageView ivTopLights = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLights == null) {
        break missingId;
      }

      id = R.id.tv_friends_can_also;
      CustomTextView tvFriendsCanAlso = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsCanAlso == null) {
        break missingId;
      }

      id = R.id.tv_invite_now;
      CustomTextView tvInviteNow = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNow == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root must be a ConstraintLayout, or
      // the cast throws.
      return new PopupFreeGrainCouponsBinding((ConstraintLayout) rootView, ivDismiss, ivFreeShipping,
          ivGetFreeCoupons, ivInviteFriendAward, ivLightning1, ivLightning2, ivLightning3,
          ivLightning4, ivNoUpperLimit, ivRibbons, ivShoppingCart, ivTopLights, tvFriendsCanAlso,
          tvInviteNow);
    }
    // id still holds the value assigned just before the failing check, such as R.id.iv_ribbons if
    // only that child is missing, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
