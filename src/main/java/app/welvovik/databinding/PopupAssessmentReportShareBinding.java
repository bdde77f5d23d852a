/*
 * Gives typed access to the views of the popup_assessment_report_share layout, so callers can
 * reach the score bars, texts, images and share rows through fields instead of repeated lookups.
 * Control runs from inflate to bind. inflate builds the view tree from the layout resource, may
 * add it to a parent, and hands the root to bind. bind looks up each of 42 ids under that root in
 * a fixed order and calls the private constructor only when every lookup succeeds, so each public
 * field of a returned instance is non-null. A missing id ends binding with a NullPointerException
 * that names the first absent view.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.ScoreProgressView;
import app.welvovik.widget.SectorProgressView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

/**
 * Final, and built only through bind because the constructor is private; the fields are public
 * final, so callers read views directly but cannot replace them after binding.
 */
public final class PopupAssessmentReportShareBinding implements ViewBinding {
  /**
   * Holds the view bind received, typed as ConstraintLayout because bind casts it to that type; it
   * is exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScoreProgressView cleaningAndMaintenanceBar;

  @NonNull
  public final ScoreProgressView dailyExerciseBar;

  @NonNull
  public final ShadowLayout dashedLine;

  @NonNull
  public final ScoreProgressView dietaryManagementBar;

  @NonNull
  public final ScoreProgressView healthStatusBar;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBehaviorAnalysisLogo;

  @NonNull
  public final ImageView ivComma;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivShareLogo;

  @NonNull
  public final ImageView ivThread;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * A child with id layout_root, distinct from rootView: the lookups in bind search only the
   * root's children and their subtrees, never the root itself, so this is never the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSaveImage;

  @NonNull
  public final FrameLayout layoutScale;

  @NonNull
  public final ShapeConstraintLayout layoutScoreProgress;

  @NonNull
  public final LinearLayout layoutShareCircle;

  @NonNull
  public final LinearLayout layoutShareQq;

  @NonNull
  public final LinearLayout layoutShareWechat;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final ScoreProgressView lifestyleHabitsBar;

  @NonNull
  public final SectorProgressView sectorProgressView;

  @NonNull
  public final CustomTextView tvBehavioralActivityConsumption;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvCleaningAndMaintenance;

  @NonNull
  public final CustomTextView tvComprehensiveScore;

  @NonNull
  public final CustomTextView tvDailyExercise;

  @NonNull
  public final CustomTextView tvDietaryManagement;

  @NonNull
  public final CustomTextView tvDiseaseRiskAssessment;

  @NonNull
  public final CustomTextView tvEvaluationLevel;

  @NonNull
  public final CustomTextView tvHealthPercentage;

  @NonNull
  public final CustomTextView tvHealthStatus;

  @NonNull
  public final CustomTextView tvHygieneMaintenance;

  @NonNull
  public final CustomTextView tvLifestyleHabits;

  @NonNull
  public final CustomTextView tvNutritionalEatingHabits;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPetLivingSpace;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvScan;

  /**
   * The argument order must match the call at the end of bind, and the two must change together;
   * many arguments share a type, so a swapped pair would still compile and bind the wrong views.
   */
  private PopupAssessmentReportShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScoreProgressView cleaningAndMaintenanceBar,
      @NonNull ScoreProgressView dailyExerciseBar, @NonNull ShadowLayout dashedLine,
      @NonNull ScoreProgressView dietaryManagementBar, @NonNull ScoreProgressView healthStatusBar,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBehaviorAnalysisLogo,
      @NonNull ImageView ivComma, @NonNull ImageView ivQrcode, @NonNull ImageView ivShareLogo,
      @NonNull ImageView ivThread, @NonNull ImageView ivTitle,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull ConstraintLayout layoutInfo,
      @NonNull ConstraintLayout layoutMain, @NonNull ConstraintLayout layoutRoot,
      @NonNull LinearLayout layoutSaveImage, @NonNull FrameLayout layoutScale,
      @NonNull ShapeConstraintLayout layoutScoreProgress, @NonNull LinearLayout layoutShareCircle,
      @NonNull LinearLayout layoutShareQq, @NonNull LinearLayout layoutShareWechat,
      @NonNull FrameLayout layoutTitle, @NonNull ScoreProgressView lifestyleHabitsBar,
      @NonNull SectorProgressView sectorProgressView,
      @NonNull CustomTextView tvBehavioralActivityConsumption, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvCleaningAndMaintenance,
      @NonNull CustomTextView tvComprehensiveScore, @NonNull CustomTextView tvDailyExercise,
      @NonNull CustomTextView tvDietaryManagement,
      @NonNull CustomTextView tvDiseaseRiskAssessment, @NonNull CustomTextView tvEvaluationLevel,
      @NonNull CustomTextView tvHealthPercentage, @NonNull CustomTextView tvHealthStatus,
      @NonNull CustomTextView tvHygieneMaintenance, @NonNull CustomTextView tvLifestyleHabits,
      @NonNull CustomTextView tvNutritionalEatingHabits, @NonNull CustomTextView tvPetInfo,
      @NonNull CustomTextView tvPetLivingSpace, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvScan) {
    // These are plain assignments with no checks; the non-null guarantee of every field rests on
    // bind having tested each lookup first.
    this.rootView = rootView;
    this.cleaningAndMaintenanceBar = cleaningAndMaintenanceBar;
    this.dailyExerciseBar = dailyExerciseBar;
    this.dashedLine = dashedLine;
    this.dietaryManagementBar = dietaryManagementBar;
    this.healthStatusBar = healthStatusBar;
    this.ivAvatar = ivAvatar;
    this.ivBehaviorAnalysisLogo = ivBehaviorAnalysisLogo;
    this.ivComma = ivComma;
    this.ivQrcode = ivQrcode;
    this.ivShareLogo = ivShareLogo;
    this.ivThread = ivThread;
    this.ivTitle = ivTitle;
    this.layoutBottom = layoutBottom;
    this.layoutInfo = layoutInfo;
    this.layoutMain = layoutMain;
    this.layoutRoot = layoutRoot;
    this.layoutSaveImage = layoutSaveImage;
    this.layoutScale = layoutScale;
    this.layoutScoreProgress = layoutScoreProgress;
    this.layoutShareCircle = layoutShareCircle;
    this.layoutShareQq = layoutShareQq;
    this.layoutShareWechat = layoutShareWechat;
    this.layoutTitle = layoutTitle;
    this.lifestyleHabitsBar = lifestyleHabitsBar;
    this.sectorProgressView = sectorProgressView;
    this.tvBehavioralActivityConsumption = tvBehavioralActivityConsumption;
    this.tvCancel = tvCancel;
    this.tvCleaningAndMaintenance = tvCleaningAndMaintenance;
    this.tvComprehensiveScore = tvComprehensiveScore;
    this.tvDailyExercise = tvDailyExercise;
    this.tvDietaryManagement = tvDietaryManagement;
    this.tvDiseaseRiskAssessment = tvDiseaseRiskAssessment;
    this.tvEvaluationLevel = tvEvaluationLevel;
    this.tvHealthPercentage = tvHealthPercentage;
    this.tvHealthStatus = tvHealthStatus;
    this.tvHygieneMaintenance = tvHygieneMaintenance;
    this.tvLifestyleHabits = tvLifestyleHabits;
    this.tvNutritionalEatingHabits = tvNutritionalEatingHabits;
    this.tvPetInfo = tvPetInfo;
    this.tvPetLivingSpace = tvPetLivingSpace;
    this.tvPetName = tvPetName;
    this.tvScan = tvScan;
  }

  /**
   * Returns the same object bind received; after inflate, that is the top view of the inflated
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes produce no LayoutParams and the root
   * is not attached; the caller adds getRoot() wherever it is shown.
   */
  @NonNull
  public static PopupAssessmentReportShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null or addView throws a NullPointerException;
   * with a null parent and false, this behaves the same as the one-argument inflate.
   */
  @NonNull
  public static PopupAssessmentReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater turn the root's layout attributes into LayoutParams of
    // that parent's type; the false keeps the returned View as the layout root, so bind receives
    // the root rather than the parent.
    View root = inflater.inflate(R.layout.popup_assessment_report_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if bind throws, the root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any root view, including one inflated elsewhere from the same layout. If rootView is
   * not a ViewGroup, every lookup finds nothing and cleaning_and_maintenance_bar is reported
   * missing. A found view of another class than its field's type throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static PopupAssessmentReportShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in field-name order, which decides which id gets reported: if both tv_cancel and
    // tv_scan are absent, the exception names tv_cancel, because it is checked first and nothing
    // after it runs.
    missingId: {
      id = R.id.cleaning_and_maintenance_bar;
      // findChildViewById calls findViewById on each direct child of rootView in turn and returns
      // null when nothing matches; if an id appears twice, the first match in that search wins.
      ScoreProgressView cleaningAndMaintenanceBar = ViewBindings.findChildViewById(rootView, id);
      if (cleaningAndMaintenanceBar == null) {
        break missingId;
      }

      id = R.id.daily_exercise_bar;
      ScoreProgressView dailyExerciseBar = ViewBindings.findChildViewById(rootView, id);
      if (dailyExerciseBar == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      ShadowLayout dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.dietary_management_bar;
      ScoreProgressView dietaryManagementBar = ViewBindings.findChildViewById(rootView, id);
      if (dietaryManagementBar == null) {
        break missingId;
      }

      id = R.id.health_status_bar;
      ScoreProgressView healthStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (healthStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_behavior_analysis_logo;
      ImageView ivBehaviorAnalysisLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBehaviorAnalysisLogo == null) {
        break missingId;
      }

      id = R.id.iv_comma;
      ImageView ivComma = ViewBindings.findChildViewById(rootView, id);
      if (ivComma == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      ImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.iv_thread;
      ImageView ivThread = ViewBindings.findChildViewById(rootView, id);
      if (ivThread == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_save_image;
      LinearLayout layoutSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveImage == null) {
        break missingId;
      }

      id = R.id.layout_scale;
      FrameLayout layoutScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutScale == null) {
        break missingId;
      }

      id = R.id.layout_score_progress;
      ShapeConstraintLayout layoutScoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutScoreProgress == null) {
        break missingId;
      }

      id = R.id.layout_share_circle;
      LinearLayout layoutShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCircle == null) {
        break missingId;
      }

      id = R.id.layout_share_qq;
      LinearLayout layoutShareQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareQq == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat;
      LinearLayout layoutShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechat == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lifestyle_habits_bar;
      ScoreProgressView lifestyleHabitsBar = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleHabitsBar == null) {
        break missingId;
      }

      id = R.id.sectorProgressView;
      SectorProgressView sectorProgressView = ViewBindings.findChildViewById(rootView, id);
      if (sectorProgressView == null) {
        break missingId;
      }

      id = R.id.tv_behavioral_activity_consumption;
      CustomTextView tvBehavioralActivityConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvBehavioralActivityConsumption == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_and_maintenance;
      CustomTextView tvCleaningAndMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvCleaningAndMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_score;
      CustomTextView tvComprehensiveScore = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensiveScore == null) {
        break missingId;
      }

      id = R.id.tv_daily_exercise;
      CustomTextView tvDailyExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyExercise == null) {
        break missingId;
      }

      id = R.id.tv_dietary_management;
      CustomTextView tvDietaryManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvDietaryManagement == null) {
        break missingId;
      }

      id = R.id.tv_disease_risk_assessment;
      CustomTextView tvDiseaseRiskAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvDiseaseRiskAssessment == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_level;
      CustomTextView tvEvaluationLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationLevel == null) {
        break missingId;
      }

      id = R.id.tv_health_percentage;
      CustomTextView tvHealthPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthPercentage == null) {
        break missingId;
      }

      id = R.id.tv_health_status;
      CustomTextView tvHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthStatus == null) {
        break missingId;
      }

      id = R.id.tv_hygiene_maintenance;
      CustomTextView tvHygieneMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvHygieneMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_lifestyle_habits;
      CustomTextView tvLifestyleHabits = ViewBindings.findChildViewById(rootView, id);
      if (tvLifestyleHabits == null) {
        break missingId;
      }

      id = R.id.tv_nutritional_eating_habits;
      CustomTextView tvNutritionalEatingHabits = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionalEatingHabits == null) {
        break missingId;
      }

      id = R.id.tv_petInfo;
      CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_living_space;
      CustomTextView tvPetLivingSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvPetLivingSpace == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every lookup above returned
      // non-null.
      id = R.id.tv_scan;
      CustomTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of the wrong type that has all
      // the children present fails here with ClassCastException instead of the missing-view error.
      return new PopupAssessmentReportShareBinding((ConstraintLayout) rootView,
          cleaningAndMaintenanceBar, dailyExerciseBar, dashedLine, dietaryManagementBar,
          healthStatusBar, ivAvatar, ivBehaviorAnalysisLogo, ivComma, ivQrcode, ivShareLogo,
          ivThread, ivTitle, layoutBottom, layoutInfo, layoutMain, layoutRoot, layoutSaveImage,
          layoutScale, layoutScoreProgress, layoutShareCircle, layoutShareQq, layoutShareWechat,
          layoutTitle, lifestyleHabitsBar, sectorProgressView, tvBehavioralActivityConsumption,
          tvCancel, tvCleaningAndMaintenance, tvComprehensiveScore, tvDailyExercise,
          tvDietaryManagement, tvDiseaseRiskAssessment, tvEvaluationLevel, tvHealthPercentage,
          tvHealthStatus, tvHygieneMaintenance, tvLifestyleHabits, tvNutritionalEatingHabits,
          tvPetInfo, tvPetLivingSpace, tvPetName, tvScan);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, so a missing tv_scan is reported as "<package>:id/tv_scan".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also escapes from both inflate overloads; a layout that
    // lacks any listed id fails on its first inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
