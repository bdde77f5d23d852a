/*
 * Binds the activity_my_coupon layout: it finds six child views under a ConstraintLayout root and
 * holds them in public final fields. Inflate builds the tree and passes it to bind, which checks
 * each id in order and calls the private constructor only when all are present; otherwise it
 * throws a NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ActivityMyCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeConstraintLayout layoutMyCoupon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvMyCoupon;

  @NonNull
  public final CustomTextView tvTotalCredits;

  /**
   * A ViewPager2 here, while the music collect layout binds the same id name viewPager to a
   * FixedViewPager; the type follows this layout.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ShapeConstraintLayout layoutMyCoupon, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvMyCoupon, @NonNull CustomTextView tvTotalCredits,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutMyCoupon = layoutMyCoupon;
    this.tabLayout = tabLayout;
    this.tvMyCoupon = tvMyCoupon;
    this.tvTotalCredits = tvTotalCredits;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so only the addView below attaches the root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout, or the cast in the return throws
   * ClassCastException once every lookup has passed.
   */
  @NonNull
  public static ActivityMyCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still holds the id that failed, for
      // example R.id.tab_layout's sibling R.id.tabLayout if the tab strip is absent.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_my_coupon;
      ShapeConstraintLayout layoutMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCoupon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      CustomTextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_total_credits;
      CustomTextView tvTotalCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCredits == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The two CustomTextView arguments share a type, so swapping them would compile and bind
      // each field to the other view.
      return new ActivityMyCouponBinding((ConstraintLayout) rootView, ivBack, layoutMyCoupon,
          tabLayout, tvMyCoupon, tvTotalCredits, viewPager);
    }
    // Reached only by a break; getResourceName turns the failed numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
