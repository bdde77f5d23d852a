/*
 * Wraps the activity_welfare_hut layout so callers get typed references to its fourteen required
 * views under a CoordinatorLayout root. Both inflate methods inflate the layout and hand the
 * result to bind. bind looks up each view by id in a fixed order, and either builds the binding or
 * throws naming the first id it could not find. Every field is set once in the private
 * constructor, so an instance always holds all fourteen views.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeView;

@SuppressWarnings("unused")
public final class ActivityWelfareHutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a CoordinatorLayout rather
   * than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivRedeemGoods;

  @NonNull
  public final ImageView ivWelfareHut;

  @NonNull
  public final ConstraintLayout layoutMyCoupon;

  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final ShapeView roundedCorners;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvMyCoupon;

  @NonNull
  public final CustomTextView tvMyOrder;

  @NonNull
  public final CustomTextView tvTotalCredits;

  @NonNull
  public final CustomTextView tvUsageRules;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private ActivityWelfareHutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivRedeemGoods, @NonNull ImageView ivWelfareHut,
      @NonNull ConstraintLayout layoutMyCoupon, @NonNull ConstraintLayout layoutTab,
      @NonNull ShapeView roundedCorners, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvMyCoupon, @NonNull CustomTextView tvMyOrder,
      @NonNull CustomTextView tvTotalCredits, @NonNull CustomTextView tvUsageRules,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivRedeemGoods = ivRedeemGoods;
    this.ivWelfareHut = ivWelfareHut;
    this.layoutMyCoupon = layoutMyCoupon;
    this.layoutTab = layoutTab;
    this.roundedCorners = roundedCorners;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvMyCoupon = tvMyCoupon;
    this.tvMyOrder = tvMyOrder;
    this.tvTotalCredits = tvTotalCredits;
    this.tvUsageRules = tvUsageRules;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the root gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityWelfareHutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityWelfareHutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build the root's
    // layout params, while the explicit addView below handles attachment, so root stays the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_welfare_hut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same missing-view check guards every way of creating a
    // binding.
    return bind(root);
  }

  /**
   * Accepts any view but needs the layout's root: the lookups search inside rootView, and the
   * final cast requires a CoordinatorLayout.
   */
  @NonNull
  public static ActivityWelfareHutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing each id in the shared variable before its lookup is what lets the code after the
      // block report which id failed.
      id = R.id.appbar;
      // The result type is taken from the declared local, so a view found under this id but of
      // another class fails with a ClassCastException instead of reaching the null check.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_redeem_goods;
      ImageView ivRedeemGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeemGoods == null) {
        break missingId;
      }

      id = R.id.iv_welfare_hut;
      ImageView ivWelfareHut = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareHut == null) {
        break missingId;
      }

      id = R.id.layout_my_coupon;
      ConstraintLayout layoutMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCoupon == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.roundedCorners;
      ShapeView roundedCorners = ViewBindings.findChildViewById(rootView, id);
      if (roundedCorners == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      CustomTextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      CustomTextView tvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_total_credits;
      CustomTextView tvTotalCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCredits == null) {
        break missingId;
      }

      id = R.id.tv_usage_rules;
      CustomTextView tvUsageRules = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageRules == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws a
      // ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityWelfareHutBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, ivRedeemGoods, ivWelfareHut, layoutMyCoupon, layoutTab,
          roundedCorners, tabLayout, toolbar, tvMyCoupon, tvMyOrder, tvTotalCredits,
          tvUsageRules, viewPager);
    }
    // Turns the numeric id into a full name of the form package:id/toolbar. Because the checks run
    // in declaration order, if toolbar and viewPager were both missing, only toolbar would be
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also escapes both inflate methods, since they return bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
