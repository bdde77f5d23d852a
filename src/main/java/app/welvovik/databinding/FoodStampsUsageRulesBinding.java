/*
 * Binds the food_stamps_usage_rules layout: a ConstraintLayout root holding three images, a
 * ShapeLinearLayout notice block, a NestedScrollView and nine CustomTextView sections. Either
 * inflate method creates the tree and passes its root to bind. bind fills fifteen public fields,
 * fourteen by id lookup in a fixed order and refreshLayout from the root itself, then hands them
 * all to the private constructor. The first id not found ends the lookups with an exception naming
 * it, so every field of a built binding is non-null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class FoodStampsUsageRulesBinding implements ViewBinding {
  /**
   * Same object as refreshLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPetEmoticons;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivStampsNote;

  @NonNull
  public final ShapeLinearLayout pointsRedemptionNotice;

  /**
   * Not a separate child: it refers to the same view as rootView, so changes made through either
   * field act on one view.
   */
  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvAfterExchange;

  @NonNull
  public final CustomTextView tvApplicationDeadlinee;

  @NonNull
  public final CustomTextView tvBasicPrinciples;

  @NonNull
  public final CustomTextView tvCertificateRequest;

  @NonNull
  public final CustomTextView tvDeliveryTime;

  @NonNull
  public final CustomTextView tvLogisticsTxt;

  @NonNull
  public final CustomTextView tvOrderCancel;

  @NonNull
  public final CustomTextView tvSolution;

  @NonNull
  public final CustomTextView tvTrackingInquiryTxt;

  private FoodStampsUsageRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPetEmoticons, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivStampsNote, @NonNull ShapeLinearLayout pointsRedemptionNotice,
      @NonNull ConstraintLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView tvAfterExchange, @NonNull CustomTextView tvApplicationDeadlinee,
      @NonNull CustomTextView tvBasicPrinciples, @NonNull CustomTextView tvCertificateRequest,
      @NonNull CustomTextView tvDeliveryTime, @NonNull CustomTextView tvLogisticsTxt,
      @NonNull CustomTextView tvOrderCancel, @NonNull CustomTextView tvSolution,
      @NonNull CustomTextView tvTrackingInquiryTxt) {
    this.rootView = rootView;
    this.bgPetEmoticons = bgPetEmoticons;
    this.ivBack = ivBack;
    this.ivStampsNote = ivStampsNote;
    this.pointsRedemptionNotice = pointsRedemptionNotice;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvAfterExchange = tvAfterExchange;
    this.tvApplicationDeadlinee = tvApplicationDeadlinee;
    this.tvBasicPrinciples = tvBasicPrinciples;
    this.tvCertificateRequest = tvCertificateRequest;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvLogisticsTxt = tvLogisticsTxt;
    this.tvOrderCancel = tvOrderCancel;
    this.tvSolution = tvSolution;
    this.tvTrackingInquiryTxt = tvTrackingInquiryTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodStampsUsageRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodStampsUsageRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, which bind expects; a supplied parent
    // still yields matching layout parameters.
    View root = inflater.inflate(R.layout.food_stamps_usage_rules, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodStampsUsageRulesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on null, so the throw names the first absent
    // view: with bg_pet_emoticons, iv_back and iv_stamps_note found but points_redemption_notice
    // missing, the message names points_redemption_notice and the later views are never searched.
    missingId: {
      id = R.id.bg_pet_emoticons;
      ImageView bgPetEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (bgPetEmoticons == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_stamps_note;
      ImageView ivStampsNote = ViewBindings.findChildViewById(rootView, id);
      if (ivStampsNote == null) {
        break missingId;
      }

      id = R.id.points_redemption_notice;
      ShapeLinearLayout pointsRedemptionNotice = ViewBindings.findChildViewById(rootView, id);
      if (pointsRedemptionNotice == null) {
        break missingId;
      }

      // The root view itself carries the refresh_layout id.
      ConstraintLayout refreshLayout = (ConstraintLayout) rootView;

      // The refreshLayout step left id at points_redemption_notice but cannot break, so this
      // reassignment makes a missing scrollView be reported under its own id.
      id = R.id.scrollView;
      // findChildViewById looks only among the root's children and their descendants, never at the
      // root, which is why refreshLayout is not obtained through it.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_after_exchange;
      CustomTextView tvAfterExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterExchange == null) {
        break missingId;
      }

      id = R.id.tv_application_deadlinee;
      CustomTextView tvApplicationDeadlinee = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationDeadlinee == null) {
        break missingId;
      }

      id = R.id.tv_basic_principles;
      CustomTextView tvBasicPrinciples = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicPrinciples == null) {
        break missingId;
      }

      id = R.id.tv_certificate_request;
      CustomTextView tvCertificateRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateRequest == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      CustomTextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_logistics_txt;
      CustomTextView tvLogisticsTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsTxt == null) {
        break missingId;
      }

      id = R.id.tv_order_cancel;
      CustomTextView tvOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancel == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      CustomTextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_tracking_inquiry_txt;
      CustomTextView tvTrackingInquiryTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingInquiryTxt == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as refreshLayout; the earlier cast of the same
      // object has already succeeded, so this one cannot fail.
      return new FoodStampsUsageRulesBinding((ConstraintLayout) rootView, bgPetEmoticons, ivBack,
          ivStampsNote, pointsRedemptionNotice, refreshLayout, scrollView, tvAfterExchange,
          tvApplicationDeadlinee, tvBasicPrinciples, tvCertificateRequest, tvDeliveryTime,
          tvLogisticsTxt, tvOrderCancel, tvSolution, tvTrackingInquiryTxt);
    }
    // getResourceName converts the numeric id held at the break into its resource name, so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
