/*
 * Holds typed references to the views of the fragment_life_page layout, so callers reach them as
 * final fields instead of repeated id lookups. Callers get an instance through inflate, which
 * inflates the layout and hands its root to bind, or through bind on a root that is already
 * inflated. bind searches below the root for each id-backed field in declaration order. It then
 * either passes every view to the private constructor or stops at the first absent id and throws
 * NullPointerException naming it. The binding keeps no other state, and getRoot returns the root
 * view for the caller to place in a hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.PetActivityChartView;
import app.welvovik.widget.ScoreGaugePointerView;
import app.welvovik.widget.SpiderWebView;
import app.welvovik.widget.WeightChartView;
import app.welvovik.widget.gaugeseekbar.GaugeSeekBar;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_life_page. The root ConstraintLayout is also layoutMain, so
 * layoutMain and getRoot() return the same object.
 */
public final class FragmentLifePageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, the one method ViewBinding declares. Callers use
   * getRoot rather than this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor, like each public view field. bind assigns its lookup result to a
   * variable of this declared type, so a view of another class under the id activityChart throws
   * ClassCastException there, not the missing-view NullPointerException.
   */
  @NonNull
  public final PetActivityChartView activityChart;

  /**
   * Has the same type as weightChartView but comes from a different id, currentWeightChartView. If
   * the two are exchanged in bind's constructor call, the code still compiles and each field
   * silently holds the other's view.
   */
  @NonNull
  public final WeightChartView currentWeightChartView;

  /**
   * Kept apart from ivDismissWeekReport: both are plain ImageView, but they come from the distinct
   * ids dismiss and iv_dismiss_week_report.
   */
  @NonNull
  public final ImageView dismiss;

  /**
   * ivAvatar and ivCurrentAvatar are the only AppImageView fields, from the ids iv_avatar and
   * iv_current_avatar. The compiler cannot catch the two being transposed in bind's constructor
   * call.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBigImg;

  @NonNull
  public final ImageView ivCollarSetting;

  @NonNull
  public final AppImageView ivCurrentAvatar;

  @NonNull
  public final ImageView ivCutePetTravel;

  @NonNull
  public final ImageView ivDismissWeekReport;

  @NonNull
  public final ImageView ivFatType;

  @NonNull
  public final ImageView ivHealthReport;

  @NonNull
  public final ImageView ivNormalType;

  @NonNull
  public final ImageView ivPetChange;

  @NonNull
  public final ImageView ivRiskLog;

  @NonNull
  public final ImageView ivThinType;

  @NonNull
  public final ImageView ivTravelReport;

  /**
   * Each layout* field is a ConstraintLayout except layoutPetSpeak and layoutSpeakContent, which
   * are LinearLayout. Code that treats every layout* field as a ConstraintLayout must handle those
   * two apart.
   */
  @NonNull
  public final ConstraintLayout layoutBehavioralData;

  @NonNull
  public final ConstraintLayout layoutDewormingRecord;

  @NonNull
  public final ConstraintLayout layoutDewormingSchedule;

  @NonNull
  public final ConstraintLayout layoutDuration;

  @NonNull
  public final ConstraintLayout layoutEmergencyRetrieval;

  /**
   * bind requires both layoutHasDevice and layoutNoDevice to exist in the layout at the same time.
   * Neither is optional, and removing either from the XML makes every bind throw.
   */
  @NonNull
  public final ConstraintLayout layoutHasDevice;

  @NonNull
  public final ConstraintLayout layoutHealthAssistant;

  @NonNull
  public final ConstraintLayout layoutHealthWeekly;

  @NonNull
  public final ConstraintLayout layoutHomeNotify;

  /**
   * Unlike every other public view field, bind fills this from rootView by cast, not by id lookup.
   * No missing-view check guards it, and its id is never written to the id variable.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutNoDevice;

  @NonNull
  public final ConstraintLayout layoutPetSearchBell;

  /**
   * Cast targets follow this declared type. If the layout changes this view to a ConstraintLayout,
   * bind throws ClassCastException at its lookup until the field, the constructor parameter and
   * bind's local variable are changed together.
   */
  @NonNull
  public final LinearLayout layoutPetSpeak;

  @NonNull
  public final ConstraintLayout layoutSchedule;

  @NonNull
  public final LinearLayout layoutSpeakContent;

  @NonNull
  public final ConstraintLayout layoutSportsData;

  @NonNull
  public final ConstraintLayout layoutToBuy;

  /**
   * linPetInfo and linTitle, together with layoutPetSpeak and layoutSpeakContent, are the four
   * LinearLayout fields.
   */
  @NonNull
  public final LinearLayout linPetInfo;

  @NonNull
  public final LinearLayout linTitle;

  /**
   * managementPlanList and managementPlanRecyclerView are both RecyclerView and come from the ids
   * management_plan_list and management_plan_recycler_view. A swap between them compiles and
   * passes bind's null checks.
   */
  @NonNull
  public final RecyclerView managementPlanList;

  @NonNull
  public final RecyclerView managementPlanRecyclerView;

  /**
   * Found by id among the root's descendants, so in this layout the scroll container sits below
   * the root ConstraintLayout and is not the root itself.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Named progress but typed GaugeSeekBar from app.welvovik.widget.gaugeseekbar, the only view
   * here from that package.
   */
  @NonNull
  public final GaugeSeekBar progress;

  /**
   * Its class comes from the imported com.scwang.smartrefresh library, not from
   * app.welvovik.widget, so its API is that library's.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ScoreGaugePointerView scoreGaugePointerView;

  /**
   * slCurrentWeight and slWeight are the only ShapeConstraintLayout fields, from the ids
   * sl_current_weight and sl_weight. As with the other same-typed pairs, the constructor's
   * argument order is the only thing keeping them apart.
   */
  @NonNull
  public final ShapeConstraintLayout slCurrentWeight;

  @NonNull
  public final ShapeConstraintLayout slWeight;

  @NonNull
  public final SpiderWebView spiderWebView;

  @NonNull
  public final ImageView topImage;

  /**
   * Every tv* field is a CustomTextView except tvTravelStatus, so a loop or helper that takes all
   * text fields as CustomTextView cannot include that one.
   */
  @NonNull
  public final CustomTextView tvActive;

  @NonNull
  public final CustomTextView tvAdvice;

  @NonNull
  public final CustomTextView tvAgeNumber;

  @NonNull
  public final CustomTextView tvBatteryPower;

  @NonNull
  public final CustomTextView tvBodyShape;

  @NonNull
  public final CustomTextView tvCarbohydrate;

  @NonNull
  public final CustomTextView tvCurrentPetName;

  @NonNull
  public final CustomTextView tvDeviceStatus;

  @NonNull
  public final CustomTextView tvDeworming;

  @NonNull
  public final CustomTextView tvDewormingSchedule;

  @NonNull
  public final CustomTextView tvDietitian;

  @NonNull
  public final CustomTextView tvDietNumber;

  @NonNull
  public final CustomTextView tvHealth;

  @NonNull
  public final CustomTextView tvHealthConsultation;

  @NonNull
  public final CustomTextView tvHealthTipsContent;

  @NonNull
  public final CustomTextView tvKcal;

  @NonNull
  public final CustomTextView tvLifeStage;

  @NonNull
  public final CustomTextView tvNutritionSummary;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvPetSpeak;

  @NonNull
  public final CustomTextView tvRenewDewormingTime;

  /**
   * Separate from tvUnreadCount: both are CustomTextView, but their ids are tv_report_unread_count
   * and tv_unread_count.
   */
  @NonNull
  public final CustomTextView tvReportUnreadCount;

  @NonNull
  public final CustomTextView tvRest;

  @NonNull
  public final CustomTextView tvSleep;

  @NonNull
  public final CustomTextView tvSportsGoal;

  @NonNull
  public final CustomTextView tvStepsGoal;

  @NonNull
  public final CustomTextView tvTotalCalories;

  @NonNull
  public final CustomTextView tvTotalDuration;

  @NonNull
  public final CustomTextView tvTotalSteps;

  /**
   * The one tv* field typed ShapeTextView. Callers that expect CustomTextView methods on it will
   * not compile.
   */
  @NonNull
  public final ShapeTextView tvTravelStatus;

  @NonNull
  public final CustomTextView tvUnreadCount;

  @NonNull
  public final CustomTextView tvVaccineSchedule;

  @NonNull
  public final CustomTextView tvVariety;

  @NonNull
  public final CustomTextView tvVarietyContent;

  @NonNull
  public final CustomTextView tvWeight;

  @NonNull
  public final CustomTextView tvWeightInfo;

  @NonNull
  public final CustomTextView tvWeightValue;

  /**
   * The last field and the last lookup in bind. It pairs by type with currentWeightChartView.
   */
  @NonNull
  public final WeightChartView weightChartView;

  /**
   * The constructor is private, so instances come only from bind or inflate.
   */
  private FragmentLifePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PetActivityChartView activityChart, @NonNull WeightChartView currentWeightChartView,
      @NonNull ImageView dismiss, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBigImg,
      @NonNull ImageView ivCollarSetting, @NonNull AppImageView ivCurrentAvatar,
      @NonNull ImageView ivCutePetTravel, @NonNull ImageView ivDismissWeekReport,
      @NonNull ImageView ivFatType, @NonNull ImageView ivHealthReport,
      @NonNull ImageView ivNormalType, @NonNull ImageView ivPetChange, @NonNull ImageView ivRiskLog,
      @NonNull ImageView ivThinType, @NonNull ImageView ivTravelReport,
      @NonNull ConstraintLayout layoutBehavioralData,
      @NonNull ConstraintLayout layoutDewormingRecord,
      @NonNull ConstraintLayout layoutDewormingSchedule, @NonNull ConstraintLayout layoutDuration,
      @NonNull ConstraintLayout layoutEmergencyRetrieval, @NonNull ConstraintLayout layoutHasDevice,
      @NonNull ConstraintLayout layoutHealthAssistant, @NonNull ConstraintLayout layoutHealthWeekly,
      @NonNull ConstraintLayout layoutHomeNotify, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutNoDevice, @NonNull ConstraintLayout layoutPetSearchBell,
      @NonNull LinearLayout layoutPetSpeak, @NonNull ConstraintLayout layoutSchedule,
      @NonNull LinearLayout layoutSpeakContent, @NonNull ConstraintLayout layoutSportsData,
      @NonNull ConstraintLayout layoutToBuy, @NonNull LinearLayout linPetInfo,
      @NonNull LinearLayout linTitle, @NonNull RecyclerView managementPlanList,
      @NonNull RecyclerView managementPlanRecyclerView, @NonNull NestedScrollView nestedScrollView,
      @NonNull GaugeSeekBar progress, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ScoreGaugePointerView scoreGaugePointerView,
      @NonNull ShapeConstraintLayout slCurrentWeight, @NonNull ShapeConstraintLayout slWeight,
      @NonNull SpiderWebView spiderWebView, @NonNull ImageView topImage,
      @NonNull CustomTextView tvActive, @NonNull CustomTextView tvAdvice,
      @NonNull CustomTextView tvAgeNumber, @NonNull CustomTextView tvBatteryPower,
      @NonNull CustomTextView tvBodyShape, @NonNull CustomTextView tvCarbohydrate,
      @NonNull CustomTextView tvCurrentPetName, @NonNull CustomTextView tvDeviceStatus,
      @NonNull CustomTextView tvDeworming, @NonNull CustomTextView tvDewormingSchedule,
      @NonNull CustomTextView tvDietitian, @NonNull CustomTextView tvDietNumber,
      @NonNull CustomTextView tvHealth, @NonNull CustomTextView tvHealthConsultation,
      @NonNull CustomTextView tvHealthTipsContent, @NonNull CustomTextView tvKcal,
      @NonNull CustomTextView tvLifeStage, @NonNull CustomTextView tvNutritionSummary,
      @NonNull CustomTextView tvPetInfo, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvPetSpeak, @NonNull CustomTextView tvRenewDewormingTime,
      @NonNull CustomTextView tvReportUnreadCount, @NonNull CustomTextView tvRest,
      @NonNull CustomTextView tvSleep, @NonNull CustomTextView tvSportsGoal,
      @NonNull CustomTextView tvStepsGoal, @NonNull CustomTextView tvTotalCalories,
      @NonNull CustomTextView tvTotalDuration, @NonNull CustomTextView tvTotalSteps,
      @NonNull ShapeTextView tvTravelStatus, @NonNull CustomTextView tvUnreadCount,
      @NonNull CustomTextView tvVaccineSchedule, @NonNull CustomTextView tvVariety,
      @NonNull CustomTextView tvVarietyContent, @NonNull CustomTextView tvWeight,
      @NonNull CustomTextView tvWeightInfo, @NonNull CustomTextView tvWeightValue,
      @NonNull WeightChartView weightChartView) {
    // Each argument is stored unchanged in the field of the same name. bind passes all of them by
    // position, and many neighbours share a type, so an argument in the wrong slot still compiles.
    // Adding or removing a view means editing the field, this parameter list, this assignment
    // block and bind's lookup and call together.
    this.rootView = rootView;
    this.activityChart = activityChart;
    this.currentWeightChartView = currentWeightChartView;
    this.dismiss = dismiss;
    this.ivAvatar = ivAvatar;
    this.ivBigImg = ivBigImg;
    this.ivCollarSetting = ivCollarSetting;
    this.ivCurrentAvatar = ivCurrentAvatar;
    this.ivCutePetTravel = ivCutePetTravel;
    this.ivDismissWeekReport = ivDismissWeekReport;
    this.ivFatType = ivFatType;
    this.ivHealthReport = ivHealthReport;
    this.ivNormalType = ivNormalType;
    this.ivPetChange = ivPetChange;
    this.ivRiskLog = ivRiskLog;
    this.ivThinType = ivThinType;
    this.ivTravelReport = ivTravelReport;
    this.layoutBehavioralData = layoutBehavioralData;
    this.layoutDewormingRecord = layoutDewormingRecord;
    this.layoutDewormingSchedule = layoutDewormingSchedule;
    this.layoutDuration = layoutDuration;
    this.layoutEmergencyRetrieval = layoutEmergencyRetrieval;
    this.layoutHasDevice = layoutHasDevice;
    this.layoutHealthAssistant = layoutHealthAssistant;
    this.layoutHealthWeekly = layoutHealthWeekly;
    this.layoutHomeNotify = layoutHomeNotify;
    // bind passes the cast root both here and as rootView, so the two arguments must stay the same
    // object for the class comment to hold.
    this.layoutMain = layoutMain;
    this.layoutNoDevice = layoutNoDevice;
    this.layoutPetSearchBell = layoutPetSearchBell;
    this.layoutPetSpeak = layoutPetSpeak;
    this.layoutSchedule = layoutSchedule;
    this.layoutSpeakContent = layoutSpeakContent;
    this.layoutSportsData = layoutSportsData;
    this.layoutToBuy = layoutToBuy;
    this.linPetInfo = linPetInfo;
    this.linTitle = linTitle;
    this.managementPlanList = managementPlanList;
    this.managementPlanRecyclerView = managementPlanRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.scoreGaugePointerView = scoreGaugePointerView;
    this.slCurrentWeight = slCurrentWeight;
    this.slWeight = slWeight;
    this.spiderWebView = spiderWebView;
    this.topImage = topImage;
    this.tvActive = tvActive;
    this.tvAdvice = tvAdvice;
    this.tvAgeNumber = tvAgeNumber;
    this.tvBatteryPower = tvBatteryPower;
    this.tvBodyShape = tvBodyShape;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvCurrentPetName = tvCurrentPetName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeworming = tvDeworming;
    this.tvDewormingSchedule = tvDewormingSchedule;
    this.tvDietitian = tvDietitian;
    this.tvDietNumber = tvDietNumber;
    this.tvHealth = tvHealth;
    this.tvHealthConsultation = tvHealthConsultation;
    this.tvHealthTipsContent = tvHealthTipsContent;
    this.tvKcal = tvKcal;
    this.tvLifeStage = tvLifeStage;
    this.tvNutritionSummary = tvNutritionSummary;
    this.tvPetInfo = tvPetInfo;
    this.tvPetName = tvPetName;
    this.tvPetSpeak = tvPetSpeak;
    this.tvRenewDewormingTime = tvRenewDewormingTime;
    this.tvReportUnreadCount = tvReportUnreadCount;
    this.tvRest = tvRest;
    this.tvSleep = tvSleep;
    this.tvSportsGoal = tvSportsGoal;
    this.tvStepsGoal = tvStepsGoal;
    this.tvTotalCalories = tvTotalCalories;
    this.tvTotalDuration = tvTotalDuration;
    this.tvTotalSteps = tvTotalSteps;
    this.tvTravelStatus = tvTravelStatus;
    this.tvUnreadCount = tvUnreadCount;
    this.tvVaccineSchedule = tvVaccineSchedule;
    this.tvVariety = tvVariety;
    this.tvVarietyContent = tvVarietyContent;
    this.tvWeight = tvWeight;
    this.tvWeightInfo = tvWeightInfo;
    this.tvWeightValue = tvWeightValue;
    this.weightChartView = weightChartView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers get
   * layout-specific methods without a cast. It never returns null, since bind always supplies the
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has nothing to build the root's layout params from,
   * so the root's layout attributes from the XML are not applied. The caller must attach getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentLifePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, even with attachToParent false, the inflater builds the root's layout
   * params from parent. The root therefore keeps its XML size and margins when it is added later.
   */
  @NonNull
  public static FragmentLifePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_life_page, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      // Adding happens before bind. If bind then throws for a missing view, the root is already a
      // child of parent and stays there, while the caller gets the exception and no binding.
      parent.addView(root);
    }
    // When attachToParent is true, the returned binding refers to views that are already part of
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the inflated root of this layout, a ConstraintLayout with every
   * listed id somewhere below it. The method either returns a binding whose fields are all
   * non-null or throws, and never returns a partial binding. If a child of the root is passed
   * instead, lookups for views outside that subtree return null and end in the missing-view
   * exception.
   */
  @NonNull
  public static FragmentLifePageBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so it is still in scope after a break, holding the last
    // id tried.
    int id;
    // Each step sets id before its lookup. On break, id names the first view not found.
    missingId: {
      // The block exits in only two ways: the return at its end when every lookup succeeds, or a
      // break on the first null. Code after the block therefore runs only on failure, and once one
      // lookup fails the later ones are skipped.
      id = R.id.activityChart;
      // findChildViewById is generic and infers its type from the variable, so the cast to
      // PetActivityChartView happens at this assignment. Example: if the view with this id were a
      // plain View, this line throws ClassCastException and the message below is never reached.
      PetActivityChartView activityChart = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant has this id. The order of these checks, not the order of
      // views in the tree, decides which absent id is reported.
      if (activityChart == null) {
        break missingId;
      }

      id = R.id.currentWeightChartView;
      WeightChartView currentWeightChartView = ViewBindings.findChildViewById(rootView, id);
      if (currentWeightChartView == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // Field names are the ids in camelCase: iv_avatar gives ivAvatar, while ids already in
      // camelCase, such as activityChart and currentWeightChartView, keep their spelling.
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_big_img;
      ImageView ivBigImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImg == null) {
        break missingId;
      }

      id = R.id.iv_collar_setting;
      ImageView ivCollarSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCollarSetting == null) {
        break missingId;
      }

      id = R.id.iv_current_avatar;
      AppImageView ivCurrentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cute_pet_travel;
      ImageView ivCutePetTravel = ViewBindings.findChildViewById(rootView, id);
      if (ivCutePetTravel == null) {
        break missingId;
      }

      id = R.id.iv_dismiss_week_report;
      ImageView ivDismissWeekReport = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissWeekReport == null) {
        break missingId;
      }

      id = R.id.iv_fat_type;
      ImageView ivFatType = ViewBindings.findChildViewById(rootView, id);
      if (ivFatType == null) {
        break missingId;
      }

      id = R.id.iv_health_report;
      ImageView ivHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthReport == null) {
        break missingId;
      }

      id = R.id.iv_normal_type;
      ImageView ivNormalType = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalType == null) {
        break missingId;
      }

      id = R.id.iv_pet_change;
      ImageView ivPetChange = ViewBindings.findChildViewById(rootView, id);
      if (ivPetChange == null) {
        break missingId;
      }

      id = R.id.iv_risk_log;
      ImageView ivRiskLog = ViewBindings.findChildViewById(rootView, id);
      if (ivRiskLog == null) {
        break missingId;
      }

      id = R.id.iv_thin_type;
      ImageView ivThinType = ViewBindings.findChildViewById(rootView, id);
      if (ivThinType == null) {
        break missingId;
      }

      id = R.id.iv_travel_report;
      ImageView ivTravelReport = ViewBindings.findChildViewById(rootView, id);
      if (ivTravelReport == null) {
        break missingId;
      }

      id = R.id.layout_behavioral_data;
      ConstraintLayout layoutBehavioralData = ViewBindings.findChildViewById(rootView, id);
      if (layoutBehavioralData == null) {
        break missingId;
      }

      id = R.id.layout_deworming_record;
      ConstraintLayout layoutDewormingRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutDewormingRecord == null) {
        break missingId;
      }

      id = R.id.layout_deworming_schedule;
      ConstraintLayout layoutDewormingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutDewormingSchedule == null) {
        break missingId;
      }

      id = R.id.layout_duration;
      ConstraintLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.layout_emergency_retrieval;
      ConstraintLayout layoutEmergencyRetrieval = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmergencyRetrieval == null) {
        break missingId;
      }

      id = R.id.layout_has_device;
      ConstraintLayout layoutHasDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasDevice == null) {
        break missingId;
      }

      id = R.id.layout_health_assistant;
      ConstraintLayout layoutHealthAssistant = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthAssistant == null) {
        break missingId;
      }

      id = R.id.layout_health_weekly;
      ConstraintLayout layoutHealthWeekly = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthWeekly == null) {
        break missingId;
      }

      id = R.id.layout_home_notify;
      ConstraintLayout layoutHomeNotify = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeNotify == null) {
        break missingId;
      }

      // The root itself, taken by cast: findChildViewById searches only below rootView.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      // Lookups resume after layoutMain. Between the two, id still holds layout_home_notify, but
      // no break can occur there, so a failure message never names the wrong view.
      id = R.id.layout_no_device;
      ConstraintLayout layoutNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevice == null) {
        break missingId;
      }

      id = R.id.layout_pet_search_bell;
      ConstraintLayout layoutPetSearchBell = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetSearchBell == null) {
        break missingId;
      }

      id = R.id.layout_pet_speak;
      LinearLayout layoutPetSpeak = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetSpeak == null) {
        break missingId;
      }

      id = R.id.layout_schedule;
      ConstraintLayout layoutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchedule == null) {
        break missingId;
      }

      id = R.id.layout_speak_content;
      LinearLayout layoutSpeakContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeakContent == null) {
        break missingId;
      }

      id = R.id.layout_sports_data;
      ConstraintLayout layoutSportsData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportsData == null) {
        break missingId;
      }

      id = R.id.layout_to_buy;
      ConstraintLayout layoutToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutToBuy == null) {
        break missingId;
      }

      id = R.id.lin_pet_info;
      LinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.management_plan_list;
      RecyclerView managementPlanList = ViewBindings.findChildViewById(rootView, id);
      if (managementPlanList == null) {
        break missingId;
      }

      id = R.id.management_plan_recycler_view;
      RecyclerView managementPlanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (managementPlanRecyclerView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress;
      GaugeSeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scoreGaugePointerView;
      ScoreGaugePointerView scoreGaugePointerView = ViewBindings.findChildViewById(rootView, id);
      if (scoreGaugePointerView == null) {
        break missingId;
      }

      id = R.id.sl_current_weight;
      ShapeConstraintLayout slCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (slCurrentWeight == null) {
        break missingId;
      }

      id = R.id.sl_weight;
      ShapeConstraintLayout slWeight = ViewBindings.findChildViewById(rootView, id);
      if (slWeight == null) {
        break missingId;
      }

      id = R.id.spiderWebView;
      SpiderWebView spiderWebView = ViewBindings.findChildViewById(rootView, id);
      if (spiderWebView == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_active;
      CustomTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_advice;
      CustomTextView tvAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tv_age_number;
      CustomTextView tvAgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeNumber == null) {
        break missingId;
      }

      id = R.id.tv_battery_power;
      CustomTextView tvBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPower == null) {
        break missingId;
      }

      id = R.id.tv_body_shape;
      CustomTextView tvBodyShape = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyShape == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      CustomTextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tv_current_pet_name;
      CustomTextView tvCurrentPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPetName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      CustomTextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_deworming;
      CustomTextView tvDeworming = ViewBindings.findChildViewById(rootView, id);
      if (tvDeworming == null) {
        break missingId;
      }

      id = R.id.tv_deworming_schedule;
      CustomTextView tvDewormingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvDewormingSchedule == null) {
        break missingId;
      }

      id = R.id.tv_dietitian;
      CustomTextView tvDietitian = ViewBindings.findChildViewById(rootView, id);
      if (tvDietitian == null) {
        break missingId;
      }

      id = R.id.tv_diet_number;
      CustomTextView tvDietNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDietNumber == null) {
        break missingId;
      }

      id = R.id.tv_health;
      CustomTextView tvHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tv_health_consultation;
      CustomTextView tvHealthConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthConsultation == null) {
        break missingId;
      }

      id = R.id.tv_health_tips_content;
      CustomTextView tvHealthTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      CustomTextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_life_stage;
      CustomTextView tvLifeStage = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeStage == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_summary;
      CustomTextView tvNutritionSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionSummary == null) {
        break missingId;
      }

      id = R.id.tv_pet_info;
      CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_speak;
      CustomTextView tvPetSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSpeak == null) {
        break missingId;
      }

      id = R.id.tv_renew_deworming_time;
      CustomTextView tvRenewDewormingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDewormingTime == null) {
        break missingId;
      }

      id = R.id.tv_report_unread_count;
      CustomTextView tvReportUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReportUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_rest;
      CustomTextView tvRest = ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      CustomTextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tv_sports_goal;
      CustomTextView tvSportsGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvSportsGoal == null) {
        break missingId;
      }

      id = R.id.tv_steps_goal;
      CustomTextView tvStepsGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsGoal == null) {
        break missingId;
      }

      id = R.id.tv_total_calories;
      CustomTextView tvTotalCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCalories == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      CustomTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_steps;
      CustomTextView tvTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSteps == null) {
        break missingId;
      }

      // Unlike the text-view lookups around it, this result is cast to ShapeTextView, so a
      // CustomTextView under tv_travel_status fails here with ClassCastException.
      id = R.id.tv_travel_status;
      ShapeTextView tvTravelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelStatus == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      CustomTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_schedule;
      CustomTextView tvVaccineSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineSchedule == null) {
        break missingId;
      }

      id = R.id.tv_variety;
      CustomTextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      id = R.id.tv_variety_content;
      CustomTextView tvVarietyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVarietyContent == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      CustomTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_info;
      CustomTextView tvWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightInfo == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      CustomTextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // Passing this check means every id-backed view was found, and control goes on to the
      // constructor call.
      id = R.id.weightChartView;
      WeightChartView weightChartView = ViewBindings.findChildViewById(rootView, id);
      if (weightChartView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Anything else throws
      // ClassCastException.
      return new FragmentLifePageBinding((ConstraintLayout) rootView, activityChart,
          currentWeightChartView, dismiss, ivAvatar, ivBigImg, ivCollarSetting, ivCurrentAvatar,
          ivCutePetTravel, ivDismissWeekReport, ivFatType, ivHealthReport, ivNormalType,
          ivPetChange, ivRiskLog, ivThinType, ivTravelReport, layoutBehavioralData,
          layoutDewormingRecord, layoutDewormingSchedule, layoutDuration, layoutEmergencyRetrieval,
          layoutHasDevice, layoutHealthAssistant, layoutHealthWeekly, layoutHomeNotify, layoutMain,
          layoutNoDevice, layoutPetSearchBell, layoutPetSpeak, layoutSchedule, layoutSpeakContent,
          layoutSportsData, layoutToBuy, linPetInfo, linTitle, managementPlanList,
          managementPlanRecyclerView, nestedScrollView, progress, refreshLayout,
          scoreGaugePointerView, slCurrentWeight, slWeight, spiderWebView, topImage, tvActive,
          tvAdvice, tvAgeNumber, tvBatteryPower, tvBodyShape, tvCarbohydrate, tvCurrentPetName,
          tvDeviceStatus, tvDeworming, tvDewormingSchedule, tvDietitian, tvDietNumber, tvHealth,
          tvHealthConsultation, tvHealthTipsContent, tvKcal, tvLifeStage, tvNutritionSummary,
          tvPetInfo, tvPetName, tvPetSpeak, tvRenewDewormingTime, tvReportUnreadCount, tvRest,
          tvSleep, tvSportsGoal, tvStepsGoal, tvTotalCalories, tvTotalDuration, tvTotalSteps,
          tvTravelStatus, tvUnreadCount, tvVaccineSchedule, tvVariety, tvVarietyContent, tvWeight,
          tvWeightInfo, tvWeightValue, weightChartView);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. The message appends the full resource name in package:type/entry
    // form, for example ending in id/tv_weight when that view is absent. The exception type is
    // NullPointerException, so callers that want to catch a missing view must catch that. The
    // local missingId and the block label of the same name do not clash, because Java keeps labels
    // in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
