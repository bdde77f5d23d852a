/*
 * Holds typed references to the views of the activity_travel_records layout, so callers reach each
 * child without their own lookups and casts. A caller either inflates the layout through one of
 * the inflate overloads or passes an already inflated tree to bind. Both routes end in bind, which
 * resolves every child by its resource id and only then calls the private constructor. Because the
 * constructor is reached only after all 39 lookups return non-null, each public field of a
 * returned object holds a view from that tree. The root must be a ConstraintLayout, and if any
 * listed id is absent bind throws instead of returning a partly filled object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.HrLayout;

import com.amap.api.maps.MapView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Every field is final and set once in the constructor, so the view references never change for
 * the life of the object, though the views' own content can.
 */
public final class ActivityTravelRecordsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View object that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public field names follow the layout ids converted to camel case, for example indicator_view
   * becomes indicatorView, while ids already in camel case such as hrLayout keep their spelling.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final HrLayout hrLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeImageView ivBurnCalories;

  @NonNull
  public final ImageView ivHealthAssistantLogo;

  @NonNull
  public final ShapeImageView ivPetSteps;

  @NonNull
  public final ImageView ivRiskWarning;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ShapeImageView ivTotalDistance;

  @NonNull
  public final ShapeImageView ivTravelTime;

  @NonNull
  public final ShapeConstraintLayout layoutHealthTips;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutPetHealthAssistant;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutUnlockNewMaps;

  @NonNull
  public final ShapeView line;

  @NonNull
  public final ShapeConstraintLayout llDragView;

  @NonNull
  public final MapView map;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final ShapeView svRadio;

  @NonNull
  public final CustomTextView tvAnalyzePetNutrition;

  @NonNull
  public final CustomTextView tvCaloriesBurned;

  @NonNull
  public final CustomTextView tvCheckInLocationMark;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvDistance;

  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final CustomTextView tvHealthConsultation;

  @NonNull
  public final CustomTextView tvHealthTips;

  @NonNull
  public final CustomTextView tvHealthTipsContent;

  @NonNull
  public final CustomTextView tvPetHealthAssistant;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final CustomTextView tvStepCount;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTravelTime;

  @NonNull
  public final CustomTextView tvUnits;

  /**
   * Private, so bind is the only way to build an instance; it stores references without lookups or
   * null checks of its own and relies on bind having rejected missing views. bind passes arguments
   * by position, so swapping two parameters of the same type, such as two CustomTextView ones,
   * would still compile but wire each field to the other view.
   */
  private ActivityTravelRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull HrLayout hrLayout,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ShapeImageView ivBurnCalories, @NonNull ImageView ivHealthAssistantLogo,
      @NonNull ShapeImageView ivPetSteps, @NonNull ImageView ivRiskWarning,
      @NonNull ImageView ivShare, @NonNull ShapeImageView ivTotalDistance,
      @NonNull ShapeImageView ivTravelTime, @NonNull ShapeConstraintLayout layoutHealthTips,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutPetHealthAssistant,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutUnlockNewMaps,
      @NonNull ShapeView line, @NonNull ShapeConstraintLayout llDragView, @NonNull MapView map,
      @NonNull NestedScrollView nestedScrollView, @NonNull ShapeView shapeView,
      @NonNull ShapeView svRadio, @NonNull CustomTextView tvAnalyzePetNutrition,
      @NonNull CustomTextView tvCaloriesBurned, @NonNull CustomTextView tvCheckInLocationMark,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvDistance,
      @NonNull CustomTextView tvEndTime, @NonNull CustomTextView tvHealthConsultation,
      @NonNull CustomTextView tvHealthTips, @NonNull CustomTextView tvHealthTipsContent,
      @NonNull CustomTextView tvPetHealthAssistant, @NonNull CustomTextView tvStartTime,
      @NonNull CustomTextView tvStepCount, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTravelTime,
      @NonNull CustomTextView tvUnits) {
    this.rootView = rootView;
    this.banner = banner;
    this.hrLayout = hrLayout;
    this.indicatorView = indicatorView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBurnCalories = ivBurnCalories;
    this.ivHealthAssistantLogo = ivHealthAssistantLogo;
    this.ivPetSteps = ivPetSteps;
    this.ivRiskWarning = ivRiskWarning;
    this.ivShare = ivShare;
    this.ivTotalDistance = ivTotalDistance;
    this.ivTravelTime = ivTravelTime;
    this.layoutHealthTips = layoutHealthTips;
    this.layoutInfo = layoutInfo;
    this.layoutPetHealthAssistant = layoutPetHealthAssistant;
    this.layoutTitle = layoutTitle;
    this.layoutUnlockNewMaps = layoutUnlockNewMaps;
    this.line = line;
    this.llDragView = llDragView;
    this.map = map;
    this.nestedScrollView = nestedScrollView;
    this.shapeView = shapeView;
    this.svRadio = svRadio;
    this.tvAnalyzePetNutrition = tvAnalyzePetNutrition;
    this.tvCaloriesBurned = tvCaloriesBurned;
    this.tvCheckInLocationMark = tvCheckInLocationMark;
    this.tvContent = tvContent;
    this.tvDistance = tvDistance;
    this.tvEndTime = tvEndTime;
    this.tvHealthConsultation = tvHealthConsultation;
    this.tvHealthTips = tvHealthTips;
    this.tvHealthTipsContent = tvHealthTipsContent;
    this.tvPetHealthAssistant = tvPetHealthAssistant;
    this.tvStartTime = tvStartTime;
    this.tvStepCount = tvStepCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTravelTime = tvTravelTime;
    this.tvUnits = tvUnits;
  }

  /**
   * Returns the top-level ConstraintLayout of the inflated tree, the view a caller attaches or
   * shows; every public field refers to a view below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent and
   * the caller decides where the view goes.
   */
  @NonNull
  public static ActivityTravelRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: giving parent lets the
    // inflater build LayoutParams that suit that parent's type, while attaching is done below, so
    // the value returned is the inflated root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_travel_records, parent, false);
    // When attachToParent is true, parent must be non-null, since a null parent makes this addView
    // call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind throws for a missing child the view
    // stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree; every listed id must be found below rootView, and rootView
   * itself must be a ConstraintLayout or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityTravelRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by id.
    int id;
    // The labelled block gives every failed lookup one shared exit: a full pass leaves through the
    // return, so the statements after the block run only after a break, with id still holding the
    // id that failed.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // for example, if both banner and tv_units are absent the message names banner, and once
      // banner is restored the next run reports tv_units.
      id = R.id.banner;
      // findChildViewById searches below rootView, not rootView itself, and the assignment target
      // fixes its generic return type, so a view with this id but another class throws
      // ClassCastException at this line rather than taking the null branch.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.hrLayout;
      HrLayout hrLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrLayout == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_burn_calories;
      ShapeImageView ivBurnCalories = ViewBindings.findChildViewById(rootView, id);
      if (ivBurnCalories == null) {
        break missingId;
      }

      id = R.id.iv_health_assistant_logo;
      ImageView ivHealthAssistantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthAssistantLogo == null) {
        break missingId;
      }

      id = R.id.iv_pet_steps;
      ShapeImageView ivPetSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivPetSteps == null) {
        break missingId;
      }

      id = R.id.iv_risk_warning;
      ImageView ivRiskWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivRiskWarning == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_total_distance;
      ShapeImageView ivTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalDistance == null) {
        break missingId;
      }

      id = R.id.iv_travel_time;
      ShapeImageView ivTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTravelTime == null) {
        break missingId;
      }

      id = R.id.layout_health_tips;
      ShapeConstraintLayout layoutHealthTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthTips == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_pet_health_assistant;
      ConstraintLayout layoutPetHealthAssistant = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetHealthAssistant == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_unlock_new_maps;
      LinearLayout layoutUnlockNewMaps = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockNewMaps == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llDragView;
      ShapeConstraintLayout llDragView = ViewBindings.findChildViewById(rootView, id);
      if (llDragView == null) {
        break missingId;
      }

      // MapView comes from the AMap library; it is found here like any other child, with no
      // map-specific setup in this class.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.sv_radio;
      ShapeView svRadio = ViewBindings.findChildViewById(rootView, id);
      if (svRadio == null) {
        break missingId;
      }

      id = R.id.tv_analyze_pet_nutrition;
      CustomTextView tvAnalyzePetNutrition = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzePetNutrition == null) {
        break missingId;
      }

      id = R.id.tv_calories_burned;
      CustomTextView tvCaloriesBurned = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesBurned == null) {
        break missingId;
      }

      id = R.id.tv_check_in_location_mark;
      CustomTextView tvCheckInLocationMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInLocationMark == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      CustomTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_health_consultation;
      CustomTextView tvHealthConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthConsultation == null) {
        break missingId;
      }

      id = R.id.tv_health_tips;
      CustomTextView tvHealthTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTips == null) {
        break missingId;
      }

      id = R.id.tv_health_tips_content;
      CustomTextView tvHealthTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_health_assistant;
      CustomTextView tvPetHealthAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvPetHealthAssistant == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_step_count;
      CustomTextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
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

      id = R.id.tv_travel_time;
      CustomTextView tvTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelTime == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local above is non-null and the constructor call below
      // is reached.
      id = R.id.tv_units;
      CustomTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type is detected after all children
      // were found; arguments follow the constructor's parameter order exactly.
      return new ActivityTravelRecordsBinding((ConstraintLayout) rootView, banner, hrLayout,
          indicatorView, ivAvatar, ivBack, ivBurnCalories, ivHealthAssistantLogo, ivPetSteps,
          ivRiskWarning, ivShare, ivTotalDistance, ivTravelTime, layoutHealthTips, layoutInfo,
          layoutPetHealthAssistant, layoutTitle, layoutUnlockNewMaps, line, llDragView, map,
          nestedScrollView, shapeView, svRadio, tvAnalyzePetNutrition, tvCaloriesBurned,
          tvCheckInLocationMark, tvContent, tvDistance, tvEndTime, tvHealthConsultation,
          tvHealthTips, tvHealthTipsContent, tvPetHealthAssistant, tvStartTime, tvStepCount, tvTime,
          tvTitle, tvTravelTime, tvUnits);
    }
    // Converts the numeric id into its "package:type/name" resource name so the message names the
    // view, for example "app.welvovik:id/tv_units".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing id, and no binding object escapes, so a caller
    // never holds a half-filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
