/*
 * Binds item_product, giving typed access to a product image, a price image, and text views for
 * the exchange quantity, product name and price, all under a ShapeConstraintLayout root. Either
 * inflate overload passes the root straight to bind, which resolves the five children in a fixed
 * order and stops at the first one not found. The exception then carries that child's resource
 * name. Otherwise a binding holding final references is returned.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppImageView ivProduct;

  @NonNull
  public final ImageView ivProductPrice;

  @NonNull
  public final CustomTextView tvExchangeQuantity;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductPrice;

  /**
   * Private, so the only way in is through bind or the inflate overloads, which guarantee non-null
   * arguments.
   */
  private ItemProductBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppImageView ivProduct, @NonNull ImageView ivProductPrice,
      @NonNull CustomTextView tvExchangeQuantity, @NonNull CustomTextView tvProductName,
      @NonNull CustomTextView tvProductPrice) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivProductPrice = ivProductPrice;
    this.tvExchangeQuantity = tvExchangeQuantity;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets inflation build layout parameters from it; addView
    // below then attaches the root when requested.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labelled block is a single exit for all five failures. If tv_exchange_quantity is
    // absent, id keeps R.id.tv_exchange_quantity and the two text lookups after it never run.
    missingId: {
      id = R.id.iv_product;
      AppImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // ivProductPrice and tvProductPrice are distinct views with distinct IDs, and both must be
      // present.
      id = R.id.iv_product_price;
      ImageView ivProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_exchange_quantity;
      CustomTextView tvExchangeQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeQuantity == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      CustomTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      CustomTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ShapeConstraintLayout.
      return new ItemProductBinding((ShapeConstraintLayout) rootView, ivProduct, ivProductPrice,
          tvExchangeQuantity, tvProductName, tvProductPrice);
    }
    // Reports the missing child by resource name rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
