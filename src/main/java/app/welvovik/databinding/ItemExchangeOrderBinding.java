/*
 * Binds one exchange-order item layout: a ConstraintLayout root with two ImageViews, a product
 * picture, and text views whose ids cover product name, number, price, order time and delete.
 * inflate creates the view tree and defers to bind. bind checks all eight required children in a
 * fixed order and either builds the binding or throws, naming the first one absent. The binding
 * only holds view references and sets no text or images itself.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

public final class ItemExchangeOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOrderStatus;

  @NonNull
  public final AppImageView ivProductPicture;

  /**
   * An ImageView separate from the tvProductPrice text view below; both ids must exist for bind to
   * succeed.
   */
  @NonNull
  public final ImageView ivProductPrice;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvOrderTime;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductNumber;

  @NonNull
  public final CustomTextView tvProductPrice;

  /**
   * Only bind calls this, after each view has been found, so no field is ever null.
   */
  private ItemExchangeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOrderStatus, @NonNull AppImageView ivProductPicture,
      @NonNull ImageView ivProductPrice, @NonNull CustomTextView tvDelete,
      @NonNull CustomTextView tvOrderTime, @NonNull CustomTextView tvProductName,
      @NonNull CustomTextView tvProductNumber, @NonNull CustomTextView tvProductPrice) {
    this.rootView = rootView;
    this.ivOrderStatus = ivOrderStatus;
    this.ivProductPicture = ivProductPicture;
    this.ivProductPrice = ivProductPrice;
    this.tvDelete = tvDelete;
    this.tvOrderTime = tvOrderTime;
    this.tvProductName = tvProductName;
    this.tvProductNumber = tvProductNumber;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, not a parent of it.
    return rootView;
  }

  @NonNull
  public static ItemExchangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root that bind expects; the parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_exchange_order, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeOrderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If iv_product_price were missing, the two earlier lookups succeed and the break leaves id at
    // R.id.iv_product_price. Later ids such as tv_delete are never checked, so only the first gap
    // is reported.
    missingId: {
      id = R.id.iv_order_status;
      ImageView ivOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatus == null) {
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

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      CustomTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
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

      id = R.id.tv_product_price;
      CustomTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // Reached only when all eight children were found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemExchangeOrderBinding((ConstraintLayout) rootView, ivOrderStatus,
          ivProductPicture, ivProductPrice, tvDelete, tvOrderTime, tvProductName, tvProductNumber,
          tvProductPrice);
    }
    // Converts the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
