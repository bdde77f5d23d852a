/*
 * Gives typed access to every view with an id in the exotic pet identification report layout, so
 * callers avoid repeated findViewById calls. The two inflate overloads create the view tree and
 * pass its root to bind. bind looks up each id in a fixed order and passes the results to the
 * private constructor, which stores them in final fields. If any id is absent, bind stops at the
 * first one and throws a NullPointerException that names it. The root view must be a
 * ConstraintLayout, because bind casts it to one.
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
import app.welvovik.widget.CustomRingProgressView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;

/**
 * Instances come only from bind, directly or through inflate, so every field is set once and never
 * reassigned. The binding keeps references to the views and never adds or removes views itself.
 */
public final class ActivityExoticPetIdentificationReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract. The other
   * fields are public so callers can read them without getters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field matches one id in the layout, and bind has already checked that it is
   * non-null. Fields, constructor parameters and bind's lookups all follow the same alphabetical
   * order of ids, which keeps the three lists easy to compare when the layout changes.
   */
  @NonNull
  public final RecyclerView analyzeReasonsList;

  /**
   * The four radio buttons are stored one by one, alongside the radioGroup field, so callers can
   * style or check each button without searching the group.
   */
  @NonNull
  public final ShapeRadioButton btnBehavioralManifestations;

  @NonNull
  public final ShapeRadioButton btnDietaryRecommendations;

  @NonNull
  public final ShapeRadioButton btnHealthStatus;

  @NonNull
  public final ShapeRadioButton btnTrainingEffect;

  /**
   * customRingProgressView and layoutCustomRingProgressView are different views, bound from ids
   * customRingProgressView and layout_customRingProgressView. The first is the custom widget and
   * the second is a FrameLayout.
   */
  @NonNull
  public final CustomRingProgressView customRingProgressView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Unlike the other iv fields, this one is typed AppImageView. The layout view with id iv_picture
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivReportType;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVetAdviseTip;

  @NonNull
  public final ShapeConstraintLayout layoutAnalyzeReasons;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutCustomRingProgressView;

  @NonNull
  public final ShapeConstraintLayout layoutIdentificationItem;

  @NonNull
  public final LinearLayout layoutLine;

  @NonNull
  public final ConstraintLayout layoutMatch;

  @NonNull
  public final LinearLayout layoutMatchingDegree;

  @NonNull
  public final ShapeConstraintLayout layoutVariety;

  @NonNull
  public final ShapeConstraintLayout layoutVarietyIntroduction;

  /**
   * line, bound from id line, is a ShadowLayout and is separate from layoutLine, the LinearLayout
   * bound from id layout_line.
   */
  @NonNull
  public final ShadowLayout line;

  @NonNull
  public final ShapeView necessary1;

  @NonNull
  public final ShapeView necessary2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView reportList;

  /**
   * reportNumber and tvReportNumber are bound from two different ids, report_number and
   * tv_report_number. reportTime and tvReportTime are paired the same way, so editing one view of
   * a pair leaves the other unchanged.
   */
  @NonNull
  public final CustomTextView reportNumber;

  @NonNull
  public final CustomTextView reportTime;

  /**
   * Bound from the camelCase id shapeView, not from a snake_case id like most of the others.
   */
  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final ShapeView svReportInformation;

  @NonNull
  public final CustomTextView tvAnalysisResults;

  @NonNull
  public final CustomTextView tvAnalyzeTheReasons;

  @NonNull
  public final CustomTextView tvBreed1;

  @NonNull
  public final CustomTextView tvBreed2;

  @NonNull
  public final CustomTextView tvBreed3;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvEasyPhotoRecognition;

  @NonNull
  public final CustomTextView tvMatch;

  @NonNull
  public final CustomTextView tvPct1;

  @NonNull
  public final CustomTextView tvPct2;

  @NonNull
  public final CustomTextView tvPct3;

  @NonNull
  public final CustomTextView tvReportInformation;

  @NonNull
  public final CustomTextView tvReportNumber;

  @NonNull
  public final CustomTextView tvReportTime;

  @NonNull
  public final CustomTextView tvToHome;

  @NonNull
  public final CustomTextView tvUploadImage;

  @NonNull
  public final CustomTextView tvVariety;

  @NonNull
  public final CustomTextView tvVarietyIntroduction;

  /**
   * varietyIntroduction is a ShapeView from id variety_introduction, while tvVarietyIntroduction
   * is a text view from id tv_variety_introduction.
   */
  @NonNull
  public final ShapeView varietyIntroduction;

  /**
   * Arguments are matched by position only. Many share a type, such as the many CustomTextView and
   * ShapeView parameters, so swapping two of them at the call in bind would still compile but
   * would bind each field to the wrong view. Keep the parameter order and the argument order in
   * bind in step.
   */
  private ActivityExoticPetIdentificationReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView analyzeReasonsList, @NonNull ShapeRadioButton btnBehavioralManifestations,
      @NonNull ShapeRadioButton btnDietaryRecommendations,
      @NonNull ShapeRadioButton btnHealthStatus, @NonNull ShapeRadioButton btnTrainingEffect,
      @NonNull CustomRingProgressView customRingProgressView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull AppImageView ivPicture, @NonNull ImageView ivReportType,
      @NonNull ImageView ivShare, @NonNull ImageView ivVetAdviseTip,
      @NonNull ShapeConstraintLayout layoutAnalyzeReasons, @NonNull ShapeLinearLayout layoutBottom,
      @NonNull FrameLayout layoutCustomRingProgressView,
      @NonNull ShapeConstraintLayout layoutIdentificationItem, @NonNull LinearLayout layoutLine,
      @NonNull ConstraintLayout layoutMatch, @NonNull LinearLayout layoutMatchingDegree,
      @NonNull ShapeConstraintLayout layoutVariety,
      @NonNull ShapeConstraintLayout layoutVarietyIntroduction, @NonNull ShadowLayout line,
      @NonNull ShapeView necessary1, @NonNull ShapeView necessary2, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView reportList, @NonNull CustomTextView reportNumber,
      @NonNull CustomTextView reportTime, @NonNull ShapeView shapeView,
      @NonNull ShapeView svReportInformation, @NonNull CustomTextView tvAnalysisResults,
      @NonNull CustomTextView tvAnalyzeTheReasons, @NonNull CustomTextView tvBreed1,
      @NonNull CustomTextView tvBreed2, @NonNull CustomTextView tvBreed3,
      @NonNull CustomTextView tvCopy, @NonNull CustomTextView tvEasyPhotoRecognition,
      @NonNull CustomTextView tvMatch, @NonNull CustomTextView tvPct1,
      @NonNull CustomTextView tvPct2, @NonNull CustomTextView tvPct3,
      @NonNull CustomTextView tvReportInformation, @NonNull CustomTextView tvReportNumber,
      @NonNull CustomTextView tvReportTime, @NonNull CustomTextView tvToHome,
      @NonNull CustomTextView tvUploadImage, @NonNull CustomTextView tvVariety,
      @NonNull CustomTextView tvVarietyIntroduction, @NonNull ShapeView varietyIntroduction) {
    // No null checks are made here; the class relies on bind having rejected any missing view
    // before this constructor runs.
    this.rootView = rootView;
    this.analyzeReasonsList = analyzeReasonsList;
    this.btnBehavioralManifestations = btnBehavioralManifestations;
    this.btnDietaryRecommendations = btnDietaryRecommendations;
    this.btnHealthStatus = btnHealthStatus;
    this.btnTrainingEffect = btnTrainingEffect;
    this.customRingProgressView = customRingProgressView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPicture = ivPicture;
    this.ivReportType = ivReportType;
    this.ivShare = ivShare;
    this.ivVetAdviseTip = ivVetAdviseTip;
    this.layoutAnalyzeReasons = layoutAnalyzeReasons;
    this.layoutBottom = layoutBottom;
    this.layoutCustomRingProgressView = layoutCustomRingProgressView;
    this.layoutIdentificationItem = layoutIdentificationItem;
    this.layoutLine = layoutLine;
    this.layoutMatch = layoutMatch;
    this.layoutMatchingDegree = layoutMatchingDegree;
    this.layoutVariety = layoutVariety;
    this.layoutVarietyIntroduction = layoutVarietyIntroduction;
    this.line = line;
    this.necessary1 = necessary1;
    this.necessary2 = necessary2;
    this.radioGroup = radioGroup;
    this.reportList = reportList;
    this.reportNumber = reportNumber;
    this.reportTime = reportTime;
    this.shapeView = shapeView;
    this.svReportInformation = svReportInformation;
    this.tvAnalysisResults = tvAnalysisResults;
    this.tvAnalyzeTheReasons = tvAnalyzeTheReasons;
    this.tvBreed1 = tvBreed1;
    this.tvBreed2 = tvBreed2;
    this.tvBreed3 = tvBreed3;
    this.tvCopy = tvCopy;
    this.tvEasyPhotoRecognition = tvEasyPhotoRecognition;
    this.tvMatch = tvMatch;
    this.tvPct1 = tvPct1;
    this.tvPct2 = tvPct2;
    this.tvPct3 = tvPct3;
    this.tvReportInformation = tvReportInformation;
    this.tvReportNumber = tvReportNumber;
    this.tvReportTime = tvReportTime;
    this.tvToHome = tvToHome;
    this.tvUploadImage = tvUploadImage;
    this.tvVariety = tvVariety;
    this.tvVarietyIntroduction = tvVarietyIntroduction;
    this.varietyIntroduction = varietyIntroduction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so it is the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityExoticPetIdentificationReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from. The layout_
    // attributes on the layout's root element are therefore not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoticPetIdentificationReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, so bind always gets the ConstraintLayout. A non-null parent still lets the
    // inflater build matching LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_exotic_pet_identification_report, parent, false);
    // Attaching is done by hand after inflation, so passing attachToParent true needs a non-null
    // parent; with a null parent, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached; attaching changes only where the root
    // sits, not which views are found.
    return bind(root);
  }

  /**
   * Can also be called on a view that was inflated elsewhere, provided that view is a
   * ConstraintLayout and contains every id listed below. ViewBindings.findChildViewById searches
   * only below rootView, so the ids must sit in its subtree.
   */
  @NonNull
  public static ActivityExoticPetIdentificationReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return at its end. The
    // code after the block therefore runs only when a view is missing, with id holding that view's
    // resource id.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the earliest missing id
      // is reported. For example, if both iv_back and tv_copy were absent, the error would name
      // iv_back and tv_copy would never be looked up.
      id = R.id.analyze_reasons_list;
      // The generic return type is inferred from the local variable. A view of the wrong class
      // under this id makes the assignment throw ClassCastException rather than take the
      // missing-view path.
      RecyclerView analyzeReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (analyzeReasonsList == null) {
        break missingId;
      }

      id = R.id.btn_behavioral_manifestations;
      ShapeRadioButton btnBehavioralManifestations = ViewBindings.findChildViewById(rootView, id);
      if (btnBehavioralManifestations == null) {
        break missingId;
      }

      id = R.id.btn_dietary_recommendations;
      ShapeRadioButton btnDietaryRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (btnDietaryRecommendations == null) {
        break missingId;
      }

      id = R.id.btn_health_status;
      ShapeRadioButton btnHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnHealthStatus == null) {
        break missingId;
      }

      id = R.id.btn_training_effect;
      ShapeRadioButton btnTrainingEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnTrainingEffect == null) {
        break missingId;
      }

      id = R.id.customRingProgressView;
      CustomRingProgressView customRingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (customRingProgressView == null) {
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

      id = R.id.iv_vet_advise_tip;
      ImageView ivVetAdviseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivVetAdviseTip == null) {
        break missingId;
      }

      id = R.id.layout_analyze_reasons;
      ShapeConstraintLayout layoutAnalyzeReasons = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyzeReasons == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_customRingProgressView;
      FrameLayout layoutCustomRingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomRingProgressView == null) {
        break missingId;
      }

      id = R.id.layout_identification_item;
      ShapeConstraintLayout layoutIdentificationItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentificationItem == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.layout_match;
      ConstraintLayout layoutMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatch == null) {
        break missingId;
      }

      id = R.id.layout_matching_degree;
      LinearLayout layoutMatchingDegree = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchingDegree == null) {
        break missingId;
      }

      id = R.id.layout_variety;
      ShapeConstraintLayout layoutVariety = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariety == null) {
        break missingId;
      }

      id = R.id.layout_variety_introduction;
      ShapeConstraintLayout layoutVarietyIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (layoutVarietyIntroduction == null) {
        break missingId;
      }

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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      id = R.id.tv_analysis_results;
      CustomTextView tvAnalysisResults = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisResults == null) {
        break missingId;
      }

      id = R.id.tv_analyze_the_reasons;
      CustomTextView tvAnalyzeTheReasons = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzeTheReasons == null) {
        break missingId;
      }

      id = R.id.tv_breed_1;
      CustomTextView tvBreed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBreed1 == null) {
        break missingId;
      }

      id = R.id.tv_breed_2;
      CustomTextView tvBreed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBreed2 == null) {
        break missingId;
      }

      id = R.id.tv_breed_3;
      CustomTextView tvBreed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBreed3 == null) {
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

      id = R.id.tv_match;
      CustomTextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tv_pct_1;
      CustomTextView tvPct1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPct1 == null) {
        break missingId;
      }

      id = R.id.tv_pct_2;
      CustomTextView tvPct2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPct2 == null) {
        break missingId;
      }

      id = R.id.tv_pct_3;
      CustomTextView tvPct3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPct3 == null) {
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

      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      id = R.id.tv_upload_image;
      CustomTextView tvUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImage == null) {
        break missingId;
      }

      id = R.id.tv_variety;
      CustomTextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      id = R.id.tv_variety_introduction;
      CustomTextView tvVarietyIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvVarietyIntroduction == null) {
        break missingId;
      }

      id = R.id.variety_introduction;
      ShapeView varietyIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (varietyIntroduction == null) {
        break missingId;
      }

      // Reached only after all 49 lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise, for example when bind is given
      // some other view.
      return new ActivityExoticPetIdentificationReportBinding((ConstraintLayout) rootView,
          analyzeReasonsList, btnBehavioralManifestations, btnDietaryRecommendations,
          btnHealthStatus, btnTrainingEffect, customRingProgressView, ivBack, ivLogo, ivPicture,
          ivReportType, ivShare, ivVetAdviseTip, layoutAnalyzeReasons, layoutBottom,
          layoutCustomRingProgressView, layoutIdentificationItem, layoutLine, layoutMatch,
          layoutMatchingDegree, layoutVariety, layoutVarietyIntroduction, line, necessary1,
          necessary2, radioGroup, reportList, reportNumber, reportTime, shapeView,
          svReportInformation, tvAnalysisResults, tvAnalyzeTheReasons, tvBreed1, tvBreed2, tvBreed3,
          tvCopy, tvEasyPhotoRecognition, tvMatch, tvPct1, tvPct2, tvPct3, tvReportInformation,
          tvReportNumber, tvReportTime, tvToHome, tvUploadImage, tvVariety, tvVarietyIntroduction,
          varietyIntroduction);
    }
    // getResourceName returns the full package:type/entry form, so a missing iv_back produces a
    // message ending in a name of the form package:id/iv_back rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure is thrown instead of returning a partial binding, which would break the non-null
    // guarantee that every field declares.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
