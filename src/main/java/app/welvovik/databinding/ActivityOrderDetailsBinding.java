/*
 * Holds typed references to the views of the order-details layout so screen code can reach them
 * without repeated id lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_order_details and then hands the result to bind, or by calling bind directly
 * on a view tree it already has. bind looks up 48 child views by their R.id in a fixed order and
 * calls the private constructor only after every lookup has succeeded. As a result, each public
 * field of a returned instance refers to a real view. If any lookup fails, bind throws instead of
 * returning a partly filled object.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.lihang.ShadowLayout;

/**
 * Instances cannot change after construction, because every field is final and is set once by the
 * constructor, which only bind calls. An instance holds strong references to all of these views,
 * so whoever keeps it also keeps the whole view tree reachable.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same View that was passed to bind, cast to
   * ConstraintLayout, so a layout whose top element is of another class fails at that cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type decides which class the view under R.id.ShadowLayout_line must have. A view of
   * an unrelated class with this id makes the assignment in bind throw ClassCastException instead
   * of reaching the missing-view path. The same holds for every other field.
   */
  @NonNull
  public final ShadowLayout ShadowLayoutLine;

  @NonNull
  public final CustomTextView applicationDate;

  @NonNull
  public final CustomTextView delivery;

  @NonNull
  public final CustomTextView exchangeForFoodCoupons;

  @NonNull
  public final CustomTextView goodsStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDividingLine;

  @NonNull
  public final ImageView ivExpressDelivery;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivOrderExport;

  @NonNull
  public final ImageView ivOrderStatus;

  @NonNull
  public final ImageView ivPosition;

  /**
   * Unlike the other iv fields this one is typed AppImageView, so the layout must use that class
   * or a subclass for iv_product_picture. In return, callers can use its AppImageView methods
   * without casting.
   */
  @NonNull
  public final AppImageView ivProductPicture;

  @NonNull
  public final ImageView ivWelfareCode;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * This field and layoutExpressDeliveryInfo use the ShapeFrameLayout and ShapeConstraintLayout
   * classes imported from com.hjq.shape. The layout therefore has to declare those exact classes,
   * or subclasses, for the two ids.
   */
  @NonNull
  public final ShapeFrameLayout layoutContactCustomerService;

  @NonNull
  public final ShapeConstraintLayout layoutExpressDeliveryInfo;

  @NonNull
  public final ConstraintLayout layoutOrderInfo;

  @NonNull
  public final ConstraintLayout layoutRefundInfo;

  /**
   * Both this field and ShadowLayoutLine are ShadowLayout, but bind looks them up under different
   * ids, R.id.line and R.id.ShadowLayout_line. Each must be present on its own.
   */
  @NonNull
  public final ShadowLayout line;

  /**
   * The unprefixed text fields are looked up under their own ids, apart from the tv-prefixed
   * fields with similar names. For example, refundNumber and tvRefundNumber use R.id.refund_number
   * and R.id.tv_refund_number, and bind requires both.
   */
  @NonNull
  public final CustomTextView orderNumber;

  @NonNull
  public final CustomTextView orderTime;

  @NonNull
  public final CustomTextView refundCoupons;

  @NonNull
  public final CustomTextView refundNumber;

  @NonNull
  public final CustomTextView refundReason;

  @NonNull
  public final CustomTextView remarks;

  @NonNull
  public final CustomTextView totalOrderPrice;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvContactCustomerService;

  @NonNull
  public final CustomTextView tvDelivery;

  @NonNull
  public final CustomTextView tvOrderNumberCopy;

  @NonNull
  public final CustomTextView tvOrderStatus;

  @NonNull
  public final CustomTextView tvOrderStatusIllustrate;

  @NonNull
  public final CustomTextView tvOrderTime;

  @NonNull
  public final CustomTextView tvProductInfo;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductNumber;

  @NonNull
  public final CustomTextView tvProductStatus;

  @NonNull
  public final CustomTextView tvReceiving;

  @NonNull
  public final CustomTextView tvRedemptionTips;

  @NonNull
  public final CustomTextView tvRefundNumber;

  @NonNull
  public final CustomTextView tvRefundReason;

  @NonNull
  public final CustomTextView tvRemarks;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTotalCash;

  @NonNull
  public final CustomTextView tvTotalCredits;

  @NonNull
  public final CustomTextView tvUserInfo;

  /**
   * Private so that bind is the only way to build an instance. This is what makes the NonNull
   * marks on the fields hold, since bind passes each value only after checking it for null.
   * Parameters follow the same order as the field declarations.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout ShadowLayoutLine, @NonNull CustomTextView applicationDate,
      @NonNull CustomTextView delivery, @NonNull CustomTextView exchangeForFoodCoupons,
      @NonNull CustomTextView goodsStatus, @NonNull ImageView ivBack,
      @NonNull ImageView ivDividingLine, @NonNull ImageView ivExpressDelivery,
      @NonNull ImageView ivNext, @NonNull ImageView ivOrderExport, @NonNull ImageView ivOrderStatus,
      @NonNull ImageView ivPosition, @NonNull AppImageView ivProductPicture,
      @NonNull ImageView ivWelfareCode, @NonNull LinearLayout layoutBottom,
      @NonNull ShapeFrameLayout layoutContactCustomerService,
      @NonNull ShapeConstraintLayout layoutExpressDeliveryInfo,
      @NonNull ConstraintLayout layoutOrderInfo, @NonNull ConstraintLayout layoutRefundInfo,
      @NonNull ShadowLayout line, @NonNull CustomTextView orderNumber,
      @NonNull CustomTextView orderTime, @NonNull CustomTextView refundCoupons,
      @NonNull CustomTextView refundNumber, @NonNull CustomTextView refundReason,
      @NonNull CustomTextView remarks, @NonNull CustomTextView totalOrderPrice,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvContactCustomerService,
      @NonNull CustomTextView tvDelivery, @NonNull CustomTextView tvOrderNumberCopy,
      @NonNull CustomTextView tvOrderStatus, @NonNull CustomTextView tvOrderStatusIllustrate,
      @NonNull CustomTextView tvOrderTime, @NonNull CustomTextView tvProductInfo,
      @NonNull CustomTextView tvProductName, @NonNull CustomTextView tvProductNumber,
      @NonNull CustomTextView tvProductStatus, @NonNull CustomTextView tvReceiving,
      @NonNull CustomTextView tvRedemptionTips, @NonNull CustomTextView tvRefundNumber,
      @NonNull CustomTextView tvRefundReason, @NonNull CustomTextView tvRemarks,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTotalCash, @NonNull CustomTextView tvTotalCredits,
      @NonNull CustomTextView tvUserInfo) {
    // Each parameter is stored as given, with no check. Many parameters share the CustomTextView
    // type, so the compiler cannot catch two of them swapped in the call from bind. Such a swap
    // would still build, but each of the two fields would then point at the other's view.
    this.rootView = rootView;
    this.ShadowLayoutLine = ShadowLayoutLine;
    this.applicationDate = applicationDate;
    this.delivery = delivery;
    this.exchangeForFoodCoupons = exchangeForFoodCoupons;
    this.goodsStatus = goodsStatus;
    this.ivBack = ivBack;
    this.ivDividingLine = ivDividingLine;
    this.ivExpressDelivery = ivExpressDelivery;
    this.ivNext = ivNext;
    this.ivOrderExport = ivOrderExport;
    this.ivOrderStatus = ivOrderStatus;
    this.ivPosition = ivPosition;
    this.ivProductPicture = ivProductPicture;
    this.ivWelfareCode = ivWelfareCode;
    this.layoutBottom = layoutBottom;
    this.layoutContactCustomerService = layoutContactCustomerService;
    this.layoutExpressDeliveryInfo = layoutExpressDeliveryInfo;
    this.layoutOrderInfo = layoutOrderInfo;
    this.layoutRefundInfo = layoutRefundInfo;
    this.line = line;
    this.orderNumber = orderNumber;
    this.orderTime = orderTime;
    this.refundCoupons = refundCoupons;
    this.refundNumber = refundNumber;
    this.refundReason = refundReason;
    this.remarks = remarks;
    this.totalOrderPrice = totalOrderPrice;
    this.tvAddress = tvAddress;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvDelivery = tvDelivery;
    this.tvOrderNumberCopy = tvOrderNumberCopy;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusIllustrate = tvOrderStatusIllustrate;
    this.tvOrderTime = tvOrderTime;
    this.tvProductInfo = tvProductInfo;
    this.tvProductName = tvProductName;
    this.tvProductNumber = tvProductNumber;
    this.tvProductStatus = tvProductStatus;
    this.tvReceiving = tvReceiving;
    this.tvRedemptionTips = tvRedemptionTips;
    this.tvRefundNumber = tvRefundNumber;
    this.tvRefundReason = tvRefundReason;
    this.tvRemarks = tvRemarks;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotalCash = tvTotalCash;
    this.tvTotalCredits = tvTotalCredits;
    this.tvUserInfo = tvUserInfo;
  }

  /**
   * Meets the ViewBinding contract while returning the narrower ConstraintLayout type, so callers
   * need no cast. This is the view to pass to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater builds no
   * layout params from the root element's layout_ attributes, so the container the root is later
   * added to decides its params.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still useful when attachToParent is false. LayoutInflater then builds the
   * root's layout params for that parent's type, so the root's layout_ attributes are kept.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, whatever the caller asks. When LayoutInflater
    // attaches, it returns the parent instead of the inflated view, and bind needs the inflated
    // root itself.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, because a null parent reaches addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If bind then throws for a missing view, the inflated root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is this layout's ConstraintLayout, including one inflated
   * elsewhere. Each lookup's generic result is cast by the local variable it is assigned to. A
   * null result, meaning the id was not found, is caught by the check that follows. A view of the
   * wrong class throws ClassCastException at the assignment instead.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // A labeled block, not a loop. A break missingId leaves it at once, skipping the remaining
    // lookups and the return, and goes to the error code after the block. id is set before each
    // lookup so that it names the view being sought when the break happens.
    missingId: {
      id = R.id.ShadowLayout_line;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when rootView is not a ViewGroup. If an id appears
      // more than once, the first match in child order is used.
      ShadowLayout ShadowLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (ShadowLayoutLine == null) {
        break missingId;
      }

      id = R.id.application_date;
      CustomTextView applicationDate = ViewBindings.findChildViewById(rootView, id);
      if (applicationDate == null) {
        break missingId;
      }

      id = R.id.delivery;
      CustomTextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.exchange_for_food_coupons;
      CustomTextView exchangeForFoodCoupons = ViewBindings.findChildViewById(rootView, id);
      if (exchangeForFoodCoupons == null) {
        break missingId;
      }

      id = R.id.goods_status;
      CustomTextView goodsStatus = ViewBindings.findChildViewById(rootView, id);
      if (goodsStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dividing_line;
      ImageView ivDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDividingLine == null) {
        break missingId;
      }

      id = R.id.iv_express_delivery;
      ImageView ivExpressDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressDelivery == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_order_export;
      ImageView ivOrderExport = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderExport == null) {
        break missingId;
      }

      id = R.id.iv_order_status;
      ImageView ivOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.iv_product_picture;
      AppImageView ivProductPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPicture == null) {
        break missingId;
      }

      id = R.id.iv_welfare_code;
      ImageView ivWelfareCode = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareCode == null) {
        break missingId;
      }

      // Container views such as this one are required in the same way as the leaf views. Their
      // children are still looked up from rootView, not from inside the container.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_contact_customer_service;
      ShapeFrameLayout layoutContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactCustomerService == null) {
        break missingId;
      }

      id = R.id.layout_express_delivery_info;
      ShapeConstraintLayout layoutExpressDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpressDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.layout_order_info;
      ConstraintLayout layoutOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderInfo == null) {
        break missingId;
      }

      id = R.id.layout_refund_info;
      ConstraintLayout layoutRefundInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefundInfo == null) {
        break missingId;
      }

      id = R.id.line;
      ShadowLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order_number;
      CustomTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_time;
      CustomTextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.refund_coupons;
      CustomTextView refundCoupons = ViewBindings.findChildViewById(rootView, id);
      if (refundCoupons == null) {
        break missingId;
      }

      id = R.id.refund_number;
      CustomTextView refundNumber = ViewBindings.findChildViewById(rootView, id);
      if (refundNumber == null) {
        break missingId;
      }

      id = R.id.refund_reason;
      CustomTextView refundReason = ViewBindings.findChildViewById(rootView, id);
      if (refundReason == null) {
        break missingId;
      }

      id = R.id.remarks;
      CustomTextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.total_order_price;
      CustomTextView totalOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact_customer_service;
      CustomTextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      CustomTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_order_number_copy;
      CustomTextView tvOrderNumberCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberCopy == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      CustomTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_illustrate;
      CustomTextView tvOrderStatusIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusIllustrate == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      CustomTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      CustomTextView tvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      CustomTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_number;
      CustomTextView tvProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNumber == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      CustomTextView tvProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatus == null) {
        break missingId;
      }

      id = R.id.tv_receiving;
      CustomTextView tvReceiving = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiving == null) {
        break missingId;
      }

      id = R.id.tv_redemption_tips;
      CustomTextView tvRedemptionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionTips == null) {
        break missingId;
      }

      id = R.id.tv_refund_number;
      CustomTextView tvRefundNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundNumber == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason;
      CustomTextView tvRefundReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundReason == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      CustomTextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_cash;
      CustomTextView tvTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_total_credits;
      CustomTextView tvTotalCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCredits == null) {
        break missingId;
      }

      // This is the last of the 48 lookups. Passing its check is the only way to reach the
      // constructor call below.
      id = R.id.tv_user_info;
      CustomTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups, so a root of another
      // ViewGroup class with every id present throws ClassCastException at this point. A root that
      // is not a ViewGroup at all never gets this far. findChildViewById returns null for it, so
      // the first lookup takes the missing-view path.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, ShadowLayoutLine,
          applicationDate, delivery, exchangeForFoodCoupons, goodsStatus, ivBack, ivDividingLine,
          ivExpressDelivery, ivNext, ivOrderExport, ivOrderStatus, ivPosition, ivProductPicture,
          ivWelfareCode, layoutBottom, layoutContactCustomerService, layoutExpressDeliveryInfo,
          layoutOrderInfo, layoutRefundInfo, line, orderNumber, orderTime, refundCoupons,
          refundNumber, refundReason, remarks, totalOrderPrice, tvAddress, tvContactCustomerService,
          tvDelivery, tvOrderNumberCopy, tvOrderStatus, tvOrderStatusIllustrate, tvOrderTime,
          tvProductInfo, tvProductName, tvProductNumber, tvProductStatus, tvReceiving,
          tvRedemptionTips, tvRefundNumber, tvRefundReason, tvRemarks, tvTime, tvTitle, tvTotalCash,
          tvTotalCredits, tvUserInfo);
    }
    // This is reached only through a break, because the block always returns once all lookups
    // succeed. At that point id still holds the first id that failed, in the lookup order above,
    // so only that one view is named even when several are absent. getResourceName yields the full
    // "package:type/entry" form, for example "app.welvovik:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and a caller that wants
    // to recover must catch NullPointerException. The local String and the block label share the
    // name missingId without clashing, because Java keeps labels and variables in separate
    // namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
