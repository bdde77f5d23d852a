/*
 * Binds the views of the fragment_healthy layout to typed fields, so a fragment can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds each required child by ID and passes them all to the private constructor. If
 * any required view is absent, bind stops at the first missing ID and throws a
 * NullPointerException naming that ID. A finished instance holds only final references, so the set
 * of views it exposes never changes after construction.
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
import app.welvovik.widget.ImageTextView;
import app.welvovik.widget.JustifyTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances can only be created through bind or the inflate overloads, because the constructor is
 * private and every view must be located first.
 */
public final class FragmentHealthyBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the same object as refreshLayout, since both come from the one cast
   * of the bound root.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivHealthyTop;

  @NonNull
  public final JustifyTextView ivInputSymptoms;

  @NonNull
  public final ImageView ivPhysicalSignRecognition;

  @NonNull
  public final ImageTextView layoutCallRecognition;

  @NonNull
  public final ImageTextView layoutEmotionRecognition;

  @NonNull
  public final ImageTextView layoutExoticPetIdentification;

  @NonNull
  public final ImageTextView layoutHealthAssessment;

  @NonNull
  public final LinearLayout layoutIdentify;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ImageTextView layoutMbti;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final ImageTextView layoutPetMusic;

  @NonNull
  public final ImageTextView layoutVarietyIdentification;

  @NonNull
  public final ImageTextView layoutVideoAnalysis;

  @NonNull
  public final ShapeLinearLayout linPetInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other public fields, this is not found among the children but is the root view
   * itself cast to SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout slInquiry;

  @NonNull
  public final CustomTextView tvIntelligentConsultation;

  @NonNull
  public final CustomTextView tvOnlineDiagnosis;

  @NonNull
  public final CustomTextView tvPetName;

  /**
   * Uses no parent, so the layout's root LayoutParams are not resolved against any container and
   * the view is left detached.
   */
  @NonNull
  public static FragmentHealthyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attach stays
    // false so that inflate returns the new root rather than the parent, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_healthy, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView, and
   * its generic result is cast to the field's type on assignment; a view whose ID matches but
   * whose class does not raises ClassCastException.
   */
  @NonNull
  public static FragmentHealthyBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the first view that
    // was not found.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the error path; the
    // checks run in order, so only the earliest missing ID is reported.
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_healthy_top;
      ImageView ivHealthyTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthyTop == null) {
        break missingId;
      }

      id = R.id.iv_input_symptoms;
      JustifyTextView ivInputSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (ivInputSymptoms == null) {
        break missingId;
      }

      id = R.id.iv_physical_sign_recognition;
      ImageView ivPhysicalSignRecognition = ViewBindings.findChildViewById(rootView, id);
      if (ivPhysicalSignRecognition == null) {
        break missingId;
      }

      id = R.id.layout_call_recognition;
      ImageTextView layoutCallRecognition = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallRecognition == null) {
        break missingId;
      }

      id = R.id.layout_emotion_recognition;
      ImageTextView layoutEmotionRecognition = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmotionRecognition == null) {
        break missingId;
      }

      id = R.id.layout_exotic_pet_identification;
      ImageTextView layoutExoticPetIdentification = ViewBindings.findChildViewById(rootView, id);
      if (layoutExoticPetIdentification == null) {
        break missingId;
      }

      id = R.id.layout_health_assessment;
      ImageTextView layoutHealthAssessment = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthAssessment == null) {
        break missingId;
      }

      id = R.id.layout_identify;
      LinearLayout layoutIdentify = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentify == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_mbti;
      ImageTextView layoutMbti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMbti == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_pet_music;
      ImageTextView layoutPetMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetMusic == null) {
        break missingId;
      }

      id = R.id.layout_variety_identification;
      ImageTextView layoutVarietyIdentification = ViewBindings.findChildViewById(rootView, id);
      if (layoutVarietyIdentification == null) {
        break missingId;
      }

      id = R.id.layout_video_analysis;
      ImageTextView layoutVideoAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoAnalysis == null) {
        break missingId;
      }

      id = R.id.lin_petInfo;
      ShapeLinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs partway through the checks, so a root that is not a SmartRefreshLayout
      // fails here with ClassCastException before the remaining IDs are examined.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.sl_inquiry;
      ConstraintLayout slInquiry = ViewBindings.findChildViewById(rootView, id);
      if (slInquiry == null) {
        break missingId;
      }

      id = R.id.tv_intelligent_consultation;
      CustomTextView tvIntelligentConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligentConsultation == null) {
        break missingId;
      }

      id = R.id.tv_online_diagnosis;
      CustomTextView tvOnlineDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view, which keeps the @NonNull
      // promise on every field.
      return new FragmentHealthyBinding((SmartRefreshLayout) rootView, ivAvatar, ivChange,
          ivHealthyTop, ivInputSymptoms, ivPhysicalSignRecognition, layoutCallRecognition,
          layoutEmotionRecognition, layoutExoticPetIdentification, layoutHealthAssessment,
          layoutIdentify, layoutMain, layoutMbti, layoutMore, layoutPetMusic,
          layoutVarietyIdentification, layoutVideoAnalysis, linPetInfo, recyclerView, refreshLayout,
          slInquiry, tvIntelligentConsultation, tvOnlineDiagnosis, tvPetName);
    }
    // getResourceName gives the full package:type/entry form; for example, if iv_change were
    // absent, id would still hold R.id.iv_change and the message would end with the package name
    // followed by ":id/iv_change".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only stores references; all checking has already been done by bind.
   */
  private FragmentHealthyBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivChange, @NonNull ImageView ivHealthyTop,
      @NonNull JustifyTextView ivInputSymptoms, @NonNull ImageView ivPhysicalSignRecognition,
      @NonNull ImageTextView layoutCallRecognition,
      @NonNull ImageTextView layoutEmotionRecognition,
      @NonNull ImageTextView layoutExoticPetIdentification,
      @NonNull ImageTextView layoutHealthAssessment, @NonNull LinearLayout layoutIdentify,
      @NonNull ConstraintLayout layoutMain, @NonNull ImageTextView layoutMbti,
      @NonNull LinearLayout layoutMore, @NonNull ImageTextView layoutPetMusic,
      @NonNull ImageTextView layoutVarietyIdentification,
      @NonNull ImageTextView layoutVideoAnalysis, @NonNull ShapeLinearLayout linPetInfo,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout slInquiry, @NonNull CustomTextView tvIntelligentConsultation,
      @NonNull CustomTextView tvOnlineDiagnosis, @NonNull CustomTextView tvPetName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivChange = ivChange;
    this.ivHealthyTop = ivHealthyTop;
    this.ivInputSymptoms = ivInputSymptoms;
    this.ivPhysicalSignRecognition = ivPhysicalSignRecognition;
    this.layoutCallRecognition = layoutCallRecognition;
    this.layoutEmotionRecognition = layoutEmotionRecognition;
    this.layoutExoticPetIdentification = layoutExoticPetIdentification;
    this.layoutHealthAssessment = layoutHealthAssessment;
    this.layoutIdentify = layoutIdentify;
    this.layoutMain = layoutMain;
    this.layoutMbti = layoutMbti;
    this.layoutMore = layoutMore;
    this.layoutPetMusic = layoutPetMusic;
    this.layoutVarietyIdentification = layoutVarietyIdentification;
    this.layoutVideoAnalysis = layoutVideoAnalysis;
    this.linPetInfo = linPetInfo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.slInquiry = slInquiry;
    this.tvIntelligentConsultation = tvIntelligentConsultation;
    this.tvOnlineDiagnosis = tvOnlineDiagnosis;
    this.tvPetName = tvPetName;
  }

  /**
   * Gives the SmartRefreshLayout type instead of plain View, so callers can use refresh features
   * without casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
