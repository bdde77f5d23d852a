/*
 * Binds the activity_variety_identification_report layout to typed, final references, so callers
 * reach each child view through a field instead of repeated id lookups. Control runs from
 * inflate(inflater) into inflate(inflater, parent, attachToParent), which inflates the layout,
 * optionally adds it to the parent, and hands the root to bind. bind looks up each child by its
 * R.id in a fixed sequence, casts the root to ConstraintLayout and passes everything to the
 * private constructor, which only stores the references. If any lookup returns null, no binding is
 * built and a NullPointerException naming that view's resource is thrown. An instance holds
 * nothing but these view references; it neither observes nor changes the views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;

/**
 * Each field is assigned exactly once in the constructor and never reassigned, so a binding stays
 * tied to the view tree it was built from. Inflating again yields a new, separate instance with
 * its own views.
 */
public final class ActivityVarietyIdentificationReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView lays out no items until both a LayoutManager and an adapter are set on it. This
   * binding sets neither, so the caller must.
   */
  @NonNull
  public final RecyclerView analyzeReasonsList;

  @NonNull
  public final ShapeRadioButton btnBehavioralManifestations;

  @NonNull
  public final ShapeRadioButton btnDietaryRecommendations;

  @NonNull
  public final ShapeRadioButton btnTrainingEffect;

  @NonNull
  public final ImageView ivAiFunPlay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBehaviorConnect;

  @NonNull
  public final ImageView ivCancelFile;

  @NonNull
  public final ImageView ivCosmetic;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPetCareGuidance;

  @NonNull
  public final ImageView ivPetIdentity;

  /**
   * Declared as the app's AppImageView rather than ImageView, so the lookup for iv_picture in bind
   * needs that class or a subclass under that id in the layout.
   */
  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivReportType;

  @NonNull
  public final ImageView ivToCreateAnArchive;

  @NonNull
  public final ImageView ivVarietyCharacteristics;

  @NonNull
  public final ImageView ivVarietyStamp;

  @NonNull
  public final ImageView ivVetAdviseTip;

  @NonNull
  public final ShapeConstraintLayout layoutAnalyzeReasons;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShadowLayout layoutEstablishArchives;

  @NonNull
  public final ConstraintLayout layoutIntelligentAgent;

  @NonNull
  public final LinearLayout layoutMatchingDegree;

  @NonNull
  public final ShapeConstraintLayout layoutReportInfo;

  @NonNull
  public final FrameLayout layoutShareReport;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ShapeConstraintLayout layoutVariety;

  @NonNull
  public final ShapeConstraintLayout layoutVarietyIntroduction;

  @NonNull
  public final ConstraintLayout layoutVarietyStamp;

  @NonNull
  public final ShapeView line;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomTextView reportNumber;

  @NonNull
  public final CustomTextView reportTime;

  /**
   * NestedScrollView accepts only one direct child, so any scrolled content must sit inside a
   * single container under it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeView svLine;

  @NonNull
  public final ShapeView svReportInformation;

  @NonNull
  public final CustomTextView tvAiFunPlay;

  @NonNull
  public final CustomTextView tvAmazeYourFriends;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvDoWeNeedToCreateAFile;

  @NonNull
  public final CustomTextView tvEasyPhotoRecognition;

  /**
   * Declared as ImageView, so only ImageView methods are available on this field whatever its name
   * suggests. bind likewise expects an ImageView under tv_go_now.
   */
  @NonNull
  public final ImageView tvGoNow;

  @NonNull
  public final CustomTextView tvMatch;

  @NonNull
  public final CustomTextView tvPetEncyclopedia;

  @NonNull
  public final CustomTextView tvReportInformation;

  @NonNull
  public final CustomTextView tvReportNumber;

  @NonNull
  public final CustomTextView tvReportTime;

  @NonNull
  public final CustomTextView tvScientificFeedingCare;

  @NonNull
  public final CustomTextView tvToHome;

  @NonNull
  public final CustomTextView tvTryItNow;

  @NonNull
  public final CustomTextView tvVariety;

  @NonNull
  public final CustomTextView tvVarietyCharacteristics;

  @NonNull
  public final CustomTextView tvVarietyIntroductionContent;

  @NonNull
  public final CustomTextView tvWeFoundANewPet;

  @NonNull
  public final CustomTextView varietyIntroduction;

  /**
   * Parameters are positional, and many share a type such as CustomTextView. Swapping two
   * arguments here or in bind still compiles but wires a field to the wrong view. Keep the
   * parameter order, the assignment order and the call in bind aligned.
   */
  private ActivityVarietyIdentificationReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView analyzeReasonsList,
      @NonNull ShapeRadioButton btnBehavioralManifestations,
      @NonNull ShapeRadioButton btnDietaryRecommendations, @NonNull ShapeRadioButton btnTrainingEffect,
      @NonNull ImageView ivAiFunPlay, @NonNull ImageView ivBack, @NonNull ImageView ivBehaviorConnect,
      @NonNull ImageView ivCancelFile, @NonNull ImageView ivCosmetic, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPetCareGuidance, @NonNull ImageView ivPetIdentity,
      @NonNull AppImageView ivPicture, @NonNull ImageView ivReportType,
      @NonNull ImageView ivToCreateAnArchive, @NonNull ImageView ivVarietyCharacteristics,
      @NonNull ImageView ivVarietyStamp, @NonNull ImageView ivVetAdviseTip,
      @NonNull ShapeConstraintLayout layoutAnalyzeReasons, @NonNull LinearLayout layoutBottom,
      @NonNull ShadowLayout layoutEstablishArchives,
      @NonNull ConstraintLayout layoutIntelligentAgent,
      @NonNull LinearLayout layoutMatchingDegree, @NonNull ShapeConstraintLayout layoutReportInfo,
      @NonNull FrameLayout layoutShareReport, @NonNull ConstraintLayout layoutTitle,
      @NonNull ShapeConstraintLayout layoutVariety,
      @NonNull ShapeConstraintLayout layoutVarietyIntroduction,
      @NonNull ConstraintLayout layoutVarietyStamp, @NonNull ShapeView line,
      @NonNull RadioGroup radioGroup, @NonNull CustomTextView reportNumber,
      @NonNull CustomTextView reportTime, @NonNull NestedScrollView scrollView,
      @NonNull ShapeView svLine, @NonNull ShapeView svReportInformation,
      @NonNull CustomTextView tvAiFunPlay, @NonNull CustomTextView tvAmazeYourFriends,
      @NonNull CustomTextView tvCopy, @NonNull CustomTextView tvDoWeNeedToCreateAFile,
      @NonNull CustomTextView tvEasyPhotoRecognition, @NonNull ImageView tvGoNow,
      @NonNull CustomTextView tvMatch, @NonNull CustomTextView tvPetEncyclopedia,
      @NonNull CustomTextView tvReportInformation, @NonNull CustomTextView tvReportNumber,
      @NonNull CustomTextView tvReportTime, @NonNull CustomTextView tvScientificFeedingCare,
      @NonNull CustomTextView tvToHome, @NonNull CustomTextView tvTryItNow,
      @NonNull CustomTextView tvVariety, @NonNull CustomTextView tvVarietyCharacteristics,
      @NonNull CustomTextView tvVarietyIntroductionContent,
      @NonNull CustomTextView tvWeFoundANewPet, @NonNull CustomTextView varietyIntroduction) {
    // No argument is checked for null here. The @NonNull guarantee rests on bind having rejected
    // every missing view before it calls this constructor.
    this.rootView = rootView;
    this.analyzeReasonsList = analyzeReasonsList;
    this.btnBehavioralManifestations = btnBehavioralManifestations;
    this.btnDietaryRecommendations = btnDietaryRecommendations;
    this.btnTrainingEffect = btnTrainingEffect;
    this.ivAiFunPlay = ivAiFunPlay;
    this.ivBack = ivBack;
    this.ivBehaviorConnect = ivBehaviorConnect;
    this.ivCancelFile = ivCancelFile;
    this.ivCosmetic = ivCosmetic;
    this.ivLogo = ivLogo;
    this.ivPetCareGuidance = ivPetCareGuidance;
    this.ivPetIdentity = ivPetIdentity;
    this.ivPicture = ivPicture;
    this.ivReportType = ivReportType;
    this.ivToCreateAnArchive = ivToCreateAnArchive;
    this.ivVarietyCharacteristics = ivVarietyCharacteristics;
    this.ivVarietyStamp = ivVarietyStamp;
    this.ivVetAdviseTip = ivVetAdviseTip;
    this.layoutAnalyzeReasons = layoutAnalyzeReasons;
    this.layoutBottom = layoutBottom;
    this.layoutEstablishArchives = layoutEstablishArchives;
    this.layoutIntelligentAgent = layoutIntelligentAgent;
    this.layoutMatchingDegree = layoutMatchingDegree;
    this.layoutReportInfo = layoutReportInfo;
    this.layoutShareReport = layoutShareReport;
    this.layoutTitle = layoutTitle;
    this.layoutVariety = layoutVariety;
    this.layoutVarietyIntroduction = layoutVarietyIntroduction;
    this.layoutVarietyStamp = layoutVarietyStamp;
    this.line = line;
    this.radioGroup = radioGroup;
    this.reportNumber = reportNumber;
    this.reportTime = reportTime;
    this.scrollView = scrollView;
    this.svLine = svLine;
    this.svReportInformation = svReportInformation;
    this.tvAiFunPlay = tvAiFunPlay;
    this.tvAmazeYourFriends = tvAmazeYourFriends;
    this.tvCopy = tvCopy;
    this.tvDoWeNeedToCreateAFile = tvDoWeNeedToCreateAFile;
    this.tvEasyPhotoRecognition = tvEasyPhotoRecognition;
    this.tvGoNow = tvGoNow;
    this.tvMatch = tvMatch;
    this.tvPetEncyclopedia = tvPetEncyclopedia;
    this.tvReportInformation = tvReportInformation;
    this.tvReportNumber = tvReportNumber;
    this.tvReportTime = tvReportTime;
    this.tvScientificFeedingCare = tvScientificFeedingCare;
    this.tvToHome = tvToHome;
    this.tvTryItNow = tvTryItNow;
    this.tvVariety = tvVariety;
    this.tvVarietyCharacteristics = tvVarietyCharacteristics;
    this.tvVarietyIntroductionContent = tvVarietyIntroductionContent;
    this.tvWeFoundANewPet = tvWeFoundANewPet;
    this.varietyIntroduction = varietyIntroduction;
  }

  /**
   * Returns the same root on every call and never creates a view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere, and the layout_ attributes on the
   * layout's root element are not resolved against any parent. The caller must attach the returned
   * root itself, for example through setContentView.
   */
  @NonNull
  public static ActivityVarietyIdentificationReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is only allowed with attachToParent set to false, which is the combination
    // passed here.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. Passing a parent with attachToParent false still lets the inflater build
   * LayoutParams of the parent's type for the root without adding it.
   */
  @NonNull
  public static ActivityVarietyIdentificationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent rather
    // than the layout root, and bind needs the layout root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_variety_identification_report, parent, false);
    if (attachToParent) {
      // Adds the root at the end of the parent's child list, using the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. If the root is not a ConstraintLayout, the cast in
   * the final return throws ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  public static ActivityVarietyIdentificationReportBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    // break missingId leaves this labelled block and skips the return, so control falls straight
    // to the exception below while id still holds the id that failed. Only the first missing view
    // in this sequence is reported: if iv_back and tv_copy were both absent, the message names
    // iv_back alone, because the search stops there.
    missingId: {
      // id is overwritten before each lookup instead of being kept per view, so the one value read
      // after the block is the last id tried.
      id = R.id.analyze_reasons_list;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but an unrelated class throws ClassCastException here instead of
      // reaching the null check.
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

      id = R.id.btn_training_effect;
      ShapeRadioButton btnTrainingEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnTrainingEffect == null) {
        break missingId;
      }

      id = R.id.iv_ai_fun_play;
      ImageView ivAiFunPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFunPlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_behavior_connect;
      ImageView ivBehaviorConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivBehaviorConnect == null) {
        break missingId;
      }

      id = R.id.iv_cancel_file;
      ImageView ivCancelFile = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelFile == null) {
        break missingId;
      }

      id = R.id.iv_cosmetic;
      ImageView ivCosmetic = ViewBindings.findChildViewById(rootView, id);
      if (ivCosmetic == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_pet_care_guidance;
      ImageView ivPetCareGuidance = ViewBindings.findChildViewById(rootView, id);
      if (ivPetCareGuidance == null) {
        break missingId;
      }

      id = R.id.iv_pet_identity;
      ImageView ivPetIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivPetIdentity == null) {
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

      id = R.id.iv_to_create_an_archive;
      ImageView ivToCreateAnArchive = ViewBindings.findChildViewById(rootView, id);
      if (ivToCreateAnArchive == null) {
        break missingId;
      }

      id = R.id.iv_variety_characteristics;
      ImageView ivVarietyCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (ivVarietyCharacteristics == null) {
        break missingId;
      }

      id = R.id.iv_variety_stamp;
      ImageView ivVarietyStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivVarietyStamp == null) {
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
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_establish_archives;
      ShadowLayout layoutEstablishArchives = ViewBindings.findChildViewById(rootView, id);
      if (layoutEstablishArchives == null) {
        break missingId;
      }

      id = R.id.layout_intelligent_agent;
      ConstraintLayout layoutIntelligentAgent = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntelligentAgent == null) {
        break missingId;
      }

      id = R.id.layout_matching_degree;
      LinearLayout layoutMatchingDegree = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchingDegree == null) {
        break missingId;
      }

      id = R.id.layout_report_info;
      ShapeConstraintLayout layoutReportInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportInfo == null) {
        break missingId;
      }

      id = R.id.layout_share_report;
      FrameLayout layoutShareReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareReport == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      id = R.id.layout_variety_stamp;
      ConstraintLayout layoutVarietyStamp = ViewBindings.findChildViewById(rootView, id);
      if (layoutVarietyStamp == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Unlike the other ids, radioGroup and scrollView are camel-cased, so the layout must
      // declare exactly those spellings for R.id.radioGroup and R.id.scrollView to resolve.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sv_line;
      ShapeView svLine = ViewBindings.findChildViewById(rootView, id);
      if (svLine == null) {
        break missingId;
      }

      id = R.id.sv_report_information;
      ShapeView svReportInformation = ViewBindings.findChildViewById(rootView, id);
      if (svReportInformation == null) {
        break missingId;
      }

      id = R.id.tv_ai_fun_play;
      CustomTextView tvAiFunPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvAiFunPlay == null) {
        break missingId;
      }

      id = R.id.tv_amaze_your_friends;
      CustomTextView tvAmazeYourFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvAmazeYourFriends == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      CustomTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_do_we_need_to_create_a_file;
      CustomTextView tvDoWeNeedToCreateAFile = ViewBindings.findChildViewById(rootView, id);
      if (tvDoWeNeedToCreateAFile == null) {
        break missingId;
      }

      id = R.id.tv_easy_photo_recognition;
      CustomTextView tvEasyPhotoRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyPhotoRecognition == null) {
        break missingId;
      }

      // The view under tv_go_now must be an ImageView or a subclass; any other class fails the
      // cast on this assignment.
      id = R.id.tv_go_now;
      ImageView tvGoNow = ViewBindings.findChildViewById(rootView, id);
      if (tvGoNow == null) {
        break missingId;
      }

      id = R.id.tv_match;
      CustomTextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tv_pet_encyclopedia;
      CustomTextView tvPetEncyclopedia = ViewBindings.findChildViewById(rootView, id);
      if (tvPetEncyclopedia == null) {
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

      id = R.id.tv_scientific_feeding_care;
      CustomTextView tvScientificFeedingCare = ViewBindings.findChildViewById(rootView, id);
      if (tvScientificFeedingCare == null) {
        break missingId;
      }

      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      id = R.id.tv_try_it_now;
      CustomTextView tvTryItNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTryItNow == null) {
        break missingId;
      }

      id = R.id.tv_variety;
      CustomTextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      id = R.id.tv_variety_characteristics;
      CustomTextView tvVarietyCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (tvVarietyCharacteristics == null) {
        break missingId;
      }

      id = R.id.tv_variety_introduction_content;
      CustomTextView tvVarietyIntroductionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVarietyIntroductionContent == null) {
        break missingId;
      }

      id = R.id.tv_we_found_a_new_pet;
      CustomTextView tvWeFoundANewPet = ViewBindings.findChildViewById(rootView, id);
      if (tvWeFoundANewPet == null) {
        break missingId;
      }

      // Last lookup in the sequence: a view missing here is reported only after every earlier id
      // was found.
      id = R.id.variety_introduction;
      CustomTextView varietyIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (varietyIntroduction == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must follow the
      // constructor's parameter order exactly.
      return new ActivityVarietyIdentificationReportBinding((ConstraintLayout) rootView,
          analyzeReasonsList, btnBehavioralManifestations, btnDietaryRecommendations,
          btnTrainingEffect, ivAiFunPlay, ivBack, ivBehaviorConnect, ivCancelFile, ivCosmetic,
          ivLogo, ivPetCareGuidance, ivPetIdentity, ivPicture, ivReportType, ivToCreateAnArchive,
          ivVarietyCharacteristics, ivVarietyStamp, ivVetAdviseTip, layoutAnalyzeReasons,
          layoutBottom, layoutEstablishArchives, layoutIntelligentAgent, layoutMatchingDegree,
          layoutReportInfo, layoutShareReport, layoutTitle, layoutVariety, layoutVarietyIntroduction,
          layoutVarietyStamp, line, radioGroup, reportNumber, reportTime, scrollView, svLine,
          svReportInformation, tvAiFunPlay, tvAmazeYourFriends, tvCopy, tvDoWeNeedToCreateAFile,
          tvEasyPhotoRecognition, tvGoNow, tvMatch, tvPetEncyclopedia, tvReportInformation,
          tvReportNumber, tvReportTime, tvScientificFeedingCare, tvToHome, tvTryItNow, tvVariety,
          tvVarietyCharacteristics, tvVarietyIntroductionContent, tvWeFoundANewPet,
          varietyIntroduction);
    }
    // getResourceName returns the fully qualified "package:type/entry" form. For example, a
    // missing iv_back yields "app.welvovik:id/iv_back", and the message becomes "Missing
    // required view with ID: app.welvovik:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead of returning null for an unknown
    // id, so concat always receives a name. The exception raised here is a NullPointerException
    // even though nothing was dereferenced as null, so callers that handle bind failures must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
