/*
 * Holds typed references to the views with ids in the activity_assessment_report layout, so
 * callers use fields instead of searching the tree themselves. There are two ways in: the inflate
 * methods, which build the tree and then always end in bind, or a direct call to bind when a tree
 * already exists. bind looks up each id below the root in a fixed order and throws at the first
 * one that is absent. Only when every view is found does it call the private constructor, which
 * stores them. After that the object holds no other state: every field is final and points into
 * the tree whose root getRoot returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;

public final class ActivityAssessmentReportBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it was given to ConstraintLayout, so the layout's
   * top element must be that class or a subclass. This is the only field kept private, and it is
   * exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and never reassigned. If a
   * view is later removed or replaced in the tree, the field still points at the old object.
   * analysisDot1 and analysisDot2 come from separate ids, so they are two distinct ShapeView
   * instances.
   */
  @NonNull
  public final ShapeView analysisDot1;

  @NonNull
  public final ShapeView analysisDot2;

  /**
   * Found by R.id.analysis_results. tvAnalysisResults further down is found by
   * R.id.tv_analysis_results, so the two fields are separate CustomTextView instances and setting
   * one leaves the other unchanged.
   */
  @NonNull
  public final CustomTextView analysisResults;

  /**
   * ShadowLayout comes from the com.lihang library and is bound from R.id.dashed_line. The
   * declared type must match the class of the element in the layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout dashedLine;

  /**
   * dot1/dot2, necessary1/necessary2 and points1/points2 are pairs of ShapeView fields, each view
   * found under its own id. The binding records no link between the two members of a pair.
   */
  @NonNull
  public final ShapeView dot1;

  @NonNull
  public final ShapeView dot2;

  /**
   * A RecyclerView lays out no items until it has both a LayoutManager and an adapter. This class
   * sets neither, so the code that uses the binding has to attach them. The same holds for
   * nutritionalSupplementsList.
   */
  @NonNull
  public final RecyclerView drugList;

  /**
   * The three ic_arrow_* icons and the layout_arrow_* frames are bound separately. The binding
   * does not record which frame holds which icon; that nesting lives only in the layout.
   */
  @NonNull
  public final ImageView icArrowCenter;

  @NonNull
  public final ImageView icArrowLeft;

  @NonNull
  public final ImageView icArrowRight;

  @NonNull
  public final ImageView ivAnalysisTip;

  /**
   * ivAvatar and ivImage are declared as the app's AppImageView, not ImageView. If the element for
   * iv_avatar or iv_image in the layout is a plain ImageView, bind throws ClassCastException at
   * that lookup.
   */
  @NonNull
  public final AppImageView ivAvatar;

  /**
   * A plain ImageView reference. This class only finds the view and attaches no click listener or
   * image to it, so any behaviour has to be added by whoever holds the binding.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoctorSOrders;

  @NonNull
  public final AppImageView ivImage;

  @NonNull
  public final ImageView ivMedium;

  @NonNull
  public final ImageView ivMediumHigh;

  @NonNull
  public final ImageView ivMild;

  @NonNull
  public final ImageView ivNext;

  /**
   * Like the other ImageView fields, this arrives with whatever image and visibility the layout
   * gives it. The binding changes no view properties.
   */
  @NonNull
  public final ImageView ivSaveImage;

  @NonNull
  public final ImageView ivSevere;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivVetAdviseTip;

  /**
   * First of many ShapeConstraintLayout fields, a container type from the com.hjq.shape library.
   * The binding reaches it directly even when it sits deep inside other containers, because each
   * lookup searches the whole subtree under the root.
   */
  @NonNull
  public final ShapeConstraintLayout layoutAnalysisResults;

  /**
   * A LinearLayout, whereas the three layout_arrow_* fields after it are FrameLayouts. Each
   * field's declared type follows its own layout element, so changing an element's class in the
   * layout means changing the matching field and parameter here.
   */
  @NonNull
  public final LinearLayout layoutArrow;

  @NonNull
  public final FrameLayout layoutArrowCenter;

  @NonNull
  public final FrameLayout layoutArrowLeft;

  @NonNull
  public final FrameLayout layoutArrowRight;

  /**
   * ShapeFrameLayout, the frame variant of the com.hjq.shape containers. Together with ivAvatar
   * inside it or beside it, it is found by its own id.
   */
  @NonNull
  public final ShapeFrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShapeConstraintLayout layoutDoctorSOrders;

  /**
   * ShapeLinearLayout, the linear variant of the com.hjq.shape containers. It is the only field of
   * this type.
   */
  @NonNull
  public final ShapeLinearLayout layoutExpandAll;

  @NonNull
  public final ShapeConstraintLayout layoutExternalDiagram;

  @NonNull
  public final ShapeConstraintLayout layoutImage;

  @NonNull
  public final ShapeConstraintLayout layoutImageAnalysisBasedOn;

  @NonNull
  public final ShapeConstraintLayout layoutInternalDiagram;

  /**
   * A ConstraintLayout distinct from rootView. The lookup in bind never matches the root itself,
   * so layout_main has to be a descendant of the root, not the root element.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ShapeConstraintLayout layoutNecessaryInspectionItems;

  @NonNull
  public final ShapeConstraintLayout layoutRecommendedInspection;

  @NonNull
  public final ShapeConstraintLayout layoutRecommendedInspectionItems;

  @NonNull
  public final ShapeConstraintLayout layoutRecommendedNutritionalSupplements;

  @NonNull
  public final ShapeConstraintLayout layoutReportDate;

  @NonNull
  public final ShapeConstraintLayout layoutResults;

  @NonNull
  public final ShapeConstraintLayout layoutRisk;

  @NonNull
  public final LinearLayout layoutRiskAgreement;

  /**
   * A plain ConstraintLayout rather than a ShapeConstraintLayout. Declaring it as the library type
   * would fail at bind if the layout element stays plain.
   */
  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final ShapeConstraintLayout layoutSkeletalDiagram;

  @NonNull
  public final ShapeConstraintLayout layoutTreatment;

  @NonNull
  public final ConstraintLayout layoutTreatmentDetails;

  @NonNull
  public final ShapeConstraintLayout layoutTreatmentRecommendations;

  @NonNull
  public final ShapeView necessary1;

  @NonNull
  public final ShapeView necessary2;

  /**
   * Second RecyclerView field. Like drugList, it needs a LayoutManager and an adapter from the
   * caller before it shows rows.
   */
  @NonNull
  public final RecyclerView nutritionalSupplementsList;

  @NonNull
  public final CustomTextView otherPotentialDiseaseRisks;

  @NonNull
  public final ShapeView points1;

  @NonNull
  public final ShapeView points2;

  @NonNull
  public final CustomTextView reportChiefComplaint;

  @NonNull
  public final CustomTextView reportDate;

  @NonNull
  public final CustomTextView reportNo;

  @NonNull
  public final CustomTextView reportSymptoms;

  /**
   * A NestedScrollView accepts at most one direct child. The field refers to the scroller itself;
   * its content is reached through the other fields, not through this one.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeView shadowTreatment;

  /**
   * Named after its own type. It is found by R.id.shapeView and is one more ShapeView like the dot
   * and point fields.
   */
  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final CustomTextView tvAnalysisResults;

  @NonNull
  public final CustomTextView tvBasis;

  @NonNull
  public final CustomTextView tvCheckPoint;

  @NonNull
  public final CustomTextView tvChiefComplaint;

  @NonNull
  public final CustomTextView tvClickToView;

  @NonNull
  public final CustomTextView tvContinuedWorsening;

  @NonNull
  public final CustomTextView tvDevelopARecoveryPlan;

  @NonNull
  public final CustomTextView tvDiagnosticBasis;

  @NonNull
  public final CustomTextView tvEssentialCheckItems;

  @NonNull
  public final CustomTextView tvExternalDiagram;

  @NonNull
  public final CustomTextView tvExternalImageSize;

  @NonNull
  public final CustomTextView tvFollowUp;

  @NonNull
  public final CustomTextView tvImageAnalysisBasedOn;

  @NonNull
  public final CustomTextView tvInitialTreatment;

  @NonNull
  public final CustomTextView tvInternalDiagram;

  @NonNull
  public final CustomTextView tvInternalImageSize;

  @NonNull
  public final CustomTextView tvKeyPoint;

  @NonNull
  public final CustomTextView tvMonitoringPoints;

  @NonNull
  public final CustomTextView tvNecessaryInspectionItems;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvPicAnalysis;

  @NonNull
  public final CustomTextView tvRecommendCheckItems;

  @NonNull
  public final CustomTextView tvRecommendedInspection;

  @NonNull
  public final CustomTextView tvRecommendedInspectionItems;

  @NonNull
  public final CustomTextView tvRecommendedNutritionalSupplements;

  @NonNull
  public final CustomTextView tvReportDate;

  @NonNull
  public final CustomTextView tvReportNumber;

  @NonNull
  public final CustomTextView tvRiskAgreement;

  @NonNull
  public final CustomTextView tvSevereTreatment;

  @NonNull
  public final CustomTextView tvSkeletalDiagram;

  @NonNull
  public final CustomTextView tvSkeletalImageSize;

  @NonNull
  public final CustomTextView tvSuspected;

  @NonNull
  public final CustomTextView tvSuspectedDescription;

  @NonNull
  public final CustomTextView tvSymptoms;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvToHome;

  @NonNull
  public final CustomTextView tvTreatmentRecommendations;

  @NonNull
  public final CustomTextView tvVetAdvise;

  /**
   * A ViewPager2 shows no pages until an adapter is set, and this class sets none.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance. Each argument is assigned to the field
   * of the same name without any checks; the constructor relies on bind having already rejected
   * null for every view. Many neighbouring parameters share a type, so if the argument order in
   * bind and this parameter order drifted apart, it would still compile and silently bind views to
   * the wrong fields.
   */
  private ActivityAssessmentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView analysisDot1, @NonNull ShapeView analysisDot2,
      @NonNull CustomTextView analysisResults, @NonNull ShadowLayout dashedLine,
      @NonNull ShapeView dot1, @NonNull ShapeView dot2, @NonNull RecyclerView drugList,
      @NonNull ImageView icArrowCenter, @NonNull ImageView icArrowLeft,
      @NonNull ImageView icArrowRight, @NonNull ImageView ivAnalysisTip,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivDoctorSOrders,
      @NonNull AppImageView ivImage, @NonNull ImageView ivMedium, @NonNull ImageView ivMediumHigh,
      @NonNull ImageView ivMild, @NonNull ImageView ivNext, @NonNull ImageView ivSaveImage,
      @NonNull ImageView ivSevere, @NonNull ImageView ivTip, @NonNull ImageView ivVetAdviseTip,
      @NonNull ShapeConstraintLayout layoutAnalysisResults, @NonNull LinearLayout layoutArrow,
      @NonNull FrameLayout layoutArrowCenter, @NonNull FrameLayout layoutArrowLeft,
      @NonNull FrameLayout layoutArrowRight, @NonNull ShapeFrameLayout layoutAvatar,
      @NonNull LinearLayout layoutBottom, @NonNull ShapeConstraintLayout layoutDoctorSOrders,
      @NonNull ShapeLinearLayout layoutExpandAll,
      @NonNull ShapeConstraintLayout layoutExternalDiagram,
      @NonNull ShapeConstraintLayout layoutImage,
      @NonNull ShapeConstraintLayout layoutImageAnalysisBasedOn,
      @NonNull ShapeConstraintLayout layoutInternalDiagram, @NonNull ConstraintLayout layoutMain,
      @NonNull ShapeConstraintLayout layoutNecessaryInspectionItems,
      @NonNull ShapeConstraintLayout layoutRecommendedInspection,
      @NonNull ShapeConstraintLayout layoutRecommendedInspectionItems,
      @NonNull ShapeConstraintLayout layoutRecommendedNutritionalSupplements,
      @NonNull ShapeConstraintLayout layoutReportDate,
      @NonNull ShapeConstraintLayout layoutResults, @NonNull ShapeConstraintLayout layoutRisk,
      @NonNull LinearLayout layoutRiskAgreement, @NonNull ConstraintLayout layoutShare,
      @NonNull ShapeConstraintLayout layoutSkeletalDiagram,
      @NonNull ShapeConstraintLayout layoutTreatment,
      @NonNull ConstraintLayout layoutTreatmentDetails,
      @NonNull ShapeConstraintLayout layoutTreatmentRecommendations, @NonNull ShapeView necessary1,
      @NonNull ShapeView necessary2, @NonNull RecyclerView nutritionalSupplementsList,
      @NonNull CustomTextView otherPotentialDiseaseRisks, @NonNull ShapeView points1,
      @NonNull ShapeView points2, @NonNull CustomTextView reportChiefComplaint,
      @NonNull CustomTextView reportDate, @NonNull CustomTextView reportNo,
      @NonNull CustomTextView reportSymptoms, @NonNull NestedScrollView scrollView,
      @NonNull ShapeView shadowTreatment, @NonNull ShapeView shapeView,
      @NonNull CustomTextView tvAnalysisResults, @NonNull CustomTextView tvBasis,
      @NonNull CustomTextView tvCheckPoint, @NonNull CustomTextView tvChiefComplaint,
      @NonNull CustomTextView tvClickToView, @NonNull CustomTextView tvContinuedWorsening,
      @NonNull CustomTextView tvDevelopARecoveryPlan, @NonNull CustomTextView tvDiagnosticBasis,
      @NonNull CustomTextView tvEssentialCheckItems, @NonNull CustomTextView tvExternalDiagram,
      @NonNull CustomTextView tvExternalImageSize, @NonNull CustomTextView tvFollowUp,
      @NonNull CustomTextView tvImageAnalysisBasedOn, @NonNull CustomTextView tvInitialTreatment,
      @NonNull CustomTextView tvInternalDiagram, @NonNull CustomTextView tvInternalImageSize,
      @NonNull CustomTextView tvKeyPoint, @NonNull CustomTextView tvMonitoringPoints,
      @NonNull CustomTextView tvNecessaryInspectionItems, @NonNull CustomTextView tvPetInfo,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvPicAnalysis,
      @NonNull CustomTextView tvRecommendCheckItems,
      @NonNull CustomTextView tvRecommendedInspection,
      @NonNull CustomTextView tvRecommendedInspectionItems,
      @NonNull CustomTextView tvRecommendedNutritionalSupplements,
      @NonNull CustomTextView tvReportDate, @NonNull CustomTextView tvReportNumber,
      @NonNull CustomTextView tvRiskAgreement, @NonNull CustomTextView tvSevereTreatment,
      @NonNull CustomTextView tvSkeletalDiagram, @NonNull CustomTextView tvSkeletalImageSize,
      @NonNull CustomTextView tvSuspected, @NonNull CustomTextView tvSuspectedDescription,
      @NonNull CustomTextView tvSymptoms, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvToHome, @NonNull CustomTextView tvTreatmentRecommendations,
      @NonNull CustomTextView tvVetAdvise, @NonNull ViewPager2 viewPager) {
    // rootView is stored apart from the rest because it is the only reference that bind does not
    // obtain through a lookup; it is the view bind was given.
    this.rootView = rootView;
    this.analysisDot1 = analysisDot1;
    this.analysisDot2 = analysisDot2;
    this.analysisResults = analysisResults;
    this.dashedLine = dashedLine;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.drugList = drugList;
    this.icArrowCenter = icArrowCenter;
    this.icArrowLeft = icArrowLeft;
    this.icArrowRight = icArrowRight;
    this.ivAnalysisTip = ivAnalysisTip;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDoctorSOrders = ivDoctorSOrders;
    this.ivImage = ivImage;
    this.ivMedium = ivMedium;
    this.ivMediumHigh = ivMediumHigh;
    this.ivMild = ivMild;
    this.ivNext = ivNext;
    this.ivSaveImage = ivSaveImage;
    this.ivSevere = ivSevere;
    this.ivTip = ivTip;
    this.ivVetAdviseTip = ivVetAdviseTip;
    this.layoutAnalysisResults = layoutAnalysisResults;
    this.layoutArrow = layoutArrow;
    this.layoutArrowCenter = layoutArrowCenter;
    this.layoutArrowLeft = layoutArrowLeft;
    this.layoutArrowRight = layoutArrowRight;
    this.layoutAvatar = layoutAvatar;
    this.layoutBottom = layoutBottom;
    this.layoutDoctorSOrders = layoutDoctorSOrders;
    this.layoutExpandAll = layoutExpandAll;
    this.layoutExternalDiagram = layoutExternalDiagram;
    this.layoutImage = layoutImage;
    this.layoutImageAnalysisBasedOn = layoutImageAnalysisBasedOn;
    this.layoutInternalDiagram = layoutInternalDiagram;
    this.layoutMain = layoutMain;
    this.layoutNecessaryInspectionItems = layoutNecessaryInspectionItems;
    this.layoutRecommendedInspection = layoutRecommendedInspection;
    this.layoutRecommendedInspectionItems = layoutRecommendedInspectionItems;
    this.layoutRecommendedNutritionalSupplements = layoutRecommendedNutritionalSupplements;
    this.layoutReportDate = layoutReportDate;
    this.layoutResults = layoutResults;
    this.layoutRisk = layoutRisk;
    this.layoutRiskAgreement = layoutRiskAgreement;
    this.layoutShare = layoutShare;
    this.layoutSkeletalDiagram = layoutSkeletalDiagram;
    this.layoutTreatment = layoutTreatment;
    this.layoutTreatmentDetails = layoutTreatmentDetails;
    this.layoutTreatmentRecommendations = layoutTreatmentRecommendations;
    this.necessary1 = necessary1;
    this.necessary2 = necessary2;
    this.nutritionalSupplementsList = nutritionalSupplementsList;
    this.otherPotentialDiseaseRisks = otherPotentialDiseaseRisks;
    this.points1 = points1;
    this.points2 = points2;
    this.reportChiefComplaint = reportChiefComplaint;
    this.reportDate = reportDate;
    this.reportNo = reportNo;
    this.reportSymptoms = reportSymptoms;
    this.scrollView = scrollView;
    this.shadowTreatment = shadowTreatment;
    this.shapeView = shapeView;
    this.tvAnalysisResults = tvAnalysisResults;
    this.tvBasis = tvBasis;
    this.tvCheckPoint = tvCheckPoint;
    this.tvChiefComplaint = tvChiefComplaint;
    this.tvClickToView = tvClickToView;
    this.tvContinuedWorsening = tvContinuedWorsening;
    this.tvDevelopARecoveryPlan = tvDevelopARecoveryPlan;
    this.tvDiagnosticBasis = tvDiagnosticBasis;
    this.tvEssentialCheckItems = tvEssentialCheckItems;
    this.tvExternalDiagram = tvExternalDiagram;
    this.tvExternalImageSize = tvExternalImageSize;
    this.tvFollowUp = tvFollowUp;
    this.tvImageAnalysisBasedOn = tvImageAnalysisBasedOn;
    this.tvInitialTreatment = tvInitialTreatment;
    this.tvInternalDiagram = tvInternalDiagram;
    this.tvInternalImageSize = tvInternalImageSize;
    this.tvKeyPoint = tvKeyPoint;
    this.tvMonitoringPoints = tvMonitoringPoints;
    this.tvNecessaryInspectionItems = tvNecessaryInspectionItems;
    this.tvPetInfo = tvPetInfo;
    this.tvPetName = tvPetName;
    this.tvPicAnalysis = tvPicAnalysis;
    this.tvRecommendCheckItems = tvRecommendCheckItems;
    this.tvRecommendedInspection = tvRecommendedInspection;
    this.tvRecommendedInspectionItems = tvRecommendedInspectionItems;
    this.tvRecommendedNutritionalSupplements = tvRecommendedNutritionalSupplements;
    this.tvReportDate = tvReportDate;
    this.tvReportNumber = tvReportNumber;
    this.tvRiskAgreement = tvRiskAgreement;
    this.tvSevereTreatment = tvSevereTreatment;
    this.tvSkeletalDiagram = tvSkeletalDiagram;
    this.tvSkeletalImageSize = tvSkeletalImageSize;
    this.tvSuspected = tvSuspected;
    this.tvSuspectedDescription = tvSuspectedDescription;
    this.tvSymptoms = tvSymptoms;
    this.tvTitle = tvTitle;
    this.tvToHome = tvToHome;
    this.tvTreatmentRecommendations = tvTreatmentRecommendations;
    this.tvVetAdvise = tvVetAdvise;
    // Last assignment. Once the constructor returns, every field is non-null and final, so readers
    // need no null checks.
    this.viewPager = viewPager;
  }

  /**
   * Returns the exact object given to bind, typed as ConstraintLayout. After inflate, this is the
   * newly inflated root, and it has been added to the parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; this is a plain read of the stored root.
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and false. The root is not attached
   * anywhere, and with a null parent the inflater does not turn the root element's layout_
   * attributes into LayoutParams. The caller places the root later.
   */
  @NonNull
  public static ActivityAssessmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves two purposes: it shapes the LayoutParams at inflation, and it receives the
   * root if attachToParent is true. The parent's own children are never searched; only the new
   * subtree is bound.
   */
  @NonNull
  public static ActivityAssessmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated root, so bind would search and cast the wrong view. Passing the parent still
    // lets the inflater build LayoutParams that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_assessment_report, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      // addView keeps the LayoutParams made during inflation, so the root keeps the width and
      // height given in the layout. It runs before bind, so if bind then throws, the root stays
      // attached to the parent.
      parent.addView(root);
    }
    // Either returns a binding with every field filled or propagates the exception from bind. No
    // partly filled binding is ever returned.
    return bind(root);
  }

  /**
   * Works on any view tree shaped like this layout, whether just inflated or already shown. Each
   * lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView but
   * never rootView itself, and returns null when rootView is not a ViewGroup. So a root that is
   * not a ViewGroup fails at the very first lookup, and the message names the analysisDot1 id.
   */
  @NonNull
  public static ActivityAssessmentReportBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Labeled block. Every break missingId leaves it with id still holding the id that was just
    // tried, and the single return inside is the only other way out. Java keeps label names apart
    // from variable names, so the String called missingId after the block does not clash with this
    // label.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both iv_back
      // and tv_title are missing, iv_back is checked first and reported, and the tv_title lookup
      // never runs.
      id = R.id.analysisDot1;
      // findChildViewById returns a generic type that is cast on assignment. A view that has this
      // id but the wrong class therefore throws ClassCastException on this line instead of taking
      // the null branch.
      ShapeView analysisDot1 = ViewBindings.findChildViewById(rootView, id);
      if (analysisDot1 == null) {
        break missingId;
      }

      id = R.id.analysisDot2;
      ShapeView analysisDot2 = ViewBindings.findChildViewById(rootView, id);
      if (analysisDot2 == null) {
        break missingId;
      }

      id = R.id.analysis_results;
      // If an id appears more than once under the root, the search returns the first match in
      // child order, searched depth first within each child. Later duplicates cannot be reached
      // through this field.
      CustomTextView analysisResults = ViewBindings.findChildViewById(rootView, id);
      if (analysisResults == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      ShadowLayout dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.dot1;
      ShapeView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ShapeView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.drugList;
      RecyclerView drugList = ViewBindings.findChildViewById(rootView, id);
      if (drugList == null) {
        break missingId;
      }

      id = R.id.ic_arrow_center;
      ImageView icArrowCenter = ViewBindings.findChildViewById(rootView, id);
      if (icArrowCenter == null) {
        break missingId;
      }

      id = R.id.ic_arrow_left;
      ImageView icArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (icArrowLeft == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right;
      ImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_analysis_tip;
      ImageView ivAnalysisTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysisTip == null) {
        break missingId;
      }

      // The declared type here is AppImageView. The same id on a plain ImageView element passes
      // the null check but fails the cast on assignment.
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

      id = R.id.iv_doctor_s_orders;
      ImageView ivDoctorSOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorSOrders == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_medium;
      ImageView ivMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivMedium == null) {
        break missingId;
      }

      id = R.id.iv_medium_high;
      ImageView ivMediumHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivMediumHigh == null) {
        break missingId;
      }

      id = R.id.iv_mild;
      ImageView ivMild = ViewBindings.findChildViewById(rootView, id);
      if (ivMild == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_save_image;
      ImageView ivSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveImage == null) {
        break missingId;
      }

      id = R.id.iv_severe;
      ImageView ivSevere = ViewBindings.findChildViewById(rootView, id);
      if (ivSevere == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iv_vet_advise_tip;
      ImageView ivVetAdviseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivVetAdviseTip == null) {
        break missingId;
      }

      id = R.id.layout_analysis_results;
      // Finding a container does not stop the search from reaching its children. Its descendants,
      // such as the text views listed later, are looked up again from the root on their own.
      ShapeConstraintLayout layoutAnalysisResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalysisResults == null) {
        break missingId;
      }

      id = R.id.layout_arrow;
      LinearLayout layoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrow == null) {
        break missingId;
      }

      id = R.id.layout_arrow_center;
      FrameLayout layoutArrowCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowCenter == null) {
        break missingId;
      }

      id = R.id.layout_arrow_left;
      FrameLayout layoutArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowLeft == null) {
        break missingId;
      }

      id = R.id.layout_arrow_right;
      FrameLayout layoutArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowRight == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ShapeFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_doctor_s_orders;
      ShapeConstraintLayout layoutDoctorSOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoctorSOrders == null) {
        break missingId;
      }

      id = R.id.layout_expand_all;
      ShapeLinearLayout layoutExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandAll == null) {
        break missingId;
      }

      id = R.id.layout_external_diagram;
      ShapeConstraintLayout layoutExternalDiagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutExternalDiagram == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ShapeConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_image_analysis_based_on;
      ShapeConstraintLayout layoutImageAnalysisBasedOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageAnalysisBasedOn == null) {
        break missingId;
      }

      id = R.id.layout_internal_diagram;
      ShapeConstraintLayout layoutInternalDiagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternalDiagram == null) {
        break missingId;
      }

      // layout_main is looked up like any other descendant. Because the root itself is never
      // matched, giving this id to the root element would make this lookup return null and stop
      // bind here.
      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_necessary_inspection_items;
      ShapeConstraintLayout layoutNecessaryInspectionItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutNecessaryInspectionItems == null) {
        break missingId;
      }

      id = R.id.layout_recommended_inspection;
      ShapeConstraintLayout layoutRecommendedInspection = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendedInspection == null) {
        break missingId;
      }

      id = R.id.layout_recommended_inspection_items;
      ShapeConstraintLayout layoutRecommendedInspectionItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendedInspectionItems == null) {
        break missingId;
      }

      id = R.id.layout_recommended_nutritional_supplements;
      ShapeConstraintLayout layoutRecommendedNutritionalSupplements = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendedNutritionalSupplements == null) {
        break missingId;
      }

      id = R.id.layout_report_date;
      ShapeConstraintLayout layoutReportDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportDate == null) {
        break missingId;
      }

      id = R.id.layout_results;
      ShapeConstraintLayout layoutResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutResults == null) {
        break missingId;
      }

      id = R.id.layout_risk;
      ShapeConstraintLayout layoutRisk = ViewBindings.findChildViewById(rootView, id);
      if (layoutRisk == null) {
        break missingId;
      }

      id = R.id.layout_risk_agreement;
      LinearLayout layoutRiskAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutRiskAgreement == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_skeletal_diagram;
      ShapeConstraintLayout layoutSkeletalDiagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeletalDiagram == null) {
        break missingId;
      }

      id = R.id.layout_treatment;
      ShapeConstraintLayout layoutTreatment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTreatment == null) {
        break missingId;
      }

      id = R.id.layout_treatment_details;
      ConstraintLayout layoutTreatmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTreatmentDetails == null) {
        break missingId;
      }

      id = R.id.layout_treatment_recommendations;
      ShapeConstraintLayout layoutTreatmentRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (layoutTreatmentRecommendations == null) {
        break missingId;
      }

      // necessary1 and necessary2 need two distinct ids. If both fields used one id, both would
      // get the same first match.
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

      id = R.id.nutritionalSupplementsList;
      RecyclerView nutritionalSupplementsList = ViewBindings.findChildViewById(rootView, id);
      if (nutritionalSupplementsList == null) {
        break missingId;
      }

      id = R.id.other_potential_disease_risks;
      CustomTextView otherPotentialDiseaseRisks = ViewBindings.findChildViewById(rootView, id);
      if (otherPotentialDiseaseRisks == null) {
        break missingId;
      }

      id = R.id.points1;
      ShapeView points1 = ViewBindings.findChildViewById(rootView, id);
      if (points1 == null) {
        break missingId;
      }

      id = R.id.points2;
      ShapeView points2 = ViewBindings.findChildViewById(rootView, id);
      if (points2 == null) {
        break missingId;
      }

      id = R.id.report_chief_complaint;
      CustomTextView reportChiefComplaint = ViewBindings.findChildViewById(rootView, id);
      if (reportChiefComplaint == null) {
        break missingId;
      }

      id = R.id.report_date;
      CustomTextView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      id = R.id.report_no;
      CustomTextView reportNo = ViewBindings.findChildViewById(rootView, id);
      if (reportNo == null) {
        break missingId;
      }

      id = R.id.report_symptoms;
      CustomTextView reportSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (reportSymptoms == null) {
        break missingId;
      }

      // The scroller is required like every other view. A layout without scroll_View... a layout
      // without this id fails here even if the views after it are present.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_treatment;
      ShapeView shadowTreatment = ViewBindings.findChildViewById(rootView, id);
      if (shadowTreatment == null) {
        break missingId;
      }

      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      // From here the lookups are mostly CustomTextView elements. The app's CustomTextView has to
      // be the element class in the layout, or the cast on assignment fails.
      id = R.id.tv_analysis_results;
      CustomTextView tvAnalysisResults = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisResults == null) {
        break missingId;
      }

      id = R.id.tv_basis;
      CustomTextView tvBasis = ViewBindings.findChildViewById(rootView, id);
      if (tvBasis == null) {
        break missingId;
      }

      id = R.id.tv_check_point;
      CustomTextView tvCheckPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPoint == null) {
        break missingId;
      }

      id = R.id.tv_chief_complaint;
      CustomTextView tvChiefComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvChiefComplaint == null) {
        break missingId;
      }

      id = R.id.tv_click_to_view;
      CustomTextView tvClickToView = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToView == null) {
        break missingId;
      }

      id = R.id.tv_continued_worsening;
      CustomTextView tvContinuedWorsening = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuedWorsening == null) {
        break missingId;
      }

      id = R.id.tv_develop_a_recovery_plan;
      CustomTextView tvDevelopARecoveryPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvDevelopARecoveryPlan == null) {
        break missingId;
      }

      id = R.id.tv_diagnostic_basis;
      CustomTextView tvDiagnosticBasis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosticBasis == null) {
        break missingId;
      }

      id = R.id.tv_essential_check_items;
      CustomTextView tvEssentialCheckItems = ViewBindings.findChildViewById(rootView, id);
      if (tvEssentialCheckItems == null) {
        break missingId;
      }

      id = R.id.tv_external_diagram;
      CustomTextView tvExternalDiagram = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalDiagram == null) {
        break missingId;
      }

      id = R.id.tv_external_image_size;
      CustomTextView tvExternalImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalImageSize == null) {
        break missingId;
      }

      id = R.id.tv_follow_up;
      CustomTextView tvFollowUp = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUp == null) {
        break missingId;
      }

      id = R.id.tv_image_analysis_based_on;
      CustomTextView tvImageAnalysisBasedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvImageAnalysisBasedOn == null) {
        break missingId;
      }

      id = R.id.tv_initial_treatment;
      CustomTextView tvInitialTreatment = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialTreatment == null) {
        break missingId;
      }

      id = R.id.tv_internal_diagram;
      CustomTextView tvInternalDiagram = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalDiagram == null) {
        break missingId;
      }

      id = R.id.tv_internal_image_size;
      CustomTextView tvInternalImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalImageSize == null) {
        break missingId;
      }

      id = R.id.tv_key_point;
      CustomTextView tvKeyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyPoint == null) {
        break missingId;
      }

      id = R.id.tv_monitoring_points;
      CustomTextView tvMonitoringPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringPoints == null) {
        break missingId;
      }

      id = R.id.tv_necessary_inspection_items;
      CustomTextView tvNecessaryInspectionItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNecessaryInspectionItems == null) {
        break missingId;
      }

      // tv_pet_info and tv_pet_name are separate lookups. Missing either one stops bind, even when
      // the other is present.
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

      id = R.id.tv_pic_analysis;
      CustomTextView tvPicAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvPicAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_recommend_check_items;
      CustomTextView tvRecommendCheckItems = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendCheckItems == null) {
        break missingId;
      }

      id = R.id.tv_recommended_inspection;
      CustomTextView tvRecommendedInspection = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedInspection == null) {
        break missingId;
      }

      id = R.id.tv_recommended_inspection_items;
      CustomTextView tvRecommendedInspectionItems = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedInspectionItems == null) {
        break missingId;
      }

      id = R.id.tv_recommended_nutritional_supplements;
      CustomTextView tvRecommendedNutritionalSupplements = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedNutritionalSupplements == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      CustomTextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tv_report_number;
      CustomTextView tvReportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReportNumber == null) {
        break missingId;
      }

      id = R.id.tv_risk_agreement;
      CustomTextView tvRiskAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskAgreement == null) {
        break missingId;
      }

      id = R.id.tv_severe_treatment;
      CustomTextView tvSevereTreatment = ViewBindings.findChildViewById(rootView, id);
      if (tvSevereTreatment == null) {
        break missingId;
      }

      id = R.id.tv_skeletal_diagram;
      CustomTextView tvSkeletalDiagram = ViewBindings.findChildViewById(rootView, id);
      if (tvSkeletalDiagram == null) {
        break missingId;
      }

      id = R.id.tv_skeletal_image_size;
      CustomTextView tvSkeletalImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSkeletalImageSize == null) {
        break missingId;
      }

      id = R.id.tv_suspected;
      CustomTextView tvSuspected = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspected == null) {
        break missingId;
      }

      id = R.id.tv_suspected_description;
      CustomTextView tvSuspectedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspectedDescription == null) {
        break missingId;
      }

      id = R.id.tv_symptoms;
      CustomTextView tvSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptoms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.tv_vet_advise;
      CustomTextView tvVetAdvise = ViewBindings.findChildViewById(rootView, id);
      if (tvVetAdvise == null) {
        break missingId;
      }

      // Last lookup. Reaching the statement after this check means every view was found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after every lookup returned non-null. The cast of rootView happens here, after
      // the lookups, so a missing view is reported before a wrong root class is noticed. A
      // complete tree whose root is a ViewGroup but not a ConstraintLayout throws
      // ClassCastException at this point.
      return new ActivityAssessmentReportBinding((ConstraintLayout) rootView, analysisDot1,
          analysisDot2, analysisResults, dashedLine, dot1, dot2, drugList, icArrowCenter,
          icArrowLeft, icArrowRight, ivAnalysisTip, ivAvatar, ivBack, ivDoctorSOrders, ivImage,
          ivMedium, ivMediumHigh, ivMild, ivNext, ivSaveImage, ivSevere, ivTip, ivVetAdviseTip,
          layoutAnalysisResults, layoutArrow, layoutArrowCenter, layoutArrowLeft, layoutArrowRight,
          layoutAvatar, layoutBottom, layoutDoctorSOrders, layoutExpandAll, layoutExternalDiagram,
          layoutImage, layoutImageAnalysisBasedOn, layoutInternalDiagram, layoutMain,
          layoutNecessaryInspectionItems, layoutRecommendedInspection,
          layoutRecommendedInspectionItems, layoutRecommendedNutritionalSupplements,
          layoutReportDate, layoutResults, layoutRisk, layoutRiskAgreement, layoutShare,
          layoutSkeletalDiagram, layoutTreatment, layoutTreatmentDetails,
          layoutTreatmentRecommendations, necessary1, necessary2, nutritionalSupplementsList,
          otherPotentialDiseaseRisks, points1, points2, reportChiefComplaint, reportDate, reportNo,
          reportSymptoms, scrollView, shadowTreatment, shapeView, tvAnalysisResults, tvBasis,
          tvCheckPoint, tvChiefComplaint, tvClickToView, tvContinuedWorsening,
          tvDevelopARecoveryPlan, tvDiagnosticBasis, tvEssentialCheckItems, tvExternalDiagram,
          tvExternalImageSize, tvFollowUp, tvImageAnalysisBasedOn, tvInitialTreatment,
          tvInternalDiagram, tvInternalImageSize, tvKeyPoint, tvMonitoringPoints,
          tvNecessaryInspectionItems, tvPetInfo, tvPetName, tvPicAnalysis, tvRecommendCheckItems,
          tvRecommendedInspection, tvRecommendedInspectionItems, tvRecommendedNutritionalSupplements,
          tvReportDate, tvReportNumber, tvRiskAgreement, tvSevereTreatment, tvSkeletalDiagram,
          tvSkeletalImageSize, tvSuspected, tvSuspectedDescription, tvSymptoms, tvTitle, tvToHome,
          tvTreatmentRecommendations, tvVetAdvise, viewPager);
    }
    // Reached only through break missingId, so id is the lookup that returned null.
    // getResourceName gives the full "package:type/entry" form, for example
    // "app.welvovik:id/tv_title", which ends up in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though the argument was not null. The message
    // is the fixed prefix followed by the resource name from the line above, and no binding object
    // exists when it is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
