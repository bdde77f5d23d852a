/*
 * Wraps the views of the activity_case_file_report layout in final fields, so callers reach them
 * directly instead of searching by id. Both inflate overloads create the view tree and pass its
 * root to bind, and bind also accepts an existing tree. bind checks twenty-four ids one after
 * another. It constructs the object only if all are found, casting the root to ConstraintLayout.
 * On the first absent id it throws a NullPointerException naming that resource.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

/**
 * Built only through bind, since the constructor is private, so every public view field is
 * guaranteed present and non-null once an instance exists.
 */
public final class ActivityCaseFileReportBinding implements ViewBinding {
  /**
   * The private root behind getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutAnalysisReport;

  @NonNull
  public final ShapeFrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShapeLinearLayout layoutReportInfo;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * reportNumber and tvReportNumber are separate views with separate ids; each needs its own entry
   * in the layout, or bind fails.
   */
  @NonNull
  public final CustomTextView reportNumber;

  @NonNull
  public final CustomTextView reportTime;

  @NonNull
  public final ShapeView svReportInformation;

  @NonNull
  public final CustomTextView tvAnalysisReport;

  @NonNull
  public final CustomTextView tvArchiveStatus;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvLinkedPetProfiles;

  @NonNull
  public final CustomTextView tvMedicalRecordAnalysisExplanation;

  @NonNull
  public final CustomTextView tvOriginal;

  /**
   * Unlike most text fields here, this one is declared as AppCompatTextView, so the layout view
   * with this id must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvPetDetail;

  @NonNull
  public final AppCompatTextView tvPetName;

  @NonNull
  public final CustomTextView tvReportInformation;

  @NonNull
  public final CustomTextView tvReportNumber;

  @NonNull
  public final CustomTextView tvReportTime;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Assigns fields only; existence and type checks have all happened in bind before this runs.
   */
  private ActivityCaseFileReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutAnalysisReport, @NonNull ShapeFrameLayout layoutAvatar,
      @NonNull LinearLayout layoutBottom, @NonNull ShapeLinearLayout layoutReportInfo,
      @NonNull ConstraintLayout layoutTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull CustomTextView reportNumber, @NonNull CustomTextView reportTime,
      @NonNull ShapeView svReportInformation, @NonNull CustomTextView tvAnalysisReport,
      @NonNull CustomTextView tvArchiveStatus, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvCopy, @NonNull CustomTextView tvLinkedPetProfiles,
      @NonNull CustomTextView tvMedicalRecordAnalysisExplanation,
      @NonNull CustomTextView tvOriginal, @NonNull AppCompatTextView tvPetDetail,
      @NonNull AppCompatTextView tvPetName, @NonNull CustomTextView tvReportInformation,
      @NonNull CustomTextView tvReportNumber, @NonNull CustomTextView tvReportTime,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.layoutAnalysisReport = layoutAnalysisReport;
    this.layoutAvatar = layoutAvatar;
    this.layoutBottom = layoutBottom;
    this.layoutReportInfo = layoutReportInfo;
    this.layoutTitle = layoutTitle;
    this.nestedScrollView = nestedScrollView;
    this.reportNumber = reportNumber;
    this.reportTime = reportTime;
    this.svReportInformation = svReportInformation;
    this.tvAnalysisReport = tvAnalysisReport;
    this.tvArchiveStatus = tvArchiveStatus;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvLinkedPetProfiles = tvLinkedPetProfiles;
    this.tvMedicalRecordAnalysisExplanation = tvMedicalRecordAnalysisExplanation;
    this.tvOriginal = tvOriginal;
    this.tvPetDetail = tvPetDetail;
    this.tvPetName = tvPetName;
    this.tvReportInformation = tvReportInformation;
    this.tvReportNumber = tvReportNumber;
    this.tvReportTime = tvReportTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root stored at construction, the view an activity sets as its content or a caller
   * adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root receives no container layout params and is not attached.
   */
  @NonNull
  public static ActivityCaseFileReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it directly.
   */
  @NonNull
  public static ActivityCaseFileReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout's own root rather than the parent,
    // which bind needs; any attaching is done separately.
    View root = inflater.inflate(R.layout.activity_case_file_report, parent, false);
    // Attaching by hand here keeps the returned binding rooted at the layout's top view whichever
    // flag was given.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, this throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Expects the top-level ConstraintLayout of this layout; lookups search its descendants for each
   * id in the order written below.
   */
  @NonNull
  public static ActivityCaseFileReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A successful lookup continues to the next one, and any break skips construction and reaches
    // the resource-name lookup with id left at the failing value.
    missingId: {
      // Setting id before each search is what lets the error name the right view. If iv_avatar and
      // iv_back are found but layout_analysis_report is not, the message reports
      // layout_analysis_report.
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

      id = R.id.layout_analysis_report;
      ConstraintLayout layoutAnalysisReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalysisReport == null) {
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

      id = R.id.layout_report_info;
      ShapeLinearLayout layoutReportInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportInfo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // A camelCase id among snake_case ones; it must be spelled exactly as in the layout.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.sv_report_information;
      ShapeView svReportInformation = ViewBindings.findChildViewById(rootView, id);
      if (svReportInformation == null) {
        break missingId;
      }

      id = R.id.tv_analysis_report;
      CustomTextView tvAnalysisReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisReport == null) {
        break missingId;
      }

      id = R.id.tv_archive_status;
      CustomTextView tvArchiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      CustomTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_linked_pet_profiles;
      CustomTextView tvLinkedPetProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedPetProfiles == null) {
        break missingId;
      }

      id = R.id.tv_medical_record_analysis_explanation;
      CustomTextView tvMedicalRecordAnalysisExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalRecordAnalysisExplanation == null) {
        break missingId;
      }

      id = R.id.tv_original;
      CustomTextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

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

      // Last required view. When several are absent, only the first one in this sequence appears
      // in the exception.
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all twenty-four views were found; a root that is not a ConstraintLayout
      // then fails the cast with ClassCastException.
      return new ActivityCaseFileReportBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          layoutAnalysisReport, layoutAvatar, layoutBottom, layoutReportInfo, layoutTitle,
          nestedScrollView, reportNumber, reportTime, svReportInformation, tvAnalysisReport,
          tvArchiveStatus, tvContent, tvCopy, tvLinkedPetProfiles,
          tvMedicalRecordAnalysisExplanation, tvOriginal, tvPetDetail, tvPetName,
          tvReportInformation, tvReportNumber, tvReportTime, tvTitle);
    }
    // Converts the numeric id into its package:type/entry resource name, such as one ending in
    // id/tv_title, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces at bind time instead of as a null field later, so no partly built binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
