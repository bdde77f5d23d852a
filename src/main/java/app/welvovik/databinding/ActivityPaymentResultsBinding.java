/*
 * Binds the views of the payment results layout to typed fields so screen code can use them
 * without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.activity_payment_results and pass its root to bind. bind finds each of the nine
 * required child views by ID and hands them, with the root, to the private constructor. A binding
 * is therefore only created when every view was found; if one is absent, bind throws instead of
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
import app.welvovik.widget.CustomTextView;

public final class ActivityPaymentResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPaymentResults;

  @NonNull
  public final LinearLayout layoutConsumingFoodStamps;

  @NonNull
  public final CustomTextView tvFoodCoupons;

  @NonNull
  public final CustomTextView tvOrderSubmitted;

  @NonNull
  public final CustomTextView tvRedemptionSubmitted;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvToHome;

  @NonNull
  public final CustomTextView tvViewOrder;

  private ActivityPaymentResultsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPaymentResults, @NonNull LinearLayout layoutConsumingFoodStamps,
      @NonNull CustomTextView tvFoodCoupons, @NonNull CustomTextView tvOrderSubmitted,
      @NonNull CustomTextView tvRedemptionSubmitted, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvToHome, @NonNull CustomTextView tvViewOrder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPaymentResults = ivPaymentResults;
    this.layoutConsumingFoodStamps = layoutConsumingFoodStamps;
    this.tvFoodCoupons = tvFoodCoupons;
    this.tvOrderSubmitted = tvOrderSubmitted;
    this.tvRedemptionSubmitted = tvRedemptionSubmitted;
    this.tvTitle = tvTitle;
    this.tvToHome = tvToHome;
    this.tvViewOrder = tvViewOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false and attaches separately below. The parent is then
    // only used to build layout params for the root, and the returned view is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_payment_results, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception code below, with id
    // still holding the ID that was not found. Lookups run in field order, so if iv_back is
    // present and iv_payment_results is absent, id ends as R.id.iv_payment_results and no later
    // view is checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_payment_results;
      ImageView ivPaymentResults = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentResults == null) {
        break missingId;
      }

      id = R.id.layout_consuming_food_stamps;
      LinearLayout layoutConsumingFoodStamps = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsumingFoodStamps == null) {
        break missingId;
      }

      id = R.id.tv_food_coupons;
      CustomTextView tvFoodCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCoupons == null) {
        break missingId;
      }

      id = R.id.tv_order_submitted;
      CustomTextView tvOrderSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubmitted == null) {
        break missingId;
      }

      id = R.id.tv_redemption_submitted;
      CustomTextView tvRedemptionSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionSubmitted == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      id = R.id.tv_view_order;
      CustomTextView tvViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOrder == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityPaymentResultsBinding((ConstraintLayout) rootView, ivBack,
          ivPaymentResults, layoutConsumingFoodStamps, tvFoodCoupons, tvOrderSubmitted,
          tvRedemptionSubmitted, tvTitle, tvToHome, tvViewOrder);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry. The message then
    // names the missing view, for example iv_payment_results, rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
