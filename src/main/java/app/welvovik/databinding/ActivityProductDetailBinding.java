/*
 * Binds the product-detail layout: a ConstraintLayout root holding a banner pager, a RecyclerView,
 * shape containers, plain layouts, ImageViews and CustomTextViews, twenty-seven children in all.
 * inflate builds the view tree from R.layout.activity_product_detail and passes it to bind. bind
 * looks up each child by id in a fixed order and either builds the binding with all of them or
 * throws, naming the first one that is absent. The fields are public and final, so callers read
 * children directly and cannot replace them after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout. A layout whose root has another
   * class cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  /**
   * foodCoupons and tvFoodCoupons are separate views bound from ids food_coupons and
   * tv_food_coupons; likewise originalPrice and tvOriginalPrice. Mixing them up compiles but
   * changes a different view.
   */
  @NonNull
  public final CustomTextView foodCoupons;

  /**
   * img1 through img5 are bound from ids img1 to img5 and checked in that order. If img2 and img4
   * are both absent, the exception names img2.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView ivBack;

  /**
   * The class here must match the view under layout_bottom, because the assignment in bind casts
   * the found view. A plain FrameLayout there fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final ShapeFrameLayout layoutBottom;

  /**
   * This ConstraintLayout sits inside the root. bind searches through the root's children, so a
   * child with this id need not be directly under the root.
   */
  @NonNull
  public final ConstraintLayout layoutProductInfo;

  @NonNull
  public final LinearLayout layoutRedemptionInstructions;

  @NonNull
  public final ShapeConstraintLayout layoutRedemptionProcess;

  /**
   * line1 to line4 are ImageViews bound from ids line1 to line4. They are checked after the three
   * container layouts and after ivBack.
   */
  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final CustomTextView originalPrice;

  /**
   * Bound from R.id.rv_product_details_images. No adapter or layout manager is set in this class,
   * so the screen code must supply both before any item can appear.
   */
  @NonNull
  public final RecyclerView rvProductDetailsImages;

  @NonNull
  public final CustomTextView tvFoodCoupons;

  @NonNull
  public final CustomTextView tvInsufficientFoodCoupons;

  @NonNull
  public final CustomTextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPosition;

  @NonNull
  public final CustomTextView tvProductInfo;

  @NonNull
  public final CustomTextView tvRedeemed;

  @NonNull
  public final CustomTextView tvRedemptionInstructions;

  @NonNull
  public final CustomTextView tvRedemptionProcess;

  @NonNull
  public final CustomTextView tvSubmit;

  /**
   * The constructor is private, so instances come only from bind. The argument order mirrors the
   * lookup order in bind. Because many parameters share the ImageView or CustomTextView type, a
   * swapped pair would still compile.
   */
  private ActivityProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull CustomTextView foodCoupons, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView img5, @NonNull ImageView ivBack, @NonNull ShapeFrameLayout layoutBottom,
      @NonNull ConstraintLayout layoutProductInfo,
      @NonNull LinearLayout layoutRedemptionInstructions,
      @NonNull ShapeConstraintLayout layoutRedemptionProcess, @NonNull ImageView line1,
      @NonNull ImageView line2, @NonNull ImageView line3, @NonNull ImageView line4,
      @NonNull CustomTextView originalPrice, @NonNull RecyclerView rvProductDetailsImages,
      @NonNull CustomTextView tvFoodCoupons, @NonNull CustomTextView tvInsufficientFoodCoupons,
      @NonNull CustomTextView tvOriginalPrice, @NonNull CustomTextView tvPosition,
      @NonNull CustomTextView tvProductInfo, @NonNull CustomTextView tvRedeemed,
      @NonNull CustomTextView tvRedemptionInstructions,
      @NonNull CustomTextView tvRedemptionProcess, @NonNull CustomTextView tvSubmit) {
    this.rootView = rootView;
    this.banner = banner;
    this.foodCoupons = foodCoupons;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.ivBack = ivBack;
    this.layoutBottom = layoutBottom;
    this.layoutProductInfo = layoutProductInfo;
    this.layoutRedemptionInstructions = layoutRedemptionInstructions;
    this.layoutRedemptionProcess = layoutRedemptionProcess;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.originalPrice = originalPrice;
    this.rvProductDetailsImages = rvProductDetailsImages;
    this.tvFoodCoupons = tvFoodCoupons;
    this.tvInsufficientFoodCoupons = tvInsufficientFoodCoupons;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPosition = tvPosition;
    this.tvProductInfo = tvProductInfo;
    this.tvRedeemed = tvRedeemed;
    this.tvRedemptionInstructions = tvRedemptionInstructions;
    this.tvRedemptionProcess = tvRedemptionProcess;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the root that was bound, typed as ConstraintLayout, so callers need no cast when using
   * it as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. The inflater then has no parent to resolve the root's layout_ attributes
    // against, and they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching happens on the next
    // step and only when asked.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // This needs a non-null parent. Calling with attachToParent true and parent null fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves this block with id still set to the lookup that returned null, and control
    // jumps past the return to the exception below.
    missingId: {
      // banner is looked up first, so it is the id reported when none of the children exist at
      // all.
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.food_coupons;
      CustomTextView foodCoupons = ViewBindings.findChildViewById(rootView, id);
      if (foodCoupons == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The found view is cast to ShapeFrameLayout on assignment. A view of another class under
      // this id throws ClassCastException instead of being reported as missing.
      id = R.id.layout_bottom;
      ShapeFrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_product_info;
      ConstraintLayout layoutProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductInfo == null) {
        break missingId;
      }

      id = R.id.layout_redemption_instructions;
      LinearLayout layoutRedemptionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedemptionInstructions == null) {
        break missingId;
      }

      // As with layout_bottom, the view under this id must be a ShapeConstraintLayout for the cast
      // on assignment to succeed.
      id = R.id.layout_redemption_process;
      ShapeConstraintLayout layoutRedemptionProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedemptionProcess == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      ImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.original_price;
      CustomTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.rv_product_details_images;
      RecyclerView rvProductDetailsImages = ViewBindings.findChildViewById(rootView, id);
      if (rvProductDetailsImages == null) {
        break missingId;
      }

      id = R.id.tv_food_coupons;
      CustomTextView tvFoodCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCoupons == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_food_coupons;
      CustomTextView tvInsufficientFoodCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientFoodCoupons == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      CustomTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_position;
      CustomTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      CustomTextView tvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_redeemed;
      CustomTextView tvRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemed == null) {
        break missingId;
      }

      id = R.id.tv_redemption_instructions;
      CustomTextView tvRedemptionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionInstructions == null) {
        break missingId;
      }

      id = R.id.tv_redemption_process;
      CustomTextView tvRedemptionProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionProcess == null) {
        break missingId;
      }

      // tv_submit is the last lookup. Reaching the return below means all twenty-seven lookups
      // found a view.
      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // rootView is cast only here, after every child is found. A root of the wrong class
      // therefore shows up as ClassCastException, and only when no child is missing.
      return new ActivityProductDetailBinding((ConstraintLayout) rootView, banner, foodCoupons,
          img1, img2, img3, img4, img5, ivBack, layoutBottom, layoutProductInfo,
          layoutRedemptionInstructions, layoutRedemptionProcess, line1, line2, line3, line4,
          originalPrice, rvProductDetailsImages, tvFoodCoupons, tvInsufficientFoodCoupons,
          tvOriginalPrice, tvPosition, tvProductInfo, tvRedeemed, tvRedemptionInstructions,
          tvRedemptionProcess, tvSubmit);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into the
    // package:type/entry form. For example, a missing tv_redeemed is reported with a name ending
    // in id/tv_redeemed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
