/*
 * Binds the invite-friends screen layout to typed view references. Inflate builds
 * R.layout.activity_invite_friends, can add it to a parent, and hands the root to bind. Bind looks
 * up forty child views by ID and fails fast with a NullPointerException naming the first ID it
 * cannot find. When every lookup succeeds, bind passes the root and all children to the private
 * constructor, so each public field is set exactly once and is never null afterwards. Callers
 * reach the views only through these final fields and getRoot; the class keeps no other state.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomShapeEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.lihang.ShadowLayout;

/**
 * Holds one final reference per required view plus the root. The constructor is private, so
 * instances come only from bind, and any instance a caller holds has passed every lookup.
 */
public final class ActivityInviteFriendsBinding implements ViewBinding {
  /**
   * The root that bind received, exposed through getRoot as a ConstraintLayout. Bind casts the
   * root to that type, so a root of any other class fails with ClassCastException before this
   * field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.ShadowLayout_line and typed as ImageView. Like every public field here, it is
   * assigned once in the constructor and is non-null, because bind refuses to build an instance
   * when any lookup returns null.
   */
  @NonNull
  public final ImageView ShadowLayoutLine;

  @NonNull
  public final ImageButton btnInviteFriendsNow;

  /**
   * Typed with the app's CustomShapeEditText widget. The lookup returns a generic type that is
   * cast on assignment, so a view of another class under et_invitation_code would fail with
   * ClassCastException inside bind.
   */
  @NonNull
  public final CustomShapeEditText etInvitationCode;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView invitationList;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExclusiveInvitationCode;

  @NonNull
  public final ImageView ivGiftBox;

  @NonNull
  public final ImageView ivInviteFriends;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final ImageView ivMoreGiftBoxProducts;

  @NonNull
  public final ImageView ivMoreLoveProducts;

  @NonNull
  public final ImageView ivMoreRedEnvelopeProducts;

  @NonNull
  public final ImageView ivRedEnvelope;

  @NonNull
  public final ShapeConstraintLayout layoutExclusiveInvitationCode;

  @NonNull
  public final ShapeConstraintLayout layoutFreeExchange;

  @NonNull
  public final LinearLayout layoutGiftBox;

  @NonNull
  public final ShapeConstraintLayout layoutHelpTa;

  /**
   * A ConstraintLayout child, separate from rootView even though both share the type. It is found
   * by R.id.layout_invite_friends, not taken from the root.
   */
  @NonNull
  public final ConstraintLayout layoutInviteFriends;

  @NonNull
  public final LinearLayout layoutLove;

  @NonNull
  public final LinearLayout layoutProductLove;

  @NonNull
  public final LinearLayout layoutProductMoreGiftBox;

  @NonNull
  public final LinearLayout layoutProductRedEnvelope;

  @NonNull
  public final LinearLayout layoutRedEnvelope;

  /**
   * lineLove and lineRedEnvelope are ShadowLayout containers. They are bound like any other view,
   * because the lookup only needs a View subtype.
   */
  @NonNull
  public final ShadowLayout lineLove;

  @NonNull
  public final ShadowLayout lineRedEnvelope;

  /**
   * The NestedScrollView found under the root, not the root itself; getRoot returns the outer
   * ConstraintLayout instead.
   */
  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvCumulativeAcquisition;

  @NonNull
  public final CustomTextView tvCumulativeAcquisitionCoupons;

  @NonNull
  public final CustomTextView tvFreeExchange;

  @NonNull
  public final CustomTextView tvHelpTa;

  @NonNull
  public final CustomTextView tvInvitationCode;

  @NonNull
  public final CustomTextView tvMoreProduct;

  @NonNull
  public final CustomTextView tvMyInvitation;

  @NonNull
  public final CustomTextView tvNoFriends;

  @NonNull
  public final CustomTextView tvRule;

  @NonNull
  public final CustomTextView tvShowRecentRecords;

  @NonNull
  public final CustomTextView tvViewAll;

  /**
   * Private, so only bind can create instances. It stores the arguments without checking them and
   * relies on bind having rejected every null. The parameter order must match the arguments at the
   * single call in bind: many neighbours share a type (for example ivGiftBox and ivInviteFriends
   * are both ImageView), so a swap would still compile but bind the wrong view.
   */
  private ActivityInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ShadowLayoutLine, @NonNull ImageButton btnInviteFriendsNow,
      @NonNull CustomShapeEditText etInvitationCode, @NonNull RecyclerView invitationList,
      @NonNull ImageView ivAddFriend, @NonNull ImageView ivBack,
      @NonNull ImageView ivExclusiveInvitationCode, @NonNull ImageView ivGiftBox,
      @NonNull ImageView ivInviteFriends, @NonNull ImageView ivLove,
      @NonNull ImageView ivMoreGiftBoxProducts, @NonNull ImageView ivMoreLoveProducts,
      @NonNull ImageView ivMoreRedEnvelopeProducts, @NonNull ImageView ivRedEnvelope,
      @NonNull ShapeConstraintLayout layoutExclusiveInvitationCode,
      @NonNull ShapeConstraintLayout layoutFreeExchange, @NonNull LinearLayout layoutGiftBox,
      @NonNull ShapeConstraintLayout layoutHelpTa, @NonNull ConstraintLayout layoutInviteFriends,
      @NonNull LinearLayout layoutLove, @NonNull LinearLayout layoutProductLove,
      @NonNull LinearLayout layoutProductMoreGiftBox,
      @NonNull LinearLayout layoutProductRedEnvelope, @NonNull LinearLayout layoutRedEnvelope,
      @NonNull ShadowLayout lineLove, @NonNull ShadowLayout lineRedEnvelope,
      @NonNull NestedScrollView mainLayout, @NonNull CustomTextView tvConfirm,
      @NonNull CustomTextView tvCopy, @NonNull CustomTextView tvCumulativeAcquisition,
      @NonNull CustomTextView tvCumulativeAcquisitionCoupons, @NonNull CustomTextView tvFreeExchange,
      @NonNull CustomTextView tvHelpTa, @NonNull CustomTextView tvInvitationCode,
      @NonNull CustomTextView tvMoreProduct, @NonNull CustomTextView tvMyInvitation,
      @NonNull CustomTextView tvNoFriends, @NonNull CustomTextView tvRule,
      @NonNull CustomTextView tvShowRecentRecords, @NonNull CustomTextView tvViewAll) {
    // Assignments mirror the parameter list one to one. Adding a view means adding a field, a
    // parameter, an assignment here, and a lookup plus an argument in bind.
    this.rootView = rootView;
    this.ShadowLayoutLine = ShadowLayoutLine;
    this.btnInviteFriendsNow = btnInviteFriendsNow;
    this.etInvitationCode = etInvitationCode;
    this.invitationList = invitationList;
    this.ivAddFriend = ivAddFriend;
    this.ivBack = ivBack;
    this.ivExclusiveInvitationCode = ivExclusiveInvitationCode;
    this.ivGiftBox = ivGiftBox;
    this.ivInviteFriends = ivInviteFriends;
    this.ivLove = ivLove;
    this.ivMoreGiftBoxProducts = ivMoreGiftBoxProducts;
    this.ivMoreLoveProducts = ivMoreLoveProducts;
    this.ivMoreRedEnvelopeProducts = ivMoreRedEnvelopeProducts;
    this.ivRedEnvelope = ivRedEnvelope;
    this.layoutExclusiveInvitationCode = layoutExclusiveInvitationCode;
    this.layoutFreeExchange = layoutFreeExchange;
    this.layoutGiftBox = layoutGiftBox;
    this.layoutHelpTa = layoutHelpTa;
    this.layoutInviteFriends = layoutInviteFriends;
    this.layoutLove = layoutLove;
    this.layoutProductLove = layoutProductLove;
    this.layoutProductMoreGiftBox = layoutProductMoreGiftBox;
    this.layoutProductRedEnvelope = layoutProductRedEnvelope;
    this.layoutRedEnvelope = layoutRedEnvelope;
    this.lineLove = lineLove;
    this.lineRedEnvelope = lineRedEnvelope;
    this.mainLayout = mainLayout;
    this.tvConfirm = tvConfirm;
    this.tvCopy = tvCopy;
    this.tvCumulativeAcquisition = tvCumulativeAcquisition;
    this.tvCumulativeAcquisitionCoupons = tvCumulativeAcquisitionCoupons;
    this.tvFreeExchange = tvFreeExchange;
    this.tvHelpTa = tvHelpTa;
    this.tvInvitationCode = tvInvitationCode;
    this.tvMoreProduct = tvMoreProduct;
    this.tvMyInvitation = tvMyInvitation;
    this.tvNoFriends = tvNoFriends;
    this.tvRule = tvRule;
    this.tvShowRecentRecords = tvShowRecentRecords;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Returns the same root instance on every call, the one that bind received and cast, typed as
   * ConstraintLayout rather than the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false. The inflated root therefore gets no layout params
   * derived from a parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. The View returned is then the layout's own root rather than parent, which is what
    // bind needs to cast.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind performs all the lookups, so a layout missing a required ID throws here at inflation
    // time rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A labeled block stands in for forty nested ifs. Each failed lookup breaks past the return.
    // Because id is reassigned just before every lookup, it still holds the failing ID when
    // control reaches the code after the block.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this order
      // is reported. For example, if both et_invitation_code and tv_rule are missing, the message
      // names et_invitation_code.
      id = R.id.ShadowLayout_line;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // ID. The result is cast to the declared local type.
      ImageView ShadowLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (ShadowLayoutLine == null) {
        break missingId;
      }

      id = R.id.btn_invite_friends_now;
      ImageButton btnInviteFriendsNow = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriendsNow == null) {
        break missingId;
      }

      id = R.id.et_invitation_code;
      CustomShapeEditText etInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.invitation_list;
      RecyclerView invitationList = ViewBindings.findChildViewById(rootView, id);
      if (invitationList == null) {
        break missingId;
      }

      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_exclusive_invitation_code;
      ImageView ivExclusiveInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivExclusiveInvitationCode == null) {
        break missingId;
      }

      id = R.id.iv_gift_box;
      ImageView ivGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBox == null) {
        break missingId;
      }

      id = R.id.iv_invite_friends;
      ImageView ivInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteFriends == null) {
        break missingId;
      }

      id = R.id.iv_love;
      ImageView ivLove = ViewBindings.findChildViewById(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.iv_more_gift_box_products;
      ImageView ivMoreGiftBoxProducts = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreGiftBoxProducts == null) {
        break missingId;
      }

      id = R.id.iv_more_love_products;
      ImageView ivMoreLoveProducts = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLoveProducts == null) {
        break missingId;
      }

      id = R.id.iv_more_red_envelope_products;
      ImageView ivMoreRedEnvelopeProducts = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreRedEnvelopeProducts == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope;
      ImageView ivRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelope == null) {
        break missingId;
      }

      id = R.id.layout_exclusive_invitation_code;
      ShapeConstraintLayout layoutExclusiveInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusiveInvitationCode == null) {
        break missingId;
      }

      id = R.id.layout_free_exchange;
      ShapeConstraintLayout layoutFreeExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeExchange == null) {
        break missingId;
      }

      id = R.id.layout_gift_box;
      LinearLayout layoutGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftBox == null) {
        break missingId;
      }

      id = R.id.layout_help_ta;
      ShapeConstraintLayout layoutHelpTa = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpTa == null) {
        break missingId;
      }

      id = R.id.layout_invite_friends;
      ConstraintLayout layoutInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteFriends == null) {
        break missingId;
      }

      id = R.id.layout_love;
      LinearLayout layoutLove = ViewBindings.findChildViewById(rootView, id);
      if (layoutLove == null) {
        break missingId;
      }

      id = R.id.layout_product_love;
      LinearLayout layoutProductLove = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductLove == null) {
        break missingId;
      }

      id = R.id.layout_product_more_gift_box;
      LinearLayout layoutProductMoreGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductMoreGiftBox == null) {
        break missingId;
      }

      id = R.id.layout_product_red_envelope;
      LinearLayout layoutProductRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductRedEnvelope == null) {
        break missingId;
      }

      id = R.id.layout_red_envelope;
      LinearLayout layoutRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedEnvelope == null) {
        break missingId;
      }

      id = R.id.line_love;
      ShadowLayout lineLove = ViewBindings.findChildViewById(rootView, id);
      if (lineLove == null) {
        break missingId;
      }

      id = R.id.line_red_envelope;
      ShadowLayout lineRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (lineRedEnvelope == null) {
        break missingId;
      }

      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      CustomTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_acquisition;
      CustomTextView tvCumulativeAcquisition = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeAcquisition == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_acquisition_coupons;
      CustomTextView tvCumulativeAcquisitionCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeAcquisitionCoupons == null) {
        break missingId;
      }

      id = R.id.tv_free_exchange;
      CustomTextView tvFreeExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeExchange == null) {
        break missingId;
      }

      id = R.id.tv_help_ta;
      CustomTextView tvHelpTa = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTa == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      CustomTextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_more_product;
      CustomTextView tvMoreProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreProduct == null) {
        break missingId;
      }

      id = R.id.tv_my_invitation;
      CustomTextView tvMyInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyInvitation == null) {
        break missingId;
      }

      id = R.id.tv_no_friends;
      CustomTextView tvNoFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFriends == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      CustomTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_show_recent_records;
      CustomTextView tvShowRecentRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecentRecords == null) {
        break missingId;
      }

      // Last lookup: a missing tv_view_all is reported only when all thirty-nine earlier views
      // were found.
      id = R.id.tv_view_all;
      CustomTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded. The cast assumes the layout's root element
      // is a ConstraintLayout, matching getRoot's return type.
      return new ActivityInviteFriendsBinding((ConstraintLayout) rootView, ShadowLayoutLine,
          btnInviteFriendsNow, etInvitationCode, invitationList, ivAddFriend, ivBack,
          ivExclusiveInvitationCode, ivGiftBox, ivInviteFriends, ivLove, ivMoreGiftBoxProducts,
          ivMoreLoveProducts, ivMoreRedEnvelopeProducts, ivRedEnvelope, layoutExclusiveInvitationCode,
          layoutFreeExchange, layoutGiftBox, layoutHelpTa, layoutInviteFriends, layoutLove,
          layoutProductLove, layoutProductMoreGiftBox, layoutProductRedEnvelope, layoutRedEnvelope,
          lineLove, lineRedEnvelope, mainLayout, tvConfirm, tvCopy, tvCumulativeAcquisition,
          tvCumulativeAcquisitionCoupons, tvFreeExchange, tvHelpTa, tvInvitationCode,
          tvMoreProduct, tvMyInvitation, tvNoFriends, tvRule, tvShowRecentRecords, tvViewAll);
    }
    // Reached only through a break, with id holding the failed lookup's ID. getResourceName turns
    // that number into the package:type/entry form, so a missing tv_copy yields a message ending
    // in id/tv_copy rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for any missing view, even though nothing null is
    // dereferenced here. Code that wants to handle an incomplete layout would catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
