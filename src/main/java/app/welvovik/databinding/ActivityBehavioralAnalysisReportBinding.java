/*
 * Holds typed references to the views of the behavioral analysis report layout, so callers can
 * reach them without repeated lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_behavioral_analysis_report and hands the new tree to bind, or calls bind
 * directly on a tree it already has. bind looks up all 46 required child views by ID and passes
 * them to the private constructor. If any lookup fails it throws instead of returning a partial
 * object. The root is exposed through getRoot, and every other view through a public final field
 * that never changes after construction.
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
import app.welvovik.widget.RoundProgressView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;

/**
 * Only bind can create an instance, because the constructor is private. So every instance was
 * built from a tree in which each of its views was found, and callers may read the public fields
 * without null checks.
 */
public final class ActivityBehavioralAnalysisReportBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ConstraintLayout; it is kept private and
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available here. A caller needing a subclass
   * API must cast it, and that cast fails at run time if the layout uses a different widget under
   * this ID.
   */
  @NonNull
  public final View btnConsultation;

  @NonNull
  public final ImageView btnShare;

  /**
   * dashedLine and dashedLine1 are separate ShadowLayout views, bound from the IDs dashed_line and
   * dashed_line_1 respectively.
   */
  @NonNull
  public final ShadowLayout dashedLine;

  @NonNull
  public final ShadowLayout dashedLine1;

  @NonNull
  public final ImageView ivAnalysisRecommendation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConsultation;

  @NonNull
  public final ImageView ivDressingUp;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final ImageView ivMaintenanceSuggestions;

  @NonNull
  public final ImageView ivMusicCd;

  @NonNull
  public final ImageView ivMusicPicture;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivPopularizationScience;

  @NonNull
  public final ImageView ivRec;

  @NonNull
  public final ImageView ivRedStar;

  @NonNull
  public final ShapeConstraintLayout layoutAnalysisResult;

  @NonNull
  public final ConstraintLayout layoutBehaviorTitle;

  @NonNull
  public final ConstraintLayout layoutBehavioralSciencePopularization;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShapeConstraintLayout layoutCover;

  @NonNull
  public final LinearLayout layoutGo;

  @NonNull
  public final ConstraintLayout layoutMaintenanceSuggestions;

  @NonNull
  public final ShapeConstraintLayout layoutMusic;

  @NonNull
  public final ShapeConstraintLayout layoutPlayMusic;

  /**
   * This FrameLayout and the ImageView ivPlayOrPause are different views with their own IDs; each
   * is looked up independently, so either can be missing on its own.
   */
  @NonNull
  public final FrameLayout layoutPlayOrPause;

  @NonNull
  public final FrameLayout layoutShareReport;

  @NonNull
  public final ShapeView line;

  /**
   * Bound from the camelCase ID progressView, unlike the snake_case IDs used for most other views
   * here. A rename in the layout must keep that exact spelling.
   */
  @NonNull
  public final RoundProgressView progressView;

  @NonNull
  public final CustomTextView tvAnalysisRecommendation;

  @NonNull
  public final CustomTextView tvAuthor;

  @NonNull
  public final CustomTextView tvBehaviorRecognition;

  @NonNull
  public final CustomTextView tvBehavioralScience;

  @NonNull
  public final CustomTextView tvBehavioralSciencePopularization;

  @NonNull
  public final CustomTextView tvDataSources;

  @NonNull
  public final CustomTextView tvEmotion;

  @NonNull
  public final CustomTextView tvMaintenanceAdvice;

  @NonNull
  public final CustomTextView tvMaintenanceSuggestions;

  @NonNull
  public final CustomTextView tvMusicName;

  @NonNull
  public final CustomTextView tvOriginalVideo;

  @NonNull
  public final CustomTextView tvPetBreed;

  @NonNull
  public final CustomTextView tvPetEmotion;

  @NonNull
  public final CustomTextView tvTip;

  @NonNull
  public final CustomTextView tvToHome;

  /**
   * Another plain View, bound from the ID view; as with btnConsultation, no widget subclass is
   * required at bind time.
   */
  @NonNull
  public final View view;

  /**
   * Takes the root followed by each bound view in field-declaration order, matched by position
   * only. Many parameters share a type, such as the ImageView and CustomTextView ones, so swapping
   * two same-typed arguments in bind still compiles but binds the wrong views. Adding a view means
   * changing the field, this signature, the assignments and the call in bind together.
   */
  private ActivityBehavioralAnalysisReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnConsultation, @NonNull ImageView btnShare,
      @NonNull ShadowLayout dashedLine, @NonNull ShadowLayout dashedLine1,
      @NonNull ImageView ivAnalysisRecommendation, @NonNull ImageView ivBack,
      @NonNull ImageView ivConsultation, @NonNull ImageView ivDressingUp,
      @NonNull ImageView ivEmoticon, @NonNull ImageView ivMaintenanceSuggestions,
      @NonNull ImageView ivMusicCd, @NonNull ImageView ivMusicPicture,
      @NonNull ImageView ivPlayOrPause, @NonNull ImageView ivPlayVideo,
      @NonNull ImageView ivPopularizationScience, @NonNull ImageView ivRec,
      @NonNull ImageView ivRedStar, @NonNull ShapeConstraintLayout layoutAnalysisResult,
      @NonNull ConstraintLayout layoutBehaviorTitle,
      @NonNull ConstraintLayout layoutBehavioralSciencePopularization,
      @NonNull LinearLayout layoutBottom, @NonNull ShapeConstraintLayout layoutCover,
      @NonNull LinearLayout layoutGo, @NonNull ConstraintLayout layoutMaintenanceSuggestions,
      @NonNull ShapeConstraintLayout layoutMusic, @NonNull ShapeConstraintLayout layoutPlayMusic,
      @NonNull FrameLayout layoutPlayOrPause, @NonNull FrameLayout layoutShareReport,
      @NonNull ShapeView line, @NonNull RoundProgressView progressView,
      @NonNull CustomTextView tvAnalysisRecommendation, @NonNull CustomTextView tvAuthor,
      @NonNull CustomTextView tvBehaviorRecognition, @NonNull CustomTextView tvBehavioralScience,
      @NonNull CustomTextView tvBehavioralSciencePopularization,
      @NonNull CustomTextView tvDataSources, @NonNull CustomTextView tvEmotion,
      @NonNull CustomTextView tvMaintenanceAdvice,
      @NonNull CustomTextView tvMaintenanceSuggestions, @NonNull CustomTextView tvMusicName,
      @NonNull CustomTextView tvOriginalVideo, @NonNull CustomTextView tvPetBreed,
      @NonNull CustomTextView tvPetEmotion, @NonNull CustomTextView tvTip,
      @NonNull CustomTextView tvToHome, @NonNull View view) {
    // Stores the arguments without checking them. The non-null guarantee comes from bind, which
    // never reaches the constructor call unless every lookup succeeded.
    this.rootView = rootView;
    this.btnConsultation = btnConsultation;
    this.btnShare = btnShare;
    this.dashedLine = dashedLine;
    this.dashedLine1 = dashedLine1;
    this.ivAnalysisRecommendation = ivAnalysisRecommendation;
    this.ivBack = ivBack;
    this.ivConsultation = ivConsultation;
    this.ivDressingUp = ivDressingUp;
    this.ivEmoticon = ivEmoticon;
    this.ivMaintenanceSuggestions = ivMaintenanceSuggestions;
    this.ivMusicCd = ivMusicCd;
    this.ivMusicPicture = ivMusicPicture;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPopularizationScience = ivPopularizationScience;
    this.ivRec = ivRec;
    this.ivRedStar = ivRedStar;
    this.layoutAnalysisResult = layoutAnalysisResult;
    this.layoutBehaviorTitle = layoutBehaviorTitle;
    this.layoutBehavioralSciencePopularization = layoutBehavioralSciencePopularization;
    this.layoutBottom = layoutBottom;
    this.layoutCover = layoutCover;
    this.layoutGo = layoutGo;
    this.layoutMaintenanceSuggestions = layoutMaintenanceSuggestions;
    this.layoutMusic = layoutMusic;
    this.layoutPlayMusic = layoutPlayMusic;
    this.layoutPlayOrPause = layoutPlayOrPause;
    this.layoutShareReport = layoutShareReport;
    this.line = line;
    this.progressView = progressView;
    this.tvAnalysisRecommendation = tvAnalysisRecommendation;
    this.tvAuthor = tvAuthor;
    this.tvBehaviorRecognition = tvBehaviorRecognition;
    this.tvBehavioralScience = tvBehavioralScience;
    this.tvBehavioralSciencePopularization = tvBehavioralSciencePopularization;
    this.tvDataSources = tvDataSources;
    this.tvEmotion = tvEmotion;
    this.tvMaintenanceAdvice = tvMaintenanceAdvice;
    this.tvMaintenanceSuggestions = tvMaintenanceSuggestions;
    this.tvMusicName = tvMusicName;
    this.tvOriginalVideo = tvOriginalVideo;
    this.tvPetBreed = tvPetBreed;
    this.tvPetEmotion = tvPetEmotion;
    this.tvTip = tvTip;
    this.tvToHome = tvToHome;
    this.view = view;
  }

  /**
   * Returns the root as ConstraintLayout rather than the View declared by ViewBinding, so callers
   * can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the layout_* attributes of the root element, so
   * they are dropped. This form suits a tree that becomes an activity's content view.
   */
  @NonNull
  public static ActivityBehavioralAnalysisReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityBehavioralAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that the root's layout parameters are generated for that parent type.
    // The false argument keeps the inflater from attaching the root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_behavioral_analysis_report, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    // The root is attached before bind runs, so it is already in the parent when the lookups
    // start.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and which contains every required ID below
   * the root. rootView itself is never matched against the IDs, because findChildViewById searches
   * only the views inside it.
   */
  @NonNull
  public static ActivityBehavioralAnalysisReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A labeled block gives an early exit. Each failed lookup breaks out of it, skipping the
    // return and falling through to the throw below, while full success returns from inside the
    // block.
    missingId: {
      // id is set before each lookup, so that after a break it still holds the ID that failed.
      id = R.id.btn_consultation;
      View btnConsultation = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultation == null) {
        break missingId;
      }

      id = R.id.btn_share;
      // findChildViewById is generic, so the result is cast to the variable's declared type at
      // this assignment. A view with the right ID but an incompatible class throws
      // ClassCastException here rather than producing null.
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      ShadowLayout dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.dashed_line_1;
      ShadowLayout dashedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine1 == null) {
        break missingId;
      }

      id = R.id.iv_analysis_recommendation;
      ImageView ivAnalysisRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysisRecommendation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_consultation;
      ImageView ivConsultation = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultation == null) {
        break missingId;
      }

      id = R.id.iv_dressing_up;
      ImageView ivDressingUp = ViewBindings.findChildViewById(rootView, id);
      if (ivDressingUp == null) {
        break missingId;
      }

      id = R.id.iv_emoticon;
      ImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.iv_maintenance_suggestions;
      ImageView ivMaintenanceSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenanceSuggestions == null) {
        break missingId;
      }

      id = R.id.iv_music_cd;
      ImageView ivMusicCd = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCd == null) {
        break missingId;
      }

      id = R.id.iv_music_picture;
      ImageView ivMusicPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPicture == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.iv_popularization_science;
      ImageView ivPopularizationScience = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularizationScience == null) {
        break missingId;
      }

      id = R.id.iv_rec;
      ImageView ivRec = ViewBindings.findChildViewById(rootView, id);
      if (ivRec == null) {
        break missingId;
      }

      id = R.id.iv_red_star;
      ImageView ivRedStar = ViewBindings.findChildViewById(rootView, id);
      if (ivRedStar == null) {
        break missingId;
      }

      // Container layouts are looked up like leaf views. Finding a container says nothing about
      // its children, since each child is checked separately by its own ID.
      id = R.id.layout_analysis_result;
      ShapeConstraintLayout layoutAnalysisResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalysisResult == null) {
        break missingId;
      }

      id = R.id.layout_behavior_title;
      ConstraintLayout layoutBehaviorTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBehaviorTitle == null) {
        break missingId;
      }

      id = R.id.layout_behavioral_science_popularization;
      ConstraintLayout layoutBehavioralSciencePopularization = ViewBindings.findChildViewById(rootView, id);
      if (layoutBehavioralSciencePopularization == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ShapeConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_go;
      LinearLayout layoutGo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGo == null) {
        break missingId;
      }

      id = R.id.layout_maintenance_suggestions;
      ConstraintLayout layoutMaintenanceSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaintenanceSuggestions == null) {
        break missingId;
      }

      id = R.id.layout_music;
      ShapeConstraintLayout layoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusic == null) {
        break missingId;
      }

      id = R.id.layout_play_music;
      ShapeConstraintLayout layoutPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMusic == null) {
        break missingId;
      }

      id = R.id.layout_play_or_pause;
      FrameLayout layoutPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayOrPause == null) {
        break missingId;
      }

      id = R.id.layout_share_report;
      FrameLayout layoutShareReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareReport == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressView;
      RoundProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_recommendation;
      CustomTextView tvAnalysisRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_author;
      CustomTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_behavior_recognition;
      CustomTextView tvBehaviorRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvBehaviorRecognition == null) {
        break missingId;
      }

      id = R.id.tv_behavioral_science;
      CustomTextView tvBehavioralScience = ViewBindings.findChildViewById(rootView, id);
      if (tvBehavioralScience == null) {
        break missingId;
      }

      id = R.id.tv_behavioral_science_popularization;
      CustomTextView tvBehavioralSciencePopularization = ViewBindings.findChildViewById(rootView, id);
      if (tvBehavioralSciencePopularization == null) {
        break missingId;
      }

      id = R.id.tv_data_sources;
      CustomTextView tvDataSources = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSources == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      CustomTextView tvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_advice;
      CustomTextView tvMaintenanceAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceAdvice == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_suggestions;
      CustomTextView tvMaintenanceSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceSuggestions == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      CustomTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_original_video;
      CustomTextView tvOriginalVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalVideo == null) {
        break missingId;
      }

      id = R.id.tv_pet_breed;
      CustomTextView tvPetBreed = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBreed == null) {
        break missingId;
      }

      id = R.id.tv_pet_emotion;
      CustomTextView tvPetEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPetEmotion == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      CustomTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      // Last of the lookups. Passing this check means all 46 views were found, in the same order
      // as the fields are declared.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root that is not a ConstraintLayout
      // throws ClassCastException even when every child was found.
      return new ActivityBehavioralAnalysisReportBinding((ConstraintLayout) rootView, btnConsultation,
          btnShare, dashedLine, dashedLine1, ivAnalysisRecommendation, ivBack, ivConsultation,
          ivDressingUp, ivEmoticon, ivMaintenanceSuggestions, ivMusicCd, ivMusicPicture,
          ivPlayOrPause, ivPlayVideo, ivPopularizationScience, ivRec, ivRedStar,
          layoutAnalysisResult, layoutBehaviorTitle, layoutBehavioralSciencePopularization,
          layoutBottom, layoutCover, layoutGo, layoutMaintenanceSuggestions, layoutMusic,
          layoutPlayMusic, layoutPlayOrPause, layoutShareReport, line, progressView,
          tvAnalysisRecommendation, tvAuthor, tvBehaviorRecognition, tvBehavioralScience,
          tvBehavioralSciencePopularization, tvDataSources, tvEmotion, tvMaintenanceAdvice,
          tvMaintenanceSuggestions, tvMusicName, tvOriginalVideo, tvPetBreed, tvPetEmotion, tvTip,
          tvToHome, view);
    }
    // Converts the numeric ID into its full resource name, in the form package:id/entry. For
    // example, a layout lacking tv_tip yields a message ending in ":id/tv_tip". When several views
    // are missing, only the first in lookup order is named, so a tree lacking both btn_share and
    // iv_back reports btn_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the non-null promise of the fields. Callers that
    // might pass a tree from a different layout must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
