/*
 * Binds the views of the activity_emotion_recognition_report layout to typed fields, so callers
 * can reach them without doing their own lookups. Control enters through either inflate overload,
 * which inflates the layout and hands its root to bind, or directly through bind when a caller
 * already holds the inflated root. bind looks up forty-three child views by id in a fixed order.
 * Only after all of them are found does it pass them, with the root, to the private constructor.
 * The resulting object holds no other state: every field is final and set once, so a binding
 * always reflects the one view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.EmotionSliderView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;

/**
 * Holds the root ConstraintLayout and one public final reference per looked-up child. Instances
 * come only from bind, because the constructor is private, so every instance has passed all
 * forty-three null checks.
 */
public final class ActivityEmotionRecognitionReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView analyzeReasonsList;

  @NonNull
  public final EmotionSliderView emotionSliderView;

  @NonNull
  public final RecyclerView interactiveSuggestionsList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as AppImageView rather than ImageView, so the view under iv_picture must be that class
   * or a subclass, or the cast at the lookup fails.
   */
  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivReportType;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ShapeConstraintLayout layoutIdentificationItem;

  @NonNull
  public final ShapeConstraintLayout layoutInteractiveSuggestions;

  /**
   * A LinearLayout under layout_line, separate from the ShadowLayout held in line.
   */
  @NonNull
  public final LinearLayout layoutLine;

  @NonNull
  public final ShapeConstraintLayout layoutNecessaryInspectionItems;

  @NonNull
  public final ShapeLinearLayout layoutPetStatus;

  @NonNull
  public final ShapeConstraintLayout layoutShare;

  /**
   * Found under R.id.line and typed as ShadowLayout; layoutLine is a different view under its own
   * id.
   */
  @NonNull
  public final ShadowLayout line;

  @NonNull
  public final ShapeView necessary1;

  @NonNull
  public final ShapeView necessary2;

  @NonNull
  public final RecyclerView reportList;

  /**
   * Resolved from R.id.report_number, a different id from the one behind tvReportNumber, so the
   * two fields hold two separate views; the same holds for reportTime and tvReportTime.
   */
  @NonNull
  public final CustomTextView reportNumber;

  @NonNull
  public final CustomTextView reportTime;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final ShapeView svReportInformation;

  @NonNull
  public final ShapeView treatmentView;

  @NonNull
  public final CustomTextView tvAdvice;

  @NonNull
  public final CustomTextView tvAnalyzeTheReasons;

  @NonNull
  public final CustomTextView tvBeardStatus;

  @NonNull
  public final CustomTextView tvBeardStatusScore;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvEarCondition;

  @NonNull
  public final CustomTextView tvEarConditionScore;

  @NonNull
  public final CustomTextView tvEmotion;

  @NonNull
  public final CustomTextView tvEyeCondition;

  @NonNull
  public final CustomTextView tvEyeConditionScore;

  /**
   * Looked up under tv_intelligent_analysis_is_more_accurate; as with every field here, the field
   * name is the camel-case form of its id.
   */
  @NonNull
  public final CustomTextView tvIntelligentAnalysisIsMoreAccurate;

  @NonNull
  public final CustomTextView tvInteractiveSuggestions;

  @NonNull
  public final CustomTextView tvMouthCondition;

  @NonNull
  public final CustomTextView tvMouthConditionScore;

  @NonNull
  public final CustomTextView tvReportInformation;

  @NonNull
  public final CustomTextView tvReportNumber;

  @NonNull
  public final CustomTextView tvReportTime;

  @NonNull
  public final CustomTextView tvSummary;

  @NonNull
  public final CustomTextView tvToHome;

  /**
   * Private so that bind is the only way in. The argument order matches bind's return statement
   * one for one, and swapping two arguments of the same type, such as two RecyclerViews or two
   * CustomTextViews, would still compile but bind the wrong views.
   */
  private ActivityEmotionRecognitionReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView analyzeReasonsList, @NonNull EmotionSliderView emotionSliderView,
      @NonNull RecyclerView interactiveSuggestionsList, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull AppImageView ivPicture, @NonNull ImageView ivReportType,
      @NonNull ImageView ivShare, @NonNull ShapeLinearLayout layoutBottom,
      @NonNull ShapeConstraintLayout layoutIdentificationItem,
      @NonNull ShapeConstraintLayout layoutInteractiveSuggestions, @NonNull LinearLayout layoutLine,
      @NonNull ShapeConstraintLayout layoutNecessaryInspectionItems,
      @NonNull ShapeLinearLayout layoutPetStatus, @NonNull ShapeConstraintLayout layoutShare,
      @NonNull ShadowLayout line, @NonNull ShapeView necessary1, @NonNull ShapeView necessary2,
      @NonNull RecyclerView reportList, @NonNull CustomTextView reportNumber,
      @NonNull CustomTextView reportTime, @NonNull ShapeView shapeView,
      @NonNull ShapeView svReportInformation, @NonNull ShapeView treatmentView,
      @NonNull CustomTextView tvAdvice, @NonNull CustomTextView tvAnalyzeTheReasons,
      @NonNull CustomTextView tvBeardStatus, @NonNull CustomTextView tvBeardStatusScore,
      @NonNull CustomTextView tvCopy, @NonNull CustomTextView tvEarCondition,
      @NonNull CustomTextView tvEarConditionScore, @NonNull CustomTextView tvEmotion,
      @NonNull CustomTextView tvEyeCondition, @NonNull CustomTextView tvEyeConditionScore,
      @NonNull CustomTextView tvIntelligentAnalysisIsMoreAccurate,
      @NonNull CustomTextView tvInteractiveSuggestions, @NonNull CustomTextView tvMouthCondition,
      @NonNull CustomTextView tvMouthConditionScore, @NonNull CustomTextView tvReportInformation,
      @NonNull CustomTextView tvReportNumber, @NonNull CustomTextView tvReportTime,
      @NonNull CustomTextView tvSummary, @NonNull CustomTextView tvToHome) {
    this.rootView = rootView;
    this.analyzeReasonsList = analyzeReasonsList;
    this.emotionSliderView = emotionSliderView;
    this.interactiveSuggestionsList = interactiveSuggestionsList;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPicture = ivPicture;
    this.ivReportType = ivReportType;
    this.ivShare = ivShare;
    this.layoutBottom = layoutBottom;
    this.layoutIdentificationItem = layoutIdentificationItem;
    this.layoutInteractiveSuggestions = layoutInteractiveSuggestions;
    this.layoutLine = layoutLine;
    this.layoutNecessaryInspectionItems = layoutNecessaryInspectionItems;
    this.layoutPetStatus = layoutPetStatus;
    this.layoutShare = layoutShare;
    this.line = line;
    this.necessary1 = necessary1;
    this.necessary2 = necessary2;
    this.reportList = reportList;
    this.reportNumber = reportNumber;
    this.reportTime = reportTime;
    this.shapeView = shapeView;
    this.svReportInformation = svReportInformation;
    this.treatmentView = treatmentView;
    this.tvAdvice = tvAdvice;
    this.tvAnalyzeTheReasons = tvAnalyzeTheReasons;
    this.tvBeardStatus = tvBeardStatus;
    this.tvBeardStatusScore = tvBeardStatusScore;
    this.tvCopy = tvCopy;
    this.tvEarCondition = tvEarCondition;
    this.tvEarConditionScore = tvEarConditionScore;
    this.tvEmotion = tvEmotion;
    this.tvEyeCondition = tvEyeCondition;
    this.tvEyeConditionScore = tvEyeConditionScore;
    this.tvIntelligentAnalysisIsMoreAccurate = tvIntelligentAnalysisIsMoreAccurate;
    this.tvInteractiveSuggestions = tvInteractiveSuggestions;
    this.tvMouthCondition = tvMouthCondition;
    this.tvMouthConditionScore = tvMouthConditionScore;
    this.tvReportInformation = tvReportInformation;
    this.tvReportNumber = tvReportNumber;
    this.tvReportTime = tvReportTime;
    this.tvSummary = tvSummary;
    this.tvToHome = tvToHome;
  }

  /**
   * Returns the same object that was passed to bind, now typed as ConstraintLayout, which
   * satisfies the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmotionRecognitionReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params that need a parent to be generated are not
    // applied; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmotionRecognitionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, because with true the inflater
    // would return the parent instead of the inflated root and bind would then search the wrong
    // view. Passing parent still lets the root's layout params be generated from it.
    View root = inflater.inflate(R.layout.activity_emotion_recognition_report, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added with
    // parent.addView and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened by this point, so if a required id is missing, the throw
    // comes after the root is already inside the parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and builds the binding. rootView must be the root
   * of this layout and a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityEmotionRecognitionReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump straight to the throw below with a single
    // break. A successful run returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the id
      // that was not found. Lookups run in this fixed order and stop at the first miss, so only
      // that one id is reported.
      id = R.id.analyze_reasons_list;
      // findChildViewById searches the views under rootView for the id. Its generic result is cast
      // to the declared local type, so a view of another class under this id throws
      // ClassCastException instead of returning null.
      RecyclerView analyzeReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (analyzeReasonsList == null) {
        break missingId;
      }

      id = R.id.emotionSliderView;
      EmotionSliderView emotionSliderView = ViewBindings.findChildViewById(rootView, id);
      if (emotionSliderView == null) {
        break missingId;
      }

      id = R.id.interactive_suggestions_list;
      RecyclerView interactiveSuggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (interactiveSuggestionsList == null) {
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

      id = R.id.layout_identification_item;
      ShapeConstraintLayout layoutIdentificationItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentificationItem == null) {
        break missingId;
      }

      id = R.id.layout_interactive_suggestions;
      ShapeConstraintLayout layoutInteractiveSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (layoutInteractiveSuggestions == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.layout_necessary_inspection_items;
      ShapeConstraintLayout layoutNecessaryInspectionItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutNecessaryInspectionItems == null) {
        break missingId;
      }

      id = R.id.layout_pet_status;
      ShapeLinearLayout layoutPetStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetStatus == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ShapeConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // Example: if the layout had no view with id line, this check breaks out with id equal to
      // R.id.line, none of the lookups after it run, and the exception message names line.
      id = R.id.line;
      ShadowLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.report_list;
      RecyclerView reportList = ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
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

      id = R.id.treatmentView;
      ShapeView treatmentView = ViewBindings.findChildViewById(rootView, id);
      if (treatmentView == null) {
        break missingId;
      }

      id = R.id.tv_advice;
      CustomTextView tvAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tv_analyze_the_reasons;
      CustomTextView tvAnalyzeTheReasons = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzeTheReasons == null) {
        break missingId;
      }

      id = R.id.tv_beard_status;
      CustomTextView tvBeardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBeardStatus == null) {
        break missingId;
      }

      id = R.id.tv_beard_status_score;
      CustomTextView tvBeardStatusScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBeardStatusScore == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      CustomTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_ear_condition;
      CustomTextView tvEarCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvEarCondition == null) {
        break missingId;
      }

      id = R.id.tv_ear_condition_score;
      CustomTextView tvEarConditionScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEarConditionScore == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      CustomTextView tvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_eye_condition;
      CustomTextView tvEyeCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeCondition == null) {
        break missingId;
      }

      id = R.id.tv_eye_condition_score;
      CustomTextView tvEyeConditionScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeConditionScore == null) {
        break missingId;
      }

      id = R.id.tv_intelligent_analysis_is_more_accurate;
      CustomTextView tvIntelligentAnalysisIsMoreAccurate = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligentAnalysisIsMoreAccurate == null) {
        break missingId;
      }

      id = R.id.tv_interactive_suggestions;
      CustomTextView tvInteractiveSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveSuggestions == null) {
        break missingId;
      }

      id = R.id.tv_mouth_condition;
      CustomTextView tvMouthCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMouthCondition == null) {
        break missingId;
      }

      id = R.id.tv_mouth_condition_score;
      CustomTextView tvMouthConditionScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMouthConditionScore == null) {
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

      id = R.id.tv_summary;
      CustomTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The last lookup; once it passes, all forty-three views are known to be present.
      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView to ConstraintLayout
      // comes after them, so a missing child is reported before a root of the wrong type.
      return new ActivityEmotionRecognitionReportBinding((ConstraintLayout) rootView,
          analyzeReasonsList, emotionSliderView, interactiveSuggestionsList, ivBack, ivLogo,
          ivPicture, ivReportType, ivShare, layoutBottom, layoutIdentificationItem,
          layoutInteractiveSuggestions, layoutLine, layoutNecessaryInspectionItems, layoutPetStatus,
          layoutShare, line, necessary1, necessary2, reportList, reportNumber, reportTime,
          shapeView, svReportInformation, treatmentView, tvAdvice, tvAnalyzeTheReasons,
          tvBeardStatus, tvBeardStatusScore, tvCopy, tvEarCondition, tvEarConditionScore, tvEmotion,
          tvEyeCondition, tvEyeConditionScore, tvIntelligentAnalysisIsMoreAccurate,
          tvInteractiveSuggestions, tvMouthCondition, tvMouthConditionScore, tvReportInformation,
          tvReportNumber, tvReportTime, tvSummary, tvToHome);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the message
    // ends in something like id/tv_to_home rather than a raw integer. The id always comes from R
    // here, so the name lookup has a real resource to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers never receive a partly
    // bound object; every view in this layout is treated as required and none is optional.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
