/*
 * Holds typed references to the views of the activity_confirm_order layout, so callers can reach
 * each view without looking it up themselves. Both inflate overloads build the view tree and hand
 * its root to bind. bind finds every expected child by id and passes them, with the root, to the
 * private constructor. Because only bind calls the constructor, an instance exists only after
 * every lookup has succeeded, and each public field then holds a non-null view for the life of the
 * object. The first lookup that finds nothing ends the process with a NullPointerException naming
 * that id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.lihang.ShadowLayout;

/**
 * 订单确认
 */
public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * The view that bind received, returned unchanged by getRoot; bind casts it, so the layout's top
   * element must be a ConstraintLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, it is final and assigned once in the constructor, so it stays
   * tied to one view instance; changing what it points to means editing bind and the constructor
   * together.
   */
  @NonNull
  public final ShadowLayout ShadowLayoutLine;

  /**
   * address and tvAddress are separate views with separate ids, and so are delivery and
   * tvDelivery, exchange and tvExchange, remark and etRemark, and totalOrderPrice and
   * tvTotalOrderPrice; each field maps to its own id in bind.
   */
  @NonNull
  public final CustomTextView address;

  @NonNull
  public final CustomTextView delivery;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final CustomTextView exchange;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDividingLine;

  @NonNull
  public final ImageView ivFoodCoupons;

  @NonNull
  public final AppImageView ivProductPicture;

  @NonNull
  public final ImageView ivProductPrice;

  @NonNull
  public final ShapeConstraintLayout layoutAddress;

  @NonNull
  public final ShapeConstraintLayout layoutInfo;

  @NonNull
  public final CustomTextView remark;

  @NonNull
  public final CustomTextView totalOrderPrice;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvDelivery;

  @NonNull
  public final CustomTextView tvExchange;

  @NonNull
  public final CustomTextView tvFoodCoupon;

  /**
   * Distinct from tvFoodCoupon above: this field comes from tv_food_coupons, that one from
   * tv_food_coupon.
   */
  @NonNull
  public final CustomTextView tvFoodCoupons;

  @NonNull
  public final CustomTextView tvItemInTotal;

  @NonNull
  public final CustomTextView tvProductInfo;

  @NonNull
  public final CustomTextView tvProductNumber;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTotalOrderPrice;

  @NonNull
  public final CustomTextView tvUserInfo;

  /**
   * Takes the root plus 26 views in a fixed positional order, which must match the argument list
   * at the end of bind. Many parameters share the type CustomTextView, so swapping two of them
   * still compiles but binds a field to the wrong view. Keep the field list, this parameter list
   * and bind aligned when adding or removing a view.
   */
  private ActivityConfirmOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout ShadowLayoutLine, @NonNull CustomTextView address,
      @NonNull CustomTextView delivery, @NonNull EditText etRemark,
      @NonNull CustomTextView exchange, @NonNull ImageView ivBack,
      @NonNull ImageView ivDividingLine, @NonNull ImageView ivFoodCoupons,
      @NonNull AppImageView ivProductPicture, @NonNull ImageView ivProductPrice,
      @NonNull ShapeConstraintLayout layoutAddress, @NonNull ShapeConstraintLayout layoutInfo,
      @NonNull CustomTextView remark, @NonNull CustomTextView totalOrderPrice,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvDelivery,
      @NonNull CustomTextView tvExchange, @NonNull CustomTextView tvFoodCoupon,
      @NonNull CustomTextView tvFoodCoupons, @NonNull CustomTextView tvItemInTotal,
      @NonNull CustomTextView tvProductInfo, @NonNull CustomTextView tvProductNumber,
      @NonNull CustomTextView tvSubmit, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTotalOrderPrice, @NonNull CustomTextView tvUserInfo) {
    this.rootView = rootView;
    this.ShadowLayoutLine = ShadowLayoutLine;
    this.address = address;
    this.delivery = delivery;
    this.etRemark = etRemark;
    this.exchange = exchange;
    this.ivBack = ivBack;
    this.ivDividingLine = ivDividingLine;
    this.ivFoodCoupons = ivFoodCoupons;
    this.ivProductPicture = ivProductPicture;
    this.ivProductPrice = ivProductPrice;
    this.layoutAddress = layoutAddress;
    this.layoutInfo = layoutInfo;
    this.remark = remark;
    this.totalOrderPrice = totalOrderPrice;
    this.tvAddress = tvAddress;
    this.tvDelivery = tvDelivery;
    this.tvExchange = tvExchange;
    this.tvFoodCoupon = tvFoodCoupon;
    this.tvFoodCoupons = tvFoodCoupons;
    this.tvItemInTotal = tvItemInTotal;
    this.tvProductInfo = tvProductInfo;
    this.tvProductNumber = tvProductNumber;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTotalOrderPrice = tvTotalOrderPrice;
    this.tvUserInfo = tvUserInfo;
  }

  /**
   * Returns the exact view passed to bind, already typed as ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout_* attributes get no parent to
   * turn them into LayoutParams, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return parent
    // instead of the inflated root that bind needs. parent is still passed so the root gets layout
    // parameters suited to that parent.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    // Adding the root by hand after inflation matches the effect of attaching during inflation
    // while keeping a reference to the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and which contains every id below,
   * wherever that tree came from. Lookups run in field order, and findChildViewById returns null
   * when no view under the root carries the id. A view that is found but has another class fails
   * with ClassCastException at its assignment, before the null check runs.
   */
  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path below, so
    // code after the block runs only when a view was not found.
    missingId: {
      id = R.id.ShadowLayout_line;
      ShadowLayout ShadowLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (ShadowLayoutLine == null) {
        break missingId;
      }

      id = R.id.address;
      CustomTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.delivery;
      CustomTextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.exchange;
      CustomTextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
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

      id = R.id.iv_food_coupons;
      ImageView ivFoodCoupons = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodCoupons == null) {
        break missingId;
      }

      id = R.id.iv_product_picture;
      AppImageView ivProductPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPicture == null) {
        break missingId;
      }

      id = R.id.iv_product_price;
      ImageView ivProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPrice == null) {
        break missingId;
      }

      id = R.id.layout_address;
      ShapeConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ShapeConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.remark;
      CustomTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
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

      id = R.id.tv_delivery;
      CustomTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      CustomTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_food_coupon;
      CustomTextView tvFoodCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCoupon == null) {
        break missingId;
      }

      id = R.id.tv_food_coupons;
      CustomTextView tvFoodCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCoupons == null) {
        break missingId;
      }

      id = R.id.tv_item_in_total;
      CustomTextView tvItemInTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInTotal == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      CustomTextView tvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_number;
      CustomTextView tvProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNumber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_order_price;
      CustomTextView tvTotalOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      CustomTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Reached only when all 26 lookups produced views. The cast succeeds only for a
      // ConstraintLayout root; any other root type throws ClassCastException here, after every
      // child was already found.
      return new ActivityConfirmOrderBinding((ConstraintLayout) rootView, ShadowLayoutLine,
          address, delivery, etRemark, exchange, ivBack, ivDividingLine, ivFoodCoupons,
          ivProductPicture, ivProductPrice, layoutAddress, layoutInfo, remark, totalOrderPrice,
          tvAddress, tvDelivery, tvExchange, tvFoodCoupon, tvFoodCoupons, tvItemInTotal,
          tvProductInfo, tvProductNumber, tvSubmit, tvTitle, tvTotalOrderPrice, tvUserInfo);
    }
    // getResourceName gives the full "package:type/entry" form. If tvSubmit is absent, the message
    // ends with app.welvovik:id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind keep its @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
