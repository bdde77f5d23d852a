/*
 * Binds the views of the weight analysis details screen to typed, final fields so callers can
 * reach each view without repeated lookups. Both inflate overloads inflate
 * R.layout.activity_weight_analysis_details, optionally add the root to a parent, and pass the
 * root to bind. bind finds every required child id in a fixed order and hands all of them to the
 * private constructor. If any view is absent, it throws instead of returning. A binding has no
 * state beyond these references, so the only order callers must keep is to obtain the binding
 * through inflate or bind before touching any field.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.ScoreGaugePointerView;
import app.welvovik.widget.SpiderWebView;
import app.welvovik.widget.WeightChart;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances only hold references to views that the view hierarchy owns. Keeping a binding alive
 * also keeps the whole inflated tree reachable through its fields.
 */
public final class ActivityWeightAnalysisDetailsBinding implements ViewBinding {
  /**
   * Comes from the View passed to bind, cast to ConstraintLayout only after every child lookup
   * succeeds, and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor. Because bind creates a binding
   * only after every lookup returns a view, no field of a constructed binding is null, and callers
   * may use them without checks.
   */
  @NonNull
  public final ShapeView currentHigh;

  @NonNull
  public final ShapeView currentMedium;

  @NonNull
  public final ImageView currentMediumY;

  @NonNull
  public final ShapeView currentRisk;

  @NonNull
  public final FrameLayout currentWeight;

  @NonNull
  public final CustomTextView evaluateProgress;

  @NonNull
  public final ShapeView high;

  @NonNull
  public final ShapeConstraintLayout idealBodyShape;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFatType;

  @NonNull
  public final ImageView ivHealthAssistantLogo;

  @NonNull
  public final ImageView ivNormalType;

  @NonNull
  public final ImageView ivThinType;

  /**
   * Declared as ConstraintLayout, so the layout must hold a view of that class under
   * iv_weight_chart; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivWeightChart;

  @NonNull
  public final ShapeConstraintLayout layoutCurrentDimensions;

  @NonNull
  public final ConstraintLayout layoutCurrentWeight;

  @NonNull
  public final LinearLayout layoutDimensions;

  @NonNull
  public final ShapeConstraintLayout layoutHealthTips;

  @NonNull
  public final ShapeConstraintLayout layoutIdealBodyShape;

  @NonNull
  public final ConstraintLayout layoutPetHealthAssistant;

  @NonNull
  public final ConstraintLayout layoutWeightAssessment;

  @NonNull
  public final ShapeLinearLayout layoutWeightDescription;

  @NonNull
  public final FrameLayout layoutWeightInfo;

  @NonNull
  public final ShapeView medium;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeView risk;

  @NonNull
  public final ScoreGaugePointerView scoreGaugePointerView;

  @NonNull
  public final ShapeConstraintLayout slCurrentWeight;

  @NonNull
  public final SpiderWebView spiderWebView;

  @NonNull
  public final CustomTextView tvAnalyzePetNutrition;

  @NonNull
  public final CustomTextView tvCurrentIdealBodyShape;

  @NonNull
  public final CustomTextView tvCurrentPhysicalCondition;

  @NonNull
  public final CustomTextView tvCurrentWeight;

  @NonNull
  public final CustomTextView tvHealthConsultation;

  @NonNull
  public final CustomTextView tvHealthDimension;

  @NonNull
  public final CustomTextView tvHealthRecommendation;

  @NonNull
  public final CustomTextView tvHealthTips;

  @NonNull
  public final CustomTextView tvHealthTrendAlert;

  @NonNull
  public final CustomTextView tvIdealBodyShape;

  @NonNull
  public final CustomTextView tvLifeStageText;

  @NonNull
  public final CustomTextView tvPetHealthAssistant;

  @NonNull
  public final CustomTextView tvPhysicalCondition;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWeight;

  @NonNull
  public final CustomTextView tvWeightDecimal;

  @NonNull
  public final CustomTextView tvWeightStatus;

  @NonNull
  public final WeightChart weightChartView;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * checks nothing, relying on bind having already rejected nulls.
   */
  private ActivityWeightAnalysisDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView currentHigh, @NonNull ShapeView currentMedium,
      @NonNull ImageView currentMediumY, @NonNull ShapeView currentRisk,
      @NonNull FrameLayout currentWeight, @NonNull CustomTextView evaluateProgress,
      @NonNull ShapeView high, @NonNull ShapeConstraintLayout idealBodyShape,
      @NonNull ImageView ivBack, @NonNull ImageView ivFatType,
      @NonNull ImageView ivHealthAssistantLogo, @NonNull ImageView ivNormalType,
      @NonNull ImageView ivThinType, @NonNull ConstraintLayout ivWeightChart,
      @NonNull ShapeConstraintLayout layoutCurrentDimensions,
      @NonNull ConstraintLayout layoutCurrentWeight, @NonNull LinearLayout layoutDimensions,
      @NonNull ShapeConstraintLayout layoutHealthTips,
      @NonNull ShapeConstraintLayout layoutIdealBodyShape,
      @NonNull ConstraintLayout layoutPetHealthAssistant,
      @NonNull ConstraintLayout layoutWeightAssessment,
      @NonNull ShapeLinearLayout layoutWeightDescription, @NonNull FrameLayout layoutWeightInfo,
      @NonNull ShapeView medium, @NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeView risk,
      @NonNull ScoreGaugePointerView scoreGaugePointerView,
      @NonNull ShapeConstraintLayout slCurrentWeight, @NonNull SpiderWebView spiderWebView,
      @NonNull CustomTextView tvAnalyzePetNutrition,
      @NonNull CustomTextView tvCurrentIdealBodyShape,
      @NonNull CustomTextView tvCurrentPhysicalCondition, @NonNull CustomTextView tvCurrentWeight,
      @NonNull CustomTextView tvHealthConsultation, @NonNull CustomTextView tvHealthDimension,
      @NonNull CustomTextView tvHealthRecommendation, @NonNull CustomTextView tvHealthTips,
      @NonNull CustomTextView tvHealthTrendAlert, @NonNull CustomTextView tvIdealBodyShape,
      @NonNull CustomTextView tvLifeStageText, @NonNull CustomTextView tvPetHealthAssistant,
      @NonNull CustomTextView tvPhysicalCondition, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvWeight,
      @NonNull CustomTextView tvWeightDecimal, @NonNull CustomTextView tvWeightStatus,
      @NonNull WeightChart weightChartView) {
    // Plain field stores in declaration order; no assignment depends on another, so reordering
    // them changes nothing.
    this.rootView = rootView;
    this.currentHigh = currentHigh;
    this.currentMedium = currentMedium;
    this.currentMediumY = currentMediumY;
    this.currentRisk = currentRisk;
    this.currentWeight = currentWeight;
    this.evaluateProgress = evaluateProgress;
    this.high = high;
    this.idealBodyShape = idealBodyShape;
    this.ivBack = ivBack;
    this.ivFatType = ivFatType;
    this.ivHealthAssistantLogo = ivHealthAssistantLogo;
    this.ivNormalType = ivNormalType;
    this.ivThinType = ivThinType;
    this.ivWeightChart = ivWeightChart;
    this.layoutCurrentDimensions = layoutCurrentDimensions;
    this.layoutCurrentWeight = layoutCurrentWeight;
    this.layoutDimensions = layoutDimensions;
    this.layoutHealthTips = layoutHealthTips;
    this.layoutIdealBodyShape = layoutIdealBodyShape;
    this.layoutPetHealthAssistant = layoutPetHealthAssistant;
    this.layoutWeightAssessment = layoutWeightAssessment;
    this.layoutWeightDescription = layoutWeightDescription;
    this.layoutWeightInfo = layoutWeightInfo;
    this.medium = medium;
    this.refreshLayout = refreshLayout;
    this.risk = risk;
    this.scoreGaugePointerView = scoreGaugePointerView;
    this.slCurrentWeight = slCurrentWeight;
    this.spiderWebView = spiderWebView;
    this.tvAnalyzePetNutrition = tvAnalyzePetNutrition;
    this.tvCurrentIdealBodyShape = tvCurrentIdealBodyShape;
    this.tvCurrentPhysicalCondition = tvCurrentPhysicalCondition;
    this.tvCurrentWeight = tvCurrentWeight;
    this.tvHealthConsultation = tvHealthConsultation;
    this.tvHealthDimension = tvHealthDimension;
    this.tvHealthRecommendation = tvHealthRecommendation;
    this.tvHealthTips = tvHealthTips;
    this.tvHealthTrendAlert = tvHealthTrendAlert;
    this.tvIdealBodyShape = tvIdealBodyShape;
    this.tvLifeStageText = tvLifeStageText;
    this.tvPetHealthAssistant = tvPetHealthAssistant;
    this.tvPhysicalCondition = tvPhysicalCondition;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
    this.tvWeightDecimal = tvWeightDecimal;
    this.tvWeightStatus = tvWeightStatus;
    this.weightChartView = weightChartView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact ConstraintLayout handed to bind. When the binding came from inflate
    // without attaching, the caller must place this view in a window or parent itself.
    return rootView;
  }

  @NonNull
  public static ActivityWeightAnalysisDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout parameters are not resolved against any
    // parent and nothing is attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightAnalysisDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind would then search from the wrong view. The parent is still
    // passed so that the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_weight_analysis_details, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception leaves
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWeightAnalysisDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block that every lookup can leave with break. On success the method returns from
    // inside the block, so the code after it runs only when some view was not found. id always
    // holds the id of that first missing view.
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the view that failed.
      // For example, if current_high is found but current_medium is not, the break happens with id
      // equal to R.id.current_medium, and the exception names that id.
      id = R.id.current_high;
      // findChildViewById is generic and returns whatever view carries the id. If that view is of
      // a different class from the local variable, the assignment throws ClassCastException
      // instead of a missing-view error.
      ShapeView currentHigh = ViewBindings.findChildViewById(rootView, id);
      if (currentHigh == null) {
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first null, so only the earliest
      // missing id in the sequence is ever reported, even if several are absent.
      id = R.id.current_medium;
      ShapeView currentMedium = ViewBindings.findChildViewById(rootView, id);
      if (currentMedium == null) {
        break missingId;
      }

      id = R.id.current_medium_y;
      ImageView currentMediumY = ViewBindings.findChildViewById(rootView, id);
      if (currentMediumY == null) {
        break missingId;
      }

      id = R.id.current_risk;
      ShapeView currentRisk = ViewBindings.findChildViewById(rootView, id);
      if (currentRisk == null) {
        break missingId;
      }

      id = R.id.current_weight;
      FrameLayout currentWeight = ViewBindings.findChildViewById(rootView, id);
      if (currentWeight == null) {
        break missingId;
      }

      id = R.id.evaluate_progress;
      CustomTextView evaluateProgress = ViewBindings.findChildViewById(rootView, id);
      if (evaluateProgress == null) {
        break missingId;
      }

      id = R.id.high;
      ShapeView high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.ideal_body_shape;
      ShapeConstraintLayout idealBodyShape = ViewBindings.findChildViewById(rootView, id);
      if (idealBodyShape == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fat_type;
      ImageView ivFatType = ViewBindings.findChildViewById(rootView, id);
      if (ivFatType == null) {
        break missingId;
      }

      id = R.id.iv_health_assistant_logo;
      ImageView ivHealthAssistantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthAssistantLogo == null) {
        break missingId;
      }

      id = R.id.iv_normal_type;
      ImageView ivNormalType = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalType == null) {
        break missingId;
      }

      id = R.id.iv_thin_type;
      ImageView ivThinType = ViewBindings.findChildViewById(rootView, id);
      if (ivThinType == null) {
        break missingId;
      }

      // Only the id is checked, not the view's place in the tree. Any descendant of rootView with
      // this id is accepted.
      id = R.id.iv_weight_chart;
      ConstraintLayout ivWeightChart = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightChart == null) {
        break missingId;
      }

      id = R.id.layout_current_dimensions;
      ShapeConstraintLayout layoutCurrentDimensions = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentDimensions == null) {
        break missingId;
      }

      id = R.id.layout_current_weight;
      ConstraintLayout layoutCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentWeight == null) {
        break missingId;
      }

      id = R.id.layout_dimensions;
      LinearLayout layoutDimensions = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimensions == null) {
        break missingId;
      }

      id = R.id.layout_health_tips;
      ShapeConstraintLayout layoutHealthTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthTips == null) {
        break missingId;
      }

      id = R.id.layout_ideal_body_shape;
      ShapeConstraintLayout layoutIdealBodyShape = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdealBodyShape == null) {
        break missingId;
      }

      id = R.id.layout_pet_health_assistant;
      ConstraintLayout layoutPetHealthAssistant = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetHealthAssistant == null) {
        break missingId;
      }

      id = R.id.layout_weight_assessment;
      ConstraintLayout layoutWeightAssessment = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeightAssessment == null) {
        break missingId;
      }

      id = R.id.layout_weight_description;
      ShapeLinearLayout layoutWeightDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeightDescription == null) {
        break missingId;
      }

      id = R.id.layout_weight_info;
      FrameLayout layoutWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeightInfo == null) {
        break missingId;
      }

      id = R.id.medium;
      ShapeView medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Looked up like every other view. If the layout nests the other views inside this one, they
      // are still found, because the search covers the whole tree under rootView.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.risk;
      ShapeView risk = ViewBindings.findChildViewById(rootView, id);
      if (risk == null) {
        break missingId;
      }

      // Resource ids must match the layout exactly, including case; this one and a few others use
      // camel case, and the field names follow whatever the ids are.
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

      id = R.id.spiderWebView;
      SpiderWebView spiderWebView = ViewBindings.findChildViewById(rootView, id);
      if (spiderWebView == null) {
        break missingId;
      }

      id = R.id.tv_analyze_pet_nutrition;
      CustomTextView tvAnalyzePetNutrition = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzePetNutrition == null) {
        break missingId;
      }

      id = R.id.tv_current_ideal_body_shape;
      CustomTextView tvCurrentIdealBodyShape = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIdealBodyShape == null) {
        break missingId;
      }

      id = R.id.tv_current_physical_condition;
      CustomTextView tvCurrentPhysicalCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhysicalCondition == null) {
        break missingId;
      }

      id = R.id.tv_current_weight;
      CustomTextView tvCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeight == null) {
        break missingId;
      }

      id = R.id.tv_health_consultation;
      CustomTextView tvHealthConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthConsultation == null) {
        break missingId;
      }

      id = R.id.tv_health_dimension;
      CustomTextView tvHealthDimension = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthDimension == null) {
        break missingId;
      }

      id = R.id.tv_health_recommendation;
      CustomTextView tvHealthRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_health_tips;
      CustomTextView tvHealthTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTips == null) {
        break missingId;
      }

      id = R.id.tv_health_trend_alert;
      CustomTextView tvHealthTrendAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTrendAlert == null) {
        break missingId;
      }

      id = R.id.tv_ideal_body_shape;
      CustomTextView tvIdealBodyShape = ViewBindings.findChildViewById(rootView, id);
      if (tvIdealBodyShape == null) {
        break missingId;
      }

      // The mixed-case id is matched as written. Renaming it in the layout without changing this
      // line leaves tv_lifeStage_text unresolved when the code is built.
      id = R.id.tv_lifeStage_text;
      CustomTextView tvLifeStageText = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeStageText == null) {
        break missingId;
      }

      id = R.id.tv_pet_health_assistant;
      CustomTextView tvPetHealthAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvPetHealthAssistant == null) {
        break missingId;
      }

      id = R.id.tv_physical_condition;
      CustomTextView tvPhysicalCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicalCondition == null) {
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

      id = R.id.tv_weight;
      CustomTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_decimal;
      CustomTextView tvWeightDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDecimal == null) {
        break missingId;
      }

      id = R.id.tv_weight_status;
      CustomTextView tvWeightStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightStatus == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every one of the preceding lookups
      // produced a non-null view.
      id = R.id.weightChartView;
      WeightChart weightChartView = ViewBindings.findChildViewById(rootView, id);
      if (weightChartView == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view
      // NullPointerException.
      return new ActivityWeightAnalysisDetailsBinding((ConstraintLayout) rootView, currentHigh,
          currentMedium, currentMediumY, currentRisk, currentWeight, evaluateProgress, high,
          idealBodyShape, ivBack, ivFatType, ivHealthAssistantLogo, ivNormalType, ivThinType,
          ivWeightChart, layoutCurrentDimensions, layoutCurrentWeight, layoutDimensions,
          layoutHealthTips, layoutIdealBodyShape, layoutPetHealthAssistant, layoutWeightAssessment,
          layoutWeightDescription, layoutWeightInfo, medium, refreshLayout, risk,
          scoreGaugePointerView, slCurrentWeight, spiderWebView, tvAnalyzePetNutrition,
          tvCurrentIdealBodyShape, tvCurrentPhysicalCondition, tvCurrentWeight,
          tvHealthConsultation, tvHealthDimension, tvHealthRecommendation, tvHealthTips,
          tvHealthTrendAlert, tvIdealBodyShape, tvLifeStageText, tvPetHealthAssistant,
          tvPhysicalCondition, tvTime, tvTitle, tvWeight, tvWeightDecimal, tvWeightStatus,
          weightChartView);
    }
    // getResourceName turns the numeric id into the form package:type/entry, for example a string
    // ending in id/current_medium. The message then names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a partial binding, keeps the rule that every
    // field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
