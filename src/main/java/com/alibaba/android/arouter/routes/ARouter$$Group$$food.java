/*
 * Registers the eleven coupon and order screens under the "food" route group. loadInto fills the
 * router's shared map with one RouteMeta per screen, keyed by a path beginning "/food/". The group
 * follows that path prefix even though every class comes from the coupon package. Lookups go from
 * the path string to the activity class, and this class keeps no state.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.coupon.ConfirmOrderActivity;
import app.welvovik.ui.coupon.ExpressDetailsActivity;
import app.welvovik.ui.coupon.FoodCouponsActivity;
import app.welvovik.ui.coupon.InviteFriendsActivity;
import app.welvovik.ui.coupon.MyCouponActivity;
import app.welvovik.ui.coupon.MyInvitationActivity;
import app.welvovik.ui.coupon.OrderDetailsActivity;
import app.welvovik.ui.coupon.PaymentResultsActivity;
import app.welvovik.ui.coupon.ProductDetailActivity;
import app.welvovik.ui.coupon.WelfareHutActivity;
import app.welvovik.ui.coupon.WriteDeliveryInfoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$food implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key must equal the path argument beside it, and "food" must match the first segment.
    // Otherwise the stored RouteMeta would describe a route that lookups under its key do not
    // expect.
    atlas.put("/food/confirm_order/activity", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/food/confirm_order/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/express_details/activity", RouteMeta.build(RouteType.ACTIVITY, ExpressDetailsActivity.class, "/food/express_details/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/food_coupons/activity", RouteMeta.build(RouteType.ACTIVITY, FoodCouponsActivity.class, "/food/food_coupons/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/invite_friends/activity", RouteMeta.build(RouteType.ACTIVITY, InviteFriendsActivity.class, "/food/invite_friends/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/my_coupon/activity", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/food/my_coupon/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/my_invitation/activity", RouteMeta.build(RouteType.ACTIVITY, MyInvitationActivity.class, "/food/my_invitation/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/order_details/activity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsActivity.class, "/food/order_details/activity", "food", null, -1, Integer.MIN_VALUE));
    // Entries are looked up only by exact path, so the order of these puts does not affect which
    // activity opens. The put order follows alphabetical path order, which keeps new screens easy
    // to slot in.
    atlas.put("/food/payment_results/activity", RouteMeta.build(RouteType.ACTIVITY, PaymentResultsActivity.class, "/food/payment_results/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/product_detail/activity", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/food/product_detail/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/welfare_hut/activity", RouteMeta.build(RouteType.ACTIVITY, WelfareHutActivity.class, "/food/welfare_hut/activity", "food", null, -1, Integer.MIN_VALUE));
    atlas.put("/food/write_delivery_info/activity", RouteMeta.build(RouteType.ACTIVITY, WriteDeliveryInfoActivity.class, "/food/write_delivery_info/activity", "food", null, -1, Integer.MIN_VALUE));
  }
}
