/*
 * Gives typed access to the views of the fragment_mine layout. Callers either inflate the layout
 * through one of the inflate overloads or hand an already-inflated root to bind. Both paths end in
 * bind, which looks up each required child by its R.id, stops at the first one that is absent and
 * throws a NullPointerException naming it. When all lookups succeed, bind passes the root and the
 * found views to the private constructor, which stores them in final fields, so an instance exists
 * only when every one of them was found.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * The only state here is these references. Each field is set once in the constructor and never
 * reassigned, so reading a field returns the same view object for the life of the instance.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the very View given to bind, cast to
   * ConstraintLayout there, so a root of any other class fails in bind rather than here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this refers to a view found in the tree under rootView. The
   * constructor stores the reference it receives, so changes made through the field show up in
   * that tree.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDesk;

  @NonNull
  public final ImageView ivFoodStampMission;

  @NonNull
  public final ImageView ivHasReward;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPetPaw;

  @NonNull
  public final ImageView ivReportRecord;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ShapeFrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutCoupons;

  @NonNull
  public final ShapeConstraintLayout layoutFoodStampMission;

  @NonNull
  public final ShapeLinearLayout layoutHomeManagement;

  @NonNull
  public final ShapeConstraintLayout layoutInviteFriends;

  @NonNull
  public final ConstraintLayout layoutPet;

  @NonNull
  public final ShapeConstraintLayout layoutPetEmpty;

  @NonNull
  public final ShapeLinearLayout layoutSmartDevices;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ShapeConstraintLayout layoutWelfareHut;

  @NonNull
  public final LinearLayout linBusinessCooperation;

  @NonNull
  public final ShapeLinearLayout linCommonFunctions;

  @NonNull
  public final LinearLayout linFeedback;

  @NonNull
  public final LinearLayout linHealth;

  @NonNull
  public final LinearLayout linMedicalRecords;

  @NonNull
  public final ShapeLinearLayout linMyService;

  @NonNull
  public final LinearLayout linPetAssistant;

  @NonNull
  public final LinearLayout linReportRecord;

  @NonNull
  public final LinearLayout linSetting;

  @NonNull
  public final ShapeLinearLayout slPetOwners;

  @NonNull
  public final LinearLayout slReportRecord;

  @NonNull
  public final CustomTextView tvAddMyPet;

  @NonNull
  public final CustomTextView tvAddPet;

  @NonNull
  public final CustomTextView tvEstablishPetManagement;

  @NonNull
  public final CustomTextView tvFoodStampMission;

  @NonNull
  public final CustomTextView tvFreeRedemption;

  @NonNull
  public final CustomTextView tvInviteFriends;

  @NonNull
  public final CustomTextView tvInviteNew;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvRedeemGifts;

  @NonNull
  public final CustomTextView tvReportRecord;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWelfareHut;

  /**
   * Bound from R.id.view. The field keeps that name as it stands, and ShapeView is the type that
   * bind's lookup casts to.
   */
  @NonNull
  public final ShapeView view;

  /**
   * Private, so bind is the only way to build an instance. Many neighbouring parameters share a
   * type, such as the runs of ImageView and CustomTextView ones. Swapping two such arguments in
   * the call from bind would still compile but would wire a field to the wrong view, so keep that
   * call's order in step with this list.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager banner,
      @NonNull IndicatorView indicatorView, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivDesk,
      @NonNull ImageView ivFoodStampMission, @NonNull ImageView ivHasReward,
      @NonNull ImageView ivMessage, @NonNull ImageView ivPetPaw, @NonNull ImageView ivReportRecord,
      @NonNull ImageView ivSchedule, @NonNull ShapeFrameLayout layoutAvatar,
      @NonNull LinearLayout layoutCoupon, @NonNull LinearLayout layoutCoupons,
      @NonNull ShapeConstraintLayout layoutFoodStampMission,
      @NonNull ShapeLinearLayout layoutHomeManagement,
      @NonNull ShapeConstraintLayout layoutInviteFriends, @NonNull ConstraintLayout layoutPet,
      @NonNull ShapeConstraintLayout layoutPetEmpty, @NonNull ShapeLinearLayout layoutSmartDevices,
      @NonNull LinearLayout layoutTitle, @NonNull ShapeConstraintLayout layoutWelfareHut,
      @NonNull LinearLayout linBusinessCooperation, @NonNull ShapeLinearLayout linCommonFunctions,
      @NonNull LinearLayout linFeedback, @NonNull LinearLayout linHealth,
      @NonNull LinearLayout linMedicalRecords, @NonNull ShapeLinearLayout linMyService,
      @NonNull LinearLayout linPetAssistant, @NonNull LinearLayout linReportRecord,
      @NonNull LinearLayout linSetting, @NonNull ShapeLinearLayout slPetOwners,
      @NonNull LinearLayout slReportRecord, @NonNull CustomTextView tvAddMyPet,
      @NonNull CustomTextView tvAddPet, @NonNull CustomTextView tvEstablishPetManagement,
      @NonNull CustomTextView tvFoodStampMission, @NonNull CustomTextView tvFreeRedemption,
      @NonNull CustomTextView tvInviteFriends, @NonNull CustomTextView tvInviteNew,
      @NonNull CustomTextView tvPetInfo, @NonNull CustomTextView tvPhone,
      @NonNull CustomTextView tvRedeemGifts, @NonNull CustomTextView tvReportRecord,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvWelfareHut,
      @NonNull ShapeView view) {
    // These are plain reference assignments in parameter order. No view is checked or altered
    // here, since bind has already rejected any null.
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorView = indicatorView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivDesk = ivDesk;
    this.ivFoodStampMission = ivFoodStampMission;
    this.ivHasReward = ivHasReward;
    this.ivMessage = ivMessage;
    this.ivPetPaw = ivPetPaw;
    this.ivReportRecord = ivReportRecord;
    this.ivSchedule = ivSchedule;
    this.layoutAvatar = layoutAvatar;
    this.layoutCoupon = layoutCoupon;
    this.layoutCoupons = layoutCoupons;
    this.layoutFoodStampMission = layoutFoodStampMission;
    this.layoutHomeManagement = layoutHomeManagement;
    this.layoutInviteFriends = layoutInviteFriends;
    this.layoutPet = layoutPet;
    this.layoutPetEmpty = layoutPetEmpty;
    this.layoutSmartDevices = layoutSmartDevices;
    this.layoutTitle = layoutTitle;
    this.layoutWelfareHut = layoutWelfareHut;
    this.linBusinessCooperation = linBusinessCooperation;
    this.linCommonFunctions = linCommonFunctions;
    this.linFeedback = linFeedback;
    this.linHealth = linHealth;
    this.linMedicalRecords = linMedicalRecords;
    this.linMyService = linMyService;
    this.linPetAssistant = linPetAssistant;
    this.linReportRecord = linReportRecord;
    this.linSetting = linSetting;
    this.slPetOwners = slPetOwners;
    this.slReportRecord = slReportRecord;
    this.tvAddMyPet = tvAddMyPet;
    this.tvAddPet = tvAddPet;
    this.tvEstablishPetManagement = tvEstablishPetManagement;
    this.tvFoodStampMission = tvFoodStampMission;
    this.tvFreeRedemption = tvFreeRedemption;
    this.tvInviteFriends = tvInviteFriends;
    this.tvInviteNew = tvInviteNew;
    this.tvPetInfo = tvPetInfo;
    this.tvPhone = tvPhone;
    this.tvRedeemGifts = tvRedeemGifts;
    this.tvReportRecord = tvReportRecord;
    this.tvTitle = tvTitle;
    this.tvWelfareHut = tvWelfareHut;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received. For an instance built by inflate, that is the
    // layout's own top view, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from. The root's
    // layout_* attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate would return the parent
    // instead of the layout's own root, and bind needs the layout root to cast it to
    // ConstraintLayout. Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly. With a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView makes no difference to the lookups, which search only the views below
    // root.
    return bind(root);
  }

  /**
   * Checks each required view in a fixed order and returns a binding only when all are present.
   * rootView must be the top of a fragment_mine tree, because the lookups search beneath it. The
   * cast in the final return throws ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup and breaks out of this labeled block on null, which
    // skips the return and falls through to the throw below. For example, with no iv_back in the
    // tree, the first three lookups succeed and id becomes R.id.iv_back. That lookup returns null,
    // the exception names iv_back, and later ids are never checked.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but a different class throws ClassCastException here
      // rather than returning null.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_desk;
      ImageView ivDesk = ViewBindings.findChildViewById(rootView, id);
      if (ivDesk == null) {
        break missingId;
      }

      id = R.id.iv_food_stamp_mission;
      ImageView ivFoodStampMission = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodStampMission == null) {
        break missingId;
      }

      id = R.id.iv_has_reward;
      ImageView ivHasReward = ViewBindings.findChildViewById(rootView, id);
      if (ivHasReward == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_pet_paw;
      ImageView ivPetPaw = ViewBindings.findChildViewById(rootView, id);
      if (ivPetPaw == null) {
        break missingId;
      }

      id = R.id.iv_report_record;
      ImageView ivReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivReportRecord == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ShapeFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      // R.id.layout_coupon and R.id.layout_coupons, checked in turn, are separate ids with
      // separate fields, and both must be present.
      id = R.id.layout_coupon;
      LinearLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_coupons;
      LinearLayout layoutCoupons = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupons == null) {
        break missingId;
      }

      id = R.id.layout_food_stamp_mission;
      ShapeConstraintLayout layoutFoodStampMission = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoodStampMission == null) {
        break missingId;
      }

      id = R.id.layout_home_management;
      ShapeLinearLayout layoutHomeManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeManagement == null) {
        break missingId;
      }

      id = R.id.layout_invite_friends;
      ShapeConstraintLayout layoutInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteFriends == null) {
        break missingId;
      }

      id = R.id.layout_pet;
      ConstraintLayout layoutPet = ViewBindings.findChildViewById(rootView, id);
      if (layoutPet == null) {
        break missingId;
      }

      id = R.id.layout_pet_empty;
      ShapeConstraintLayout layoutPetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetEmpty == null) {
        break missingId;
      }

      id = R.id.layout_smart_devices;
      ShapeLinearLayout layoutSmartDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartDevices == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_welfare_hut;
      ShapeConstraintLayout layoutWelfareHut = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelfareHut == null) {
        break missingId;
      }

      id = R.id.lin_business_cooperation;
      LinearLayout linBusinessCooperation = ViewBindings.findChildViewById(rootView, id);
      if (linBusinessCooperation == null) {
        break missingId;
      }

      id = R.id.lin_common_functions;
      ShapeLinearLayout linCommonFunctions = ViewBindings.findChildViewById(rootView, id);
      if (linCommonFunctions == null) {
        break missingId;
      }

      id = R.id.lin_feedback;
      LinearLayout linFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linFeedback == null) {
        break missingId;
      }

      id = R.id.lin_health;
      LinearLayout linHealth = ViewBindings.findChildViewById(rootView, id);
      if (linHealth == null) {
        break missingId;
      }

      id = R.id.lin_medical_records;
      LinearLayout linMedicalRecords = ViewBindings.findChildViewById(rootView, id);
      if (linMedicalRecords == null) {
        break missingId;
      }

      id = R.id.lin_my_service;
      ShapeLinearLayout linMyService = ViewBindings.findChildViewById(rootView, id);
      if (linMyService == null) {
        break missingId;
      }

      id = R.id.lin_pet_assistant;
      LinearLayout linPetAssistant = ViewBindings.findChildViewById(rootView, id);
      if (linPetAssistant == null) {
        break missingId;
      }

      id = R.id.lin_report_record;
      LinearLayout linReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (linReportRecord == null) {
        break missingId;
      }

      id = R.id.lin_setting;
      LinearLayout linSetting = ViewBindings.findChildViewById(rootView, id);
      if (linSetting == null) {
        break missingId;
      }

      // sl_pet_owners is cast to a ShapeLinearLayout but sl_report_record to a plain LinearLayout.
      // Each lookup casts to the type declared on its own line, not to what the shared prefix
      // suggests.
      id = R.id.sl_pet_owners;
      ShapeLinearLayout slPetOwners = ViewBindings.findChildViewById(rootView, id);
      if (slPetOwners == null) {
        break missingId;
      }

      id = R.id.sl_report_record;
      LinearLayout slReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (slReportRecord == null) {
        break missingId;
      }

      id = R.id.tv_add_my_pet;
      CustomTextView tvAddMyPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMyPet == null) {
        break missingId;
      }

      id = R.id.tv_addPet;
      CustomTextView tvAddPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPet == null) {
        break missingId;
      }

      id = R.id.tv_establish_pet_management;
      CustomTextView tvEstablishPetManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvEstablishPetManagement == null) {
        break missingId;
      }

      id = R.id.tv_food_stamp_mission;
      CustomTextView tvFoodStampMission = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodStampMission == null) {
        break missingId;
      }

      id = R.id.tv_free_redemption;
      CustomTextView tvFreeRedemption = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeRedemption == null) {
        break missingId;
      }

      id = R.id.tv_invite_friends;
      CustomTextView tvInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriends == null) {
        break missingId;
      }

      id = R.id.tv_invite_new;
      CustomTextView tvInviteNew = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNew == null) {
        break missingId;
      }

      id = R.id.tv_petInfo;
      CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_redeem_gifts;
      CustomTextView tvRedeemGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemGifts == null) {
        break missingId;
      }

      id = R.id.tv_report_record;
      CustomTextView tvReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReportRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welfare_hut;
      CustomTextView tvWelfareHut = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareHut == null) {
        break missingId;
      }

      // This is the last lookup. Passing it is what lets control reach the return below, since any
      // earlier failure has already left the block.
      id = R.id.view;
      ShapeView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order field by field.
      // rootView is cast only now, after every lookup has succeeded.
      return new FragmentMineBinding((ConstraintLayout) rootView, banner, indicatorView, ivAvatar,
          ivBack, ivBackground, ivDesk, ivFoodStampMission, ivHasReward, ivMessage, ivPetPaw,
          ivReportRecord, ivSchedule, layoutAvatar, layoutCoupon, layoutCoupons,
          layoutFoodStampMission, layoutHomeManagement, layoutInviteFriends, layoutPet,
          layoutPetEmpty, layoutSmartDevices, layoutTitle, layoutWelfareHut, linBusinessCooperation,
          linCommonFunctions, linFeedback, linHealth, linMedicalRecords, linMyService,
          linPetAssistant, linReportRecord, linSetting, slPetOwners, slReportRecord, tvAddMyPet,
          tvAddPet, tvEstablishPetManagement, tvFoodStampMission, tvFreeRedemption,
          tvInviteFriends, tvInviteNew, tvPetInfo, tvPhone, tvRedeemGifts, tvReportRecord, tvTitle,
          tvWelfareHut, view);
    }
    // id always holds an R.id value when this line is reached, so getResourceName can resolve it
    // to a full name such as "app.welvovik:id/banner". That name is more useful in the message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The local name missingId and the block label above do not clash, because Java keeps labels
    // and variables in separate namespaces. The message is "Missing required view with ID: "
    // followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
