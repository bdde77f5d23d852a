/*
 * Holds typed references to the views of the activity_part_analysis_report layout, so calling code
 * can reach each view without its own findViewById calls. Control runs from inflate to bind to the
 * private constructor: the one-argument inflate delegates to the three-argument one, which
 * inflates the layout and hands its root to bind. bind looks up each required id under that root
 * in a fixed order. It stops at the first lookup that returns null and throws a
 * NullPointerException naming that id, so a binding is built only when every lookup succeeded.
 * Each view field is final and set once by the constructor, and getRoot returns the root bind
 * received, cast to ConstraintLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.ZebraProgressBar;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeView;

/**
 * Implements ViewBinding through the getRoot override below. Every view field is public and final;
 * only the root is private and is reached through getRoot.
 */
public final class ActivityPartAnalysisReportBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, stored after a cast to ConstraintLayout. If the layout's top
   * view were of another class, that cast in bind would throw ClassCastException and no instance
   * would exist.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three RecyclerView fields, with reportAbnormalList and treatmentRecommendationsList.
   * This class only finds them and sets no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView healthGuidanceList;

  @NonNull
  public final ShapeView healthView;

  @NonNull
  public final ShapeConstraintLayout identificationItem;

  /**
   * ivAvatar and ivPicture are declared as AppImageView, while ivBack, ivLogo, ivReportType and
   * ivShare are plain ImageView. Only the first two can be used as AppImageView without a cast.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivReportType;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ShapeConstraintLayout layoutHealthCheck;

  @NonNull
  public final ShapeConstraintLayout layoutHealthGuidance;

  @NonNull
  public final LinearLayout layoutHealthLevelExceeds;

  @NonNull
  public final ShapeConstraintLayout layoutNecessaryInspectionItems;

  @NonNull
  public final ConstraintLayout layoutOtherCondition;

  @NonNull
  public final ConstraintLayout layoutPoreCondition;

  @NonNull
  public final ShapeConstraintLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ConstraintLayout layoutSkinCondition;

  @NonNull
  public final ShapeConstraintLayout layoutSuspectedSymptoms;

  @NonNull
  public final ShapeConstraintLayout layoutTreatmentRecommendations;

  @NonNull
  public final ShapeLinearLayout linPetInfo;

  @NonNull
  public final ShapeView necessary1;

  @NonNull
  public final ShapeView necessary2;

  /**
   * The RadioGroup and the four ShapeRadioButton fields after it are each found by their own id.
   * bind does not check that the buttons sit inside this group, and it sets no checked state on
   * any of them.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ShapeRadioButton rbAttention;

  @NonNull
  public final ShapeRadioButton rbPrecautions;

  @NonNull
  public final ShapeRadioButton rbReason;

  @NonNull
  public final ShapeRadioButton rbSymptom;

  @NonNull
  public final RecyclerView reportAbnormalList;

  /**
   * Bound from the id report_number, which is a different id from tv_report_number used for
   * tvReportNumber below. reportTime and tvReportTime follow the same pattern. A view carries one
   * id, so the two fields in each pair always refer to different views.
   */
  @NonNull
  public final CustomTextView reportNumber;

  @NonNull
  public final CustomTextView reportTime;

  /**
   * The three ZebraProgressBar fields are looked up one after another in bind. If riskProgressBar2
   * is missing, the error names riskProgressBar2 and riskProgressBar3 is never searched for.
   */
  @NonNull
  public final ZebraProgressBar riskProgressBar1;

  @NonNull
  public final ZebraProgressBar riskProgressBar2;

  @NonNull
  public final ZebraProgressBar riskProgressBar3;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final ShapeView svReportInformation;

  @NonNull
  public final ShapeView symptomView;

  @NonNull
  public final LinearLayout testResultProgressBar;

  @NonNull
  public final FrameLayout testResults;

  @NonNull
  public final RecyclerView treatmentRecommendationsList;

  @NonNull
  public final ShapeView treatmentView;

  /**
   * Every tv-prefixed field, and also reportNumber and reportTime, is declared as CustomTextView.
   * A view with one of these ids that is not a CustomTextView makes bind throw ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final CustomTextView tvAbnormalItems;

  @NonNull
  public final CustomTextView tvAbnormalItemsSize;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvContent2;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvEasyPhotoRecognition;

  @NonNull
  public final CustomTextView tvHealthPercentage;

  @NonNull
  public final CustomTextView tvMonitoringEssentials;

  @NonNull
  public final CustomTextView tvMonitoringPoints;

  @NonNull
  public final CustomTextView tvNoDiseaseRiskFound;

  @NonNull
  public final CustomTextView tvNormalItems;

  @NonNull
  public final CustomTextView tvNormalItemsSize;

  @NonNull
  public final CustomTextView tvOverallHealthStatus;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvReportInformation;

  @NonNull
  public final CustomTextView tvReportNumber;

  @NonNull
  public final CustomTextView tvReportTime;

  @NonNull
  public final CustomTextView tvRiskNameOne;

  @NonNull
  public final CustomTextView tvRiskNameThree;

  @NonNull
  public final CustomTextView tvRiskNameTwo;

  @NonNull
  public final CustomTextView tvRiskOne;

  /**
   * tvRiskOne2 and tvRiskOne3 come from the ids tv_risk_one2 and tv_risk_one3. tvRiskNameOne,
   * tvRiskNameTwo and tvRiskNameThree come from tv_risk_name_one, tv_risk_name_two and
   * tv_risk_name_three. These are five separate required views.
   */
  @NonNull
  public final CustomTextView tvRiskOne2;

  @NonNull
  public final CustomTextView tvRiskOne3;

  @NonNull
  public final CustomTextView tvSummary;

  @NonNull
  public final CustomTextView tvSymptom;

  @NonNull
  public final CustomTextView tvTestResults;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTitle2;

  @NonNull
  public final CustomTextView tvToHome;

  @NonNull
  public final CustomTextView tvTreatmentRecommendations;

  @NonNull
  public final CustomTextView tvUploadImage;

  private ActivityPartAnalysisReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView healthGuidanceList, @NonNull ShapeView healthView,
      @NonNull ShapeConstraintLayout identificationItem, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivReportType, @NonNull ImageView ivShare,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull ShapeConstraintLayout layoutHealthCheck,
      @NonNull ShapeConstraintLayout layoutHealthGuidance,
      @NonNull LinearLayout layoutHealthLevelExceeds,
      @NonNull ShapeConstraintLayout layoutNecessaryInspectionItems,
      @NonNull ConstraintLayout layoutOtherCondition, @NonNull ConstraintLayout layoutPoreCondition,
      @NonNull ShapeConstraintLayout layoutProgress, @NonNull LinearLayout layoutShare,
      @NonNull ConstraintLayout layoutSkinCondition,
      @NonNull ShapeConstraintLayout layoutSuspectedSymptoms,
      @NonNull ShapeConstraintLayout layoutTreatmentRecommendations,
      @NonNull ShapeLinearLayout linPetInfo, @NonNull ShapeView necessary1,
      @NonNull ShapeView necessary2, @NonNull RadioGroup radioGroup,
      @NonNull ShapeRadioButton rbAttention, @NonNull ShapeRadioButton rbPrecautions,
      @NonNull ShapeRadioButton rbReason, @NonNull ShapeRadioButton rbSymptom,
      @NonNull RecyclerView reportAbnormalList, @NonNull CustomTextView reportNumber,
      @NonNull CustomTextView reportTime, @NonNull ZebraProgressBar riskProgressBar1,
      @NonNull ZebraProgressBar riskProgressBar2, @NonNull ZebraProgressBar riskProgressBar3,
      @NonNull ShapeView shapeView, @NonNull ShapeView svReportInformation,
      @NonNull ShapeView symptomView, @NonNull LinearLayout testResultProgressBar,
      @NonNull FrameLayout testResults, @NonNull RecyclerView treatmentRecommendationsList,
      @NonNull ShapeView treatmentView, @NonNull CustomTextView tvAbnormalItems,
      @NonNull CustomTextView tvAbnormalItemsSize, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvContent2, @NonNull CustomTextView tvCopy,
      @NonNull CustomTextView tvEasyPhotoRecognition,
      @NonNull CustomTextView tvHealthPercentage,
      @NonNull CustomTextView tvMonitoringEssentials,
      @NonNull CustomTextView tvMonitoringPoints, @NonNull CustomTextView tvNoDiseaseRiskFound,
      @NonNull CustomTextView tvNormalItems, @NonNull CustomTextView tvNormalItemsSize,
      @NonNull CustomTextView tvOverallHealthStatus, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvReportInformation, @NonNull CustomTextView tvReportNumber,
      @NonNull CustomTextView tvReportTime, @NonNull CustomTextView tvRiskNameOne,
      @NonNull CustomTextView tvRiskNameThree, @NonNull CustomTextView tvRiskNameTwo,
      @NonNull CustomTextView tvRiskOne, @NonNull CustomTextView tvRiskOne2,
      @NonNull CustomTextView tvRiskOne3, @NonNull CustomTextView tvSummary,
      @NonNull CustomTextView tvSymptom, @NonNull CustomTextView tvTestResults,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTitle2,
      @NonNull CustomTextView tvToHome, @NonNull CustomTextView tvTreatmentRecommendations,
      @NonNull CustomTextView tvUploadImage) {
    // These are plain reference assignments with no checks. Each field keeps the exact view object
    // found in the inflated tree, so changes made through a field act on the view on screen.
    this.rootView = rootView;
    this.healthGuidanceList = healthGuidanceList;
    this.healthView = healthView;
    this.identificationItem = identificationItem;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPicture = ivPicture;
    this.ivReportType = ivReportType;
    this.ivShare = ivShare;
    this.layoutBottom = layoutBottom;
    this.layoutHealthCheck = layoutHealthCheck;
    this.layoutHealthGuidance = layoutHealthGuidance;
    this.layoutHealthLevelExceeds = layoutHealthLevelExceeds;
    this.layoutNecessaryInspectionItems = layoutNecessaryInspectionItems;
    this.layoutOtherCondition = layoutOtherCondition;
    this.layoutPoreCondition = layoutPoreCondition;
    this.layoutProgress = layoutProgress;
    this.layoutShare = layoutShare;
    this.layoutSkinCondition = layoutSkinCondition;
    this.layoutSuspectedSymptoms = layoutSuspectedSymptoms;
    this.layoutTreatmentRecommendations = layoutTreatmentRecommendations;
    this.linPetInfo = linPetInfo;
    this.necessary1 = necessary1;
    this.necessary2 = necessary2;
    this.radioGroup = radioGroup;
    this.rbAttention = rbAttention;
    this.rbPrecautions = rbPrecautions;
    this.rbReason = rbReason;
    this.rbSymptom = rbSymptom;
    this.reportAbnormalList = reportAbnormalList;
    this.reportNumber = reportNumber;
    this.reportTime = reportTime;
    this.riskProgressBar1 = riskProgressBar1;
    this.riskProgressBar2 = riskProgressBar2;
    this.riskProgressBar3 = riskProgressBar3;
    this.shapeView = shapeView;
    this.svReportInformation = svReportInformation;
    this.symptomView = symptomView;
    this.testResultProgressBar = testResultProgressBar;
    this.testResults = testResults;
    this.treatmentRecommendationsList = treatmentRecommendationsList;
    this.treatmentView = treatmentView;
    this.tvAbnormalItems = tvAbnormalItems;
    this.tvAbnormalItemsSize = tvAbnormalItemsSize;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvCopy = tvCopy;
    this.tvEasyPhotoRecognition = tvEasyPhotoRecognition;
    this.tvHealthPercentage = tvHealthPercentage;
    this.tvMonitoringEssentials = tvMonitoringEssentials;
    this.tvMonitoringPoints = tvMonitoringPoints;
    this.tvNoDiseaseRiskFound = tvNoDiseaseRiskFound;
    this.tvNormalItems = tvNormalItems;
    this.tvNormalItemsSize = tvNormalItemsSize;
    this.tvOverallHealthStatus = tvOverallHealthStatus;
    this.tvPetName = tvPetName;
    this.tvReportInformation = tvReportInformation;
    this.tvReportNumber = tvReportNumber;
    this.tvReportTime = tvReportTime;
    this.tvRiskNameOne = tvRiskNameOne;
    this.tvRiskNameThree = tvRiskNameThree;
    this.tvRiskNameTwo = tvRiskNameTwo;
    this.tvRiskOne = tvRiskOne;
    this.tvRiskOne2 = tvRiskOne2;
    this.tvRiskOne3 = tvRiskOne3;
    this.tvSummary = tvSummary;
    this.tvSymptom = tvSymptom;
    this.tvTestResults = tvTestResults;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvToHome = tvToHome;
    this.tvTreatmentRecommendations = tvTreatmentRecommendations;
    this.tvUploadImage = tvUploadImage;
  }

  /**
   * Returns the stored root, the same object bind received. On the inflate paths this is the
   * freshly inflated top view of the layout, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no LayoutParams from a parent here.
   * The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ActivityPartAnalysisReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent. Passing attachToParent false keeps the
    // null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater can build LayoutParams for the root from the parent even
   * though it is not asked to attach. Passing attachToParent true requires a non-null parent,
   * since parent.addView below would otherwise throw NullPointerException.
   */
  @NonNull
  public static ActivityPartAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach. When LayoutInflater.inflate attaches, it returns the parent
    // instead of the layout's own root. Passing false keeps root pointing at the layout's top
    // view, which bind needs both for its lookups and for the cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_part_analysis_report, parent, false);
    if (attachToParent) {
      // The one-argument addView appends the root after the parent's existing children, using the
      // LayoutParams the inflater already set on it.
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown with the
    // root already added to parent, and nothing here removes it again.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere, as long as that view is a ConstraintLayout
   * whose tree holds every id listed below. A root of any other class makes the cast before the
   * constructor throw ClassCastException, even when every lookup succeeds.
   */
  @NonNull
  public static ActivityPartAnalysisReportBinding bind(@NonNull View rootView) {
    // Every lookup breaks out with the id of the first missing view, used in the error below.
    int id;
    // The labeled block gives one exit for all 73 lookups. A break skips the remaining lookups and
    // the return at the end of the block, landing on the error code after the block. Reaching the
    // return ends the method with a fully filled binding instead.
    missingId: {
      // id is assigned before each lookup, not after, so on a break it still holds the id that
      // failed. For example, if every view through iv_back is found but iv_logo is missing, id
      // equals R.id.iv_logo when the break runs, and the message names iv_logo.
      id = R.id.health_guidance_list;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the declared type at this assignment. A view with the right id but a class
      // other than RecyclerView therefore throws ClassCastException here instead of breaking out.
      RecyclerView healthGuidanceList = ViewBindings.findChildViewById(rootView, id);
      // There is one null check per view rather than a single check at the end, which is what lets
      // the one missing view be named. Without these checks, null could reach a field marked
      // @NonNull.
      if (healthGuidanceList == null) {
        break missingId;
      }

      // Lookups run in the same order as the field declarations. When several views are missing,
      // only the earliest one in this order is reported, and the later ones are never searched
      // for.
      id = R.id.healthView;
      ShapeView healthView = ViewBindings.findChildViewById(rootView, id);
      if (healthView == null) {
        break missingId;
      }

      id = R.id.identification_item;
      ShapeConstraintLayout identificationItem = ViewBindings.findChildViewById(rootView, id);
      if (identificationItem == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_report_type;
      ImageView ivReportType = ViewBindings.findChildViewById(rootView, id);
      if (ivReportType == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_health_check;
      ShapeConstraintLayout layoutHealthCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthCheck == null) {
        break missingId;
      }

      id = R.id.layout_health_guidance;
      ShapeConstraintLayout layoutHealthGuidance = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthGuidance == null) {
        break missingId;
      }

      id = R.id.layout_health_level_exceeds;
      LinearLayout layoutHealthLevelExceeds = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthLevelExceeds == null) {
        break missingId;
      }

      id = R.id.layout_necessary_inspection_items;
      ShapeConstraintLayout layoutNecessaryInspectionItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutNecessaryInspectionItems == null) {
        break missingId;
      }

      id = R.id.layout_other_condition;
      ConstraintLayout layoutOtherCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherCondition == null) {
        break missingId;
      }

      id = R.id.layout_pore_condition;
      ConstraintLayout layoutPoreCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoreCondition == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ShapeConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_skin_condition;
      ConstraintLayout layoutSkinCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkinCondition == null) {
        break missingId;
      }

      id = R.id.layout_suspected_symptoms;
      ShapeConstraintLayout layoutSuspectedSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuspectedSymptoms == null) {
        break missingId;
      }

      id = R.id.layout_treatment_recommendations;
      ShapeConstraintLayout layoutTreatmentRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (layoutTreatmentRecommendations == null) {
        break missingId;
      }

      id = R.id.lin_petInfo;
      ShapeLinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.necessary1;
      ShapeView necessary1 = ViewBindings.findChildViewById(rootView, id);
      if (necessary1 == null) {
        break missingId;
      }

      id = R.id.necessary2;
      ShapeView necessary2 = ViewBindings.findChildViewById(rootView, id);
      if (necessary2 == null) {
        break missingId;
      }

      // The group is found by id like any other view. A layout in which the rb_ buttons sit
      // outside this group still binds without error, as long as every id is present.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_attention;
      ShapeRadioButton rbAttention = ViewBindings.findChildViewById(rootView, id);
      if (rbAttention == null) {
        break missingId;
      }

      id = R.id.rb_precautions;
      ShapeRadioButton rbPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (rbPrecautions == null) {
        break missingId;
      }

      id = R.id.rb_reason;
      ShapeRadioButton rbReason = ViewBindings.findChildViewById(rootView, id);
      if (rbReason == null) {
        break missingId;
      }

      id = R.id.rb_symptom;
      ShapeRadioButton rbSymptom = ViewBindings.findChildViewById(rootView, id);
      if (rbSymptom == null) {
        break missingId;
      }

      id = R.id.report_abnormal_list;
      RecyclerView reportAbnormalList = ViewBindings.findChildViewById(rootView, id);
      if (reportAbnormalList == null) {
        break missingId;
      }

      id = R.id.report_number;
      CustomTextView reportNumber = ViewBindings.findChildViewById(rootView, id);
      if (reportNumber == null) {
        break missingId;
      }

      id = R.id.report_time;
      CustomTextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.riskProgressBar1;
      ZebraProgressBar riskProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (riskProgressBar1 == null) {
        break missingId;
      }

      id = R.id.riskProgressBar2;
      ZebraProgressBar riskProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (riskProgressBar2 == null) {
        break missingId;
      }

      id = R.id.riskProgressBar3;
      ZebraProgressBar riskProgressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (riskProgressBar3 == null) {
        break missingId;
      }

      // The seven ShapeView fields are healthView, necessary1, necessary2, shapeView,
      // svReportInformation, symptomView and treatmentView. They are found the same way as the
      // text and layout views. This method sets no shape, colour, text or visibility on any view.
      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.sv_report_information;
      ShapeView svReportInformation = ViewBindings.findChildViewById(rootView, id);
      if (svReportInformation == null) {
        break missingId;
      }

      id = R.id.symptomView;
      ShapeView symptomView = ViewBindings.findChildViewById(rootView, id);
      if (symptomView == null) {
        break missingId;
      }

      // test_result_progress_bar is bound as a LinearLayout, not as a progress bar, and
      // test_results is bound as a FrameLayout. The type in each declaration must match the class
      // of the view in the layout, or the assignment throws ClassCastException.
      id = R.id.test_result_progress_bar;
      LinearLayout testResultProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (testResultProgressBar == null) {
        break missingId;
      }

      id = R.id.test_results;
      FrameLayout testResults = ViewBindings.findChildViewById(rootView, id);
      if (testResults == null) {
        break missingId;
      }

      id = R.id.treatment_recommendations_list;
      RecyclerView treatmentRecommendationsList = ViewBindings.findChildViewById(rootView, id);
      if (treatmentRecommendationsList == null) {
        break missingId;
      }

      id = R.id.treatmentView;
      ShapeView treatmentView = ViewBindings.findChildViewById(rootView, id);
      if (treatmentView == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_items;
      CustomTextView tvAbnormalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalItems == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_items_size;
      CustomTextView tvAbnormalItemsSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalItemsSize == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      CustomTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      CustomTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_easy_photo_recognition;
      CustomTextView tvEasyPhotoRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyPhotoRecognition == null) {
        break missingId;
      }

      id = R.id.tv_health_percentage;
      CustomTextView tvHealthPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthPercentage == null) {
        break missingId;
      }

      id = R.id.tv_monitoring_essentials;
      CustomTextView tvMonitoringEssentials = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringEssentials == null) {
        break missingId;
      }

      id = R.id.tv_monitoring_points;
      CustomTextView tvMonitoringPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringPoints == null) {
        break missingId;
      }

      id = R.id.tv_no_disease_risk_found;
      CustomTextView tvNoDiseaseRiskFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDiseaseRiskFound == null) {
        break missingId;
      }

      id = R.id.tv_normal_items;
      CustomTextView tvNormalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalItems == null) {
        break missingId;
      }

      id = R.id.tv_normal_items_size;
      CustomTextView tvNormalItemsSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalItemsSize == null) {
        break missingId;
      }

      id = R.id.tv_overall_health_status;
      CustomTextView tvOverallHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallHealthStatus == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_report_information;
      CustomTextView tvReportInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvReportInformation == null) {
        break missingId;
      }

      id = R.id.tv_report_number;
      CustomTextView tvReportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReportNumber == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      CustomTextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      id = R.id.tv_risk_name_one;
      CustomTextView tvRiskNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskNameOne == null) {
        break missingId;
      }

      id = R.id.tv_risk_name_three;
      CustomTextView tvRiskNameThree = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskNameThree == null) {
        break missingId;
      }

      id = R.id.tv_risk_name_two;
      CustomTextView tvRiskNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskNameTwo == null) {
        break missingId;
      }

      id = R.id.tv_risk_one;
      CustomTextView tvRiskOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskOne == null) {
        break missingId;
      }

      id = R.id.tv_risk_one2;
      CustomTextView tvRiskOne2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskOne2 == null) {
        break missingId;
      }

      id = R.id.tv_risk_one3;
      CustomTextView tvRiskOne3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskOne3 == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      CustomTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_symptom;
      CustomTextView tvSymptom = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptom == null) {
        break missingId;
      }

      id = R.id.tv_test_results;
      CustomTextView tvTestResults = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResults == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      CustomTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      id = R.id.tv_treatment_recommendations;
      CustomTextView tvTreatmentRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (tvTreatmentRecommendations == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_upload_image is missing, all 72 earlier views were
      // found, and the error names tv_upload_image.
      id = R.id.tv_upload_image;
      CustomTextView tvUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImage == null) {
        break missingId;
      }

      // Reached only when all 73 lookups returned non-null. The cast of rootView to
      // ConstraintLayout happens only here, so a missing view is reported before a wrong root
      // class would be. The arguments must follow the constructor's parameter order exactly.
      return new ActivityPartAnalysisReportBinding((ConstraintLayout) rootView, healthGuidanceList,
          healthView, identificationItem, ivAvatar, ivBack, ivLogo, ivPicture, ivReportType, ivShare,
          layoutBottom, layoutHealthCheck, layoutHealthGuidance, layoutHealthLevelExceeds,
          layoutNecessaryInspectionItems, layoutOtherCondition, layoutPoreCondition, layoutProgress,
          layoutShare, layoutSkinCondition, layoutSuspectedSymptoms, layoutTreatmentRecommendations,
          linPetInfo, necessary1, necessary2, radioGroup, rbAttention, rbPrecautions, rbReason,
          rbSymptom, reportAbnormalList, reportNumber, reportTime, riskProgressBar1, riskProgressBar2,
          riskProgressBar3, shapeView, svReportInformation, symptomView, testResultProgressBar,
          testResults, treatmentRecommendationsList, treatmentView, tvAbnormalItems, tvAbnormalItemsSize,
          tvContent, tvContent2, tvCopy, tvEasyPhotoRecognition, tvHealthPercentage,
          tvMonitoringEssentials, tvMonitoringPoints, tvNoDiseaseRiskFound, tvNormalItems,
          tvNormalItemsSize, tvOverallHealthStatus, tvPetName, tvReportInformation, tvReportNumber,
          tvReportTime, tvRiskNameOne, tvRiskNameThree, tvRiskNameTwo, tvRiskOne, tvRiskOne2,
          tvRiskOne3, tvSummary, tvSymptom, tvTestResults, tvTitle, tvTitle2, tvToHome,
          tvTreatmentRecommendations, tvUploadImage);
    }
    // getResourceName returns the full "package:type/entry" form. For example, a missing tv_title
    // is reported as "app.welvovik:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so callers of bind and inflate never receive
    // a partly filled binding. The text for the example above is "Missing required view with ID:
    // app.welvovik:id/tv_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
