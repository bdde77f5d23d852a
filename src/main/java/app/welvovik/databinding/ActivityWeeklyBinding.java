/*
 * Keeps typed references to the weekly report layout, R.layout.activity_weekly: its
 * ConstraintLayout root and 58 child views, among them text fields, indicator views, charts and
 * image buttons. inflate builds the view tree from the layout, can add it to a parent, and then
 * hands the root to bind. bind looks up each required child by id. It either passes all of them to
 * the private constructor or throws, naming the first id it could not find. The fields are final
 * and point at the very View objects inside the tree that getRoot returns, so text or state set
 * through them shows in that tree.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.HealthStatusIndicatorView;
import app.welvovik.widget.LineChartView;
import app.welvovik.widget.ScoreGaugeView;
import app.welvovik.widget.SpiderRadarView;
import app.welvovik.widget.SpiderWebView;

import com.hjq.shape.view.ShapeTextView;

/**
 * 每周报告界面
 */
public final class ActivityWeeklyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and reached only through
   * getRoot, while the children below are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 活动时间
   */
  @NonNull
  public final CustomTextView activeTime;

  /**
   * 平均每日活动时间
   */
  @NonNull
  public final CustomTextView averageDailyActiveTime;

  /**
   * 平均每日睡眠时长
   */
  @NonNull
  public final CustomTextView averageDailySleepDuration;

  /**
   * Bound from R.id.center_guideline; like every other field it must exist under the root, or bind
   * throws before a binding is created.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * 当前体重
   */
  @NonNull
  public final CustomTextView currentWeight;

  /**
   * 健康评估
   */
  @NonNull
  public final CustomTextView healthAssessment;

  /**
   * 活动时间
   */
  @NonNull
  public final HealthStatusIndicatorView healthIndicatorActiveTime;

  /**
   * 免疫力状态
   */
  @NonNull
  public final HealthStatusIndicatorView healthIndicatorImmunity;

  /**
   * 肥胖风险状态
   */
  @NonNull
  public final HealthStatusIndicatorView healthIndicatorObesity;

  /**
   * 睡眠时长
   */
  @NonNull
  public final HealthStatusIndicatorView healthIndicatorSleepDuration;

  /**
   * 睡眠时间
   */
  @NonNull
  public final HealthStatusIndicatorView healthIndicatorSleepTime;

  /**
   * 头像
   */
  @NonNull
  public final AppImageView ivAvatar;

  /**
   * 返回键
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * 下降图标
   */
  @NonNull
  public final ImageView ivDescend;

  /**
   * 上升图标
   */
  @NonNull
  public final ImageView ivRise;

  /**
   * 分享报告
   */
  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * 今日消耗图标
   */
  @NonNull
  public final ImageView ivTodayConsumption;

  /**
   * 今日步数图标
   */
  @NonNull
  public final ImageView ivTodaySteps;

  /**
   * 周报头图logo
   */
  @NonNull
  public final ImageView ivWeeklyLogo;

  /**
   * 上周平均
   */
  @NonNull
  public final CustomTextView lastWeekAvg;

  /**
   * 健康助手布局
   */
  @NonNull
  public final ConstraintLayout layoutHealthAssistant;

  /**
   * 即时反馈
   */
  @NonNull
  public final LinearLayout layoutImmediateFeedback;

  /**
   * 评分信息布局
   */
  @NonNull
  public final ConstraintLayout layoutRatingInfo;

  /**
   * 折线图
   */
  @NonNull
  public final LineChartView lineChartView;

  /**
   * 评分仪表盘
   */
  @NonNull
  public final ScoreGaugeView scoreGauge;

  /**
   * 睡眠时长
   */
  @NonNull
  public final CustomTextView sleepDuration;

  /**
   * 雷达图
   */
  @NonNull
  public final SpiderRadarView spiderView;

  /**
   * 蛛网图
   */
  @NonNull
  public final SpiderWebView spiderWebView;

  /**
   * 活动
   */
  @NonNull
  public final CustomTextView tvActive;

  /**
   * 平均每日活动时间
   */
  @NonNull
  public final CustomTextView tvAverageDailyActiveTime;

  /**
   * 体型
   */
  @NonNull
  public final CustomTextView tvBodyType;

  /**
   * 卡路里变化百分比
   */
  @NonNull
  public final CustomTextView tvCaloriesChangePercent;

  /**
   * 健康关怀建议
   */
  @NonNull
  public final CustomTextView tvCareAdvice;

  /**
   * 环比
   */
  @NonNull
  public final CustomTextView tvChangePercent;

  /**
   * 消耗
   */
  @NonNull
  public final CustomTextView tvConsumption;

  /**
   * 累计行程
   */
  @NonNull
  public final CustomTextView tvCumulativeDistance;

  /**
   * 当前体型
   */
  @NonNull
  public final CustomTextView tvCurrentBodyType;

  /**
   * 当前体重
   */
  @NonNull
  public final CustomTextView tvCurrentWeight;

  /**
   * Bound from R.id.tv_duration, an id separate from sleep_duration and tv_sleep_duration, so
   * writing to this field changes only that one view.
   */
  @NonNull
  public final CustomTextView tvDuration;

  /**
   * Typed as ShapeTextView from the com.hjq.shape library, unlike most neighbouring text fields;
   * the view at R.id.tv_exercise_summary must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final ShapeTextView tvExerciseSummary;

  /**
   * 健康评估
   */
  @NonNull
  public final CustomTextView tvHealthAssessment;

  /**
   * 上周平均
   */
  @NonNull
  public final CustomTextView tvLastWeekAvg;

  /**
   * 最长行程
   */
  @NonNull
  public final CustomTextView tvLongestTravelDay;

  /**
   * 运动分析
   */
  @NonNull
  public final CustomTextView tvMotionAnalysis;

  /**
   * 行程次数
   */
  @NonNull
  public final CustomTextView tvNumberOfTrips;

  /**
   * 宠物详情按钮
   */
  @NonNull
  public final AppCompatTextView tvPetDetail;

  /**
   * 宠物名
   */
  @NonNull
  public final AppCompatTextView tvPetName;

  /**
   * 报告时间
   */
  @NonNull
  public final CustomTextView tvReportTime;

  /**
   * 分数
   */
  @NonNull
  public final CustomTextView tvScore;

  /**
   * 分数说明
   */
  @NonNull
  public final CustomTextView tvScoreContent;

  /**
   * 睡眠时长
   */
  @NonNull
  public final CustomTextView tvSleepDuration;

  /**
   * 步
   */
  @NonNull
  public final CustomTextView tvStep;

  /**
   * 步数
   */
  @NonNull
  public final CustomTextView tvSteps;

  /**
   * 总次数
   */
  @NonNull
  public final CustomTextView tvTotalCount;

  /**
   * 总距离
   */
  @NonNull
  public final CustomTextView tvTotalDistance;

  /**
   * 总行程时间
   */
  @NonNull
  public final CustomTextView tvTotalTravelTime;

  /**
   * 单位
   */
  @NonNull
  public final CustomTextView tvUnits;

  /**
   * 昨日评分
   */
  @NonNull
  public final CustomTextView tvYesterdaySRating;

  /**
   * Private, so a binding can only come from bind, which supplies every argument non-null after
   * checking it. Many parameters share the type CustomTextView, so swapping two of them in the
   * call inside bind would still compile but would wire fields to the wrong views; the argument
   * order there must match this list exactly.
   */
  private ActivityWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView activeTime, @NonNull CustomTextView averageDailyActiveTime,
      @NonNull CustomTextView averageDailySleepDuration, @NonNull Guideline centerGuideline,
      @NonNull CustomTextView currentWeight, @NonNull CustomTextView healthAssessment,
      @NonNull HealthStatusIndicatorView healthIndicatorActiveTime,
      @NonNull HealthStatusIndicatorView healthIndicatorImmunity,
      @NonNull HealthStatusIndicatorView healthIndicatorObesity,
      @NonNull HealthStatusIndicatorView healthIndicatorSleepDuration,
      @NonNull HealthStatusIndicatorView healthIndicatorSleepTime, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivDescend, @NonNull ImageView ivRise,
      @NonNull AppCompatImageView ivShare, @NonNull ImageView ivTodayConsumption,
      @NonNull ImageView ivTodaySteps, @NonNull ImageView ivWeeklyLogo,
      @NonNull CustomTextView lastWeekAvg, @NonNull ConstraintLayout layoutHealthAssistant,
      @NonNull LinearLayout layoutImmediateFeedback, @NonNull ConstraintLayout layoutRatingInfo,
      @NonNull LineChartView lineChartView, @NonNull ScoreGaugeView scoreGauge,
      @NonNull CustomTextView sleepDuration, @NonNull SpiderRadarView spiderView,
      @NonNull SpiderWebView spiderWebView, @NonNull CustomTextView tvActive,
      @NonNull CustomTextView tvAverageDailyActiveTime, @NonNull CustomTextView tvBodyType,
      @NonNull CustomTextView tvCaloriesChangePercent, @NonNull CustomTextView tvCareAdvice,
      @NonNull CustomTextView tvChangePercent, @NonNull CustomTextView tvConsumption,
      @NonNull CustomTextView tvCumulativeDistance, @NonNull CustomTextView tvCurrentBodyType,
      @NonNull CustomTextView tvCurrentWeight, @NonNull CustomTextView tvDuration,
      @NonNull ShapeTextView tvExerciseSummary, @NonNull CustomTextView tvHealthAssessment,
      @NonNull CustomTextView tvLastWeekAvg, @NonNull CustomTextView tvLongestTravelDay,
      @NonNull CustomTextView tvMotionAnalysis, @NonNull CustomTextView tvNumberOfTrips,
      @NonNull AppCompatTextView tvPetDetail, @NonNull AppCompatTextView tvPetName,
      @NonNull CustomTextView tvReportTime, @NonNull CustomTextView tvScore,
      @NonNull CustomTextView tvScoreContent, @NonNull CustomTextView tvSleepDuration,
      @NonNull CustomTextView tvStep, @NonNull CustomTextView tvSteps,
      @NonNull CustomTextView tvTotalCount, @NonNull CustomTextView tvTotalDistance,
      @NonNull CustomTextView tvTotalTravelTime, @NonNull CustomTextView tvUnits,
      @NonNull CustomTextView tvYesterdaySRating) {
    // Each field is assigned once here and, being final, never changes, so a binding stays tied to
    // the one view tree it was built from.
    this.rootView = rootView;
    this.activeTime = activeTime;
    this.averageDailyActiveTime = averageDailyActiveTime;
    this.averageDailySleepDuration = averageDailySleepDuration;
    this.centerGuideline = centerGuideline;
    this.currentWeight = currentWeight;
    this.healthAssessment = healthAssessment;
    this.healthIndicatorActiveTime = healthIndicatorActiveTime;
    this.healthIndicatorImmunity = healthIndicatorImmunity;
    this.healthIndicatorObesity = healthIndicatorObesity;
    this.healthIndicatorSleepDuration = healthIndicatorSleepDuration;
    this.healthIndicatorSleepTime = healthIndicatorSleepTime;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDescend = ivDescend;
    this.ivRise = ivRise;
    this.ivShare = ivShare;
    this.ivTodayConsumption = ivTodayConsumption;
    this.ivTodaySteps = ivTodaySteps;
    this.ivWeeklyLogo = ivWeeklyLogo;
    this.lastWeekAvg = lastWeekAvg;
    this.layoutHealthAssistant = layoutHealthAssistant;
    this.layoutImmediateFeedback = layoutImmediateFeedback;
    this.layoutRatingInfo = layoutRatingInfo;
    this.lineChartView = lineChartView;
    this.scoreGauge = scoreGauge;
    this.sleepDuration = sleepDuration;
    this.spiderView = spiderView;
    this.spiderWebView = spiderWebView;
    this.tvActive = tvActive;
    this.tvAverageDailyActiveTime = tvAverageDailyActiveTime;
    this.tvBodyType = tvBodyType;
    this.tvCaloriesChangePercent = tvCaloriesChangePercent;
    this.tvCareAdvice = tvCareAdvice;
    this.tvChangePercent = tvChangePercent;
    this.tvConsumption = tvConsumption;
    this.tvCumulativeDistance = tvCumulativeDistance;
    this.tvCurrentBodyType = tvCurrentBodyType;
    this.tvCurrentWeight = tvCurrentWeight;
    this.tvDuration = tvDuration;
    this.tvExerciseSummary = tvExerciseSummary;
    this.tvHealthAssessment = tvHealthAssessment;
    this.tvLastWeekAvg = tvLastWeekAvg;
    this.tvLongestTravelDay = tvLongestTravelDay;
    this.tvMotionAnalysis = tvMotionAnalysis;
    this.tvNumberOfTrips = tvNumberOfTrips;
    this.tvPetDetail = tvPetDetail;
    this.tvPetName = tvPetName;
    this.tvReportTime = tvReportTime;
    this.tvScore = tvScore;
    this.tvScoreContent = tvScoreContent;
    this.tvSleepDuration = tvSleepDuration;
    this.tvStep = tvStep;
    this.tvSteps = tvSteps;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalTravelTime = tvTotalTravelTime;
    this.tvUnits = tvUnits;
    this.tvYesterdaySRating = tvYesterdaySRating;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout type, so callers get the
   * layout root without a cast and receive the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the object that bind received and cast, the top of the tree that holds all the child
    // fields.
    return rootView;
  }

  /**
   * For callers with no parent view, such as a screen that sets the root as its whole content.
   */
  @NonNull
  public static ActivityWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root element of the XML are not turned into LayoutParams until the root is
    // later attached somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params matching
    // the parent type, yet still return the inflated root. With true it would return the parent
    // itself, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_weekly, parent, false);
    // Attaching by hand after inflation keeps root as the inflated layout, so bind always receives
    // the layout root whether or not it was added to a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or wrongly typed child surfaces here as an exception from bind, after the view
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere, as long as it is a ConstraintLayout and holds
   * all 58 ids below it. Otherwise bind throws: NullPointerException for a missing id,
   * ClassCastException for a wrong type.
   */
  @NonNull
  public static ActivityWeeklyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return at its end and falls through to the
    // message code below. That code works because id is set before each lookup, so after a break
    // it still holds the id that failed.
    missingId: {
      // Every lookup follows the same pattern: set id, find the view with that id below rootView,
      // and leave the block on null. For example, if only tv_units were absent, the 56 lookups
      // before it would succeed, id would become R.id.tv_units, and the break would report that
      // id.
      id = R.id.active_time;
      // The found view is returned under the declared type through a generic cast. If the XML
      // placed some other view class under this id, assigning it throws ClassCastException here
      // rather than taking the missing-id path.
      CustomTextView activeTime = ViewBindings.findChildViewById(rootView, id);
      if (activeTime == null) {
        break missingId;
      }

      id = R.id.average_daily_active_time;
      CustomTextView averageDailyActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (averageDailyActiveTime == null) {
        break missingId;
      }

      id = R.id.average_daily_sleep_duration;
      CustomTextView averageDailySleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (averageDailySleepDuration == null) {
        break missingId;
      }

      // A Guideline is a ConstraintLayout helper view, so it needs its own id here and is checked
      // like any visible child.
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // current_weight and tv_current_weight below are separate ids bound to separate fields, even
      // though both fields carry the same description; a change to one view does not touch the
      // other.
      id = R.id.current_weight;
      CustomTextView currentWeight = ViewBindings.findChildViewById(rootView, id);
      if (currentWeight == null) {
        break missingId;
      }

      // health_assessment and tv_health_assessment are likewise two distinct views with two
      // distinct fields.
      id = R.id.health_assessment;
      CustomTextView healthAssessment = ViewBindings.findChildViewById(rootView, id);
      if (healthAssessment == null) {
        break missingId;
      }

      // The five HealthStatusIndicatorView lookups that start here all use the same custom class,
      // so each field is told apart only by its id.
      id = R.id.health_indicator_active_time;
      HealthStatusIndicatorView healthIndicatorActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (healthIndicatorActiveTime == null) {
        break missingId;
      }

      id = R.id.health_indicator_immunity;
      HealthStatusIndicatorView healthIndicatorImmunity = ViewBindings.findChildViewById(rootView, id);
      if (healthIndicatorImmunity == null) {
        break missingId;
      }

      id = R.id.health_indicator_obesity;
      HealthStatusIndicatorView healthIndicatorObesity = ViewBindings.findChildViewById(rootView, id);
      if (healthIndicatorObesity == null) {
        break missingId;
      }

      id = R.id.health_indicator_sleep_duration;
      HealthStatusIndicatorView healthIndicatorSleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (healthIndicatorSleepDuration == null) {
        break missingId;
      }

      id = R.id.health_indicator_sleep_time;
      HealthStatusIndicatorView healthIndicatorSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (healthIndicatorSleepTime == null) {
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

      id = R.id.iv_descend;
      ImageView ivDescend = ViewBindings.findChildViewById(rootView, id);
      if (ivDescend == null) {
        break missingId;
      }

      id = R.id.iv_rise;
      ImageView ivRise = ViewBindings.findChildViewById(rootView, id);
      if (ivRise == null) {
        break missingId;
      }

      // Declared as AppCompatImageView, unlike the plain ImageView fields around it; an ImageView
      // that is not an AppCompatImageView under iv_share would fail the cast.
      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_today_consumption;
      ImageView ivTodayConsumption = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayConsumption == null) {
        break missingId;
      }

      id = R.id.iv_today_steps;
      ImageView ivTodaySteps = ViewBindings.findChildViewById(rootView, id);
      if (ivTodaySteps == null) {
        break missingId;
      }

      id = R.id.iv_weekly_logo;
      ImageView ivWeeklyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyLogo == null) {
        break missingId;
      }

      // last_week_avg and tv_last_week_avg are different ids, so lastWeekAvg and tvLastWeekAvg
      // refer to different views.
      id = R.id.last_week_avg;
      CustomTextView lastWeekAvg = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekAvg == null) {
        break missingId;
      }

      // Container views are checked only as themselves; the views inside them are found by their
      // own ids, because each lookup searches everything below rootView.
      id = R.id.layout_health_assistant;
      ConstraintLayout layoutHealthAssistant = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthAssistant == null) {
        break missingId;
      }

      id = R.id.layout_immediate_feedback;
      LinearLayout layoutImmediateFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmediateFeedback == null) {
        break missingId;
      }

      id = R.id.layout_rating_info;
      ConstraintLayout layoutRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingInfo == null) {
        break missingId;
      }

      id = R.id.line_chart_view;
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike most ids here, and R.id.scoreGauge must match the
      // XML id exactly as written.
      id = R.id.scoreGauge;
      ScoreGaugeView scoreGauge = ViewBindings.findChildViewById(rootView, id);
      if (scoreGauge == null) {
        break missingId;
      }

      id = R.id.sleep_duration;
      CustomTextView sleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (sleepDuration == null) {
        break missingId;
      }

      // spiderView and spiderWebView are two different ids with two different custom view classes,
      // SpiderRadarView and SpiderWebView, so neither can stand in for the other.
      id = R.id.spiderView;
      SpiderRadarView spiderView = ViewBindings.findChildViewById(rootView, id);
      if (spiderView == null) {
        break missingId;
      }

      id = R.id.spiderWebView;
      SpiderWebView spiderWebView = ViewBindings.findChildViewById(rootView, id);
      if (spiderWebView == null) {
        break missingId;
      }

      // From here on, the ids with a tv_ prefix are looked up in alphabetical order, as the
      // earlier ones are. The order decides which id is reported when several are missing at once.
      id = R.id.tv_active;
      CustomTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_average_daily_active_time;
      CustomTextView tvAverageDailyActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageDailyActiveTime == null) {
        break missingId;
      }

      id = R.id.tv_body_type;
      CustomTextView tvBodyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyType == null) {
        break missingId;
      }

      id = R.id.tv_calories_change_percent;
      CustomTextView tvCaloriesChangePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesChangePercent == null) {
        break missingId;
      }

      id = R.id.tv_care_advice;
      CustomTextView tvCareAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvCareAdvice == null) {
        break missingId;
      }

      id = R.id.tv_change_percent;
      CustomTextView tvChangePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePercent == null) {
        break missingId;
      }

      id = R.id.tv_consumption;
      CustomTextView tvConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_distance;
      CustomTextView tvCumulativeDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeDistance == null) {
        break missingId;
      }

      id = R.id.tv_current_body_type;
      CustomTextView tvCurrentBodyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBodyType == null) {
        break missingId;
      }

      id = R.id.tv_current_weight;
      CustomTextView tvCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeight == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // This lookup is where a type change in the XML for tv_exercise_summary would show up, as a
      // ClassCastException.
      id = R.id.tv_exercise_summary;
      ShapeTextView tvExerciseSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseSummary == null) {
        break missingId;
      }

      id = R.id.tv_health_assessment;
      CustomTextView tvHealthAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthAssessment == null) {
        break missingId;
      }

      id = R.id.tv_last_week_avg;
      CustomTextView tvLastWeekAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWeekAvg == null) {
        break missingId;
      }

      id = R.id.tv_longest_travel_day;
      CustomTextView tvLongestTravelDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLongestTravelDay == null) {
        break missingId;
      }

      id = R.id.tv_motion_analysis;
      CustomTextView tvMotionAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_number_of_trips;
      CustomTextView tvNumberOfTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfTrips == null) {
        break missingId;
      }

      // tv_pet_detail and tv_pet_name are declared as AppCompatTextView rather than
      // CustomTextView; the views in the layout must be AppCompatTextView or a subclass of it.
      id = R.id.tv_pet_detail;
      AppCompatTextView tvPetDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPetDetail == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      AppCompatTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      CustomTextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      id = R.id.tv_score;
      CustomTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_content;
      CustomTextView tvScoreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreContent == null) {
        break missingId;
      }

      id = R.id.tv_sleep_duration;
      CustomTextView tvSleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDuration == null) {
        break missingId;
      }

      // tv_step and tv_steps differ by one letter but are separate ids bound to separate fields,
      // so they are easy to mix up when editing the XML or this code.
      id = R.id.tv_step;
      CustomTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      CustomTextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      CustomTextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      CustomTextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_travel_time;
      CustomTextView tvTotalTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTravelTime == null) {
        break missingId;
      }

      id = R.id.tv_units;
      CustomTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      // The last check. Reaching the line after it means all 58 lookups returned non-null views.
      id = R.id.tv_yesterday_s_rating;
      CustomTextView tvYesterdaySRating = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdaySRating == null) {
        break missingId;
      }

      // The cast assumes the root of activity_weekly is a ConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new ActivityWeeklyBinding((ConstraintLayout) rootView, activeTime,
          averageDailyActiveTime, averageDailySleepDuration, centerGuideline, currentWeight,
          healthAssessment, healthIndicatorActiveTime, healthIndicatorImmunity,
          healthIndicatorObesity, healthIndicatorSleepDuration, healthIndicatorSleepTime, ivAvatar,
          ivBack, ivDescend, ivRise, ivShare, ivTodayConsumption, ivTodaySteps, ivWeeklyLogo,
          lastWeekAvg, layoutHealthAssistant, layoutImmediateFeedback, layoutRatingInfo,
          lineChartView, scoreGauge, sleepDuration, spiderView, spiderWebView, tvActive,
          tvAverageDailyActiveTime, tvBodyType, tvCaloriesChangePercent, tvCareAdvice,
          tvChangePercent, tvConsumption, tvCumulativeDistance, tvCurrentBodyType, tvCurrentWeight,
          tvDuration, tvExerciseSummary, tvHealthAssessment, tvLastWeekAvg, tvLongestTravelDay,
          tvMotionAnalysis, tvNumberOfTrips, tvPetDetail, tvPetName, tvReportTime, tvScore,
          tvScoreContent, tvSleepDuration, tvStep, tvSteps, tvTotalCount, tvTotalDistance,
          tvTotalTravelTime, tvUnits, tvYesterdaySRating);
    }
    // getResourceName turns the numeric ID into "package:id/entry" form, for example
    // "app.welvovik:id/tv_score", so the message names the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not an Android inflation error, so callers that
    // catch failures from bind or inflate must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
