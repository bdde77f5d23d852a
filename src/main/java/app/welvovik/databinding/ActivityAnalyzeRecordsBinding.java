/*
 * Binds the inflated analyze-records layout to typed fields. `inflate` builds the view tree from
 * `R.layout.activity_analyze_records` and hands its root to `bind`, which looks up twenty-five
 * child views by id and passes them with the root to the private constructor. The root must be a
 * `DrawerLayout`, and it is stored twice: as the private root returned by `getRoot` and as the
 * public `drawerLayout` field. Every public field is final and set once, so callers read views
 * through one binding instance rather than repeated `findViewById` calls. If any required id is
 * missing, `bind` throws instead of returning a partly filled binding.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from `bind`, because the constructor is private, so once construction
 * succeeds every view reference is non-null.
 */
public final class ActivityAnalyzeRecordsBinding implements ViewBinding {
  /**
   * Holds the same object as `drawerLayout`; it is kept private and reached only through
   * `getRoot`, which the `ViewBinding` interface requires.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Looked up by `R.id.analyzeRecordsRecyclerView`, an id separate from the one behind
   * `recyclerView` below, so the two fields come from distinct lookups.
   */
  @NonNull
  public final RecyclerView analyzeRecordsRecyclerView;

  /**
   * Not a lookup: `bind` casts the root itself to `DrawerLayout` and stores it here, so this field
   * and `getRoot` return the same view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivHealthAssessmentSelect;

  @NonNull
  public final ImageView ivImageRecognitionSelect;

  @NonNull
  public final ImageView ivInterestingIdentification;

  @NonNull
  public final ImageView ivMedicalReportSelect;

  @NonNull
  public final ShapeLinearLayout linHealthAssessmentReport;

  @NonNull
  public final ShapeLinearLayout linImageRecognition;

  @NonNull
  public final ShapeLinearLayout linInterestingIdentification;

  @NonNull
  public final ShapeLinearLayout linMedicalReport;

  @NonNull
  public final ShapeLinearLayout linReport;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final ConstraintLayout relTitle;

  @NonNull
  public final CustomTextView tvClear;

  @NonNull
  public final CustomTextView tvFilters;

  @NonNull
  public final CustomTextView tvReport;

  @NonNull
  public final CustomTextView tvReportType;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvSelectPet;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only assigns and checks nothing, relying on `bind` to have rejected missing views first. The
   * argument order must match the call in `bind`, since many parameters share a type and a swap
   * would still compile.
   */
  private ActivityAnalyzeRecordsBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView analyzeRecordsRecyclerView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivDismiss, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivHealthAssessmentSelect, @NonNull ImageView ivImageRecognitionSelect,
      @NonNull ImageView ivInterestingIdentification, @NonNull ImageView ivMedicalReportSelect,
      @NonNull ShapeLinearLayout linHealthAssessmentReport,
      @NonNull ShapeLinearLayout linImageRecognition,
      @NonNull ShapeLinearLayout linInterestingIdentification,
      @NonNull ShapeLinearLayout linMedicalReport, @NonNull ShapeLinearLayout linReport,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relEmpty,
      @NonNull ConstraintLayout relTitle, @NonNull CustomTextView tvClear,
      @NonNull CustomTextView tvFilters, @NonNull CustomTextView tvReport,
      @NonNull CustomTextView tvReportType, @NonNull CustomTextView tvSave,
      @NonNull CustomTextView tvSelectPet, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.analyzeRecordsRecyclerView = analyzeRecordsRecyclerView;
    this.drawerLayout = drawerLayout;
    this.ivBack = ivBack;
    this.ivDismiss = ivDismiss;
    this.ivEmpty = ivEmpty;
    this.ivHealthAssessmentSelect = ivHealthAssessmentSelect;
    this.ivImageRecognitionSelect = ivImageRecognitionSelect;
    this.ivInterestingIdentification = ivInterestingIdentification;
    this.ivMedicalReportSelect = ivMedicalReportSelect;
    this.linHealthAssessmentReport = linHealthAssessmentReport;
    this.linImageRecognition = linImageRecognition;
    this.linInterestingIdentification = linInterestingIdentification;
    this.linMedicalReport = linMedicalReport;
    this.linReport = linReport;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
    this.relTitle = relTitle;
    this.tvClear = tvClear;
    this.tvFilters = tvFilters;
    this.tvReport = tvReport;
    this.tvReportType = tvReportType;
    this.tvSave = tvSave;
    this.tvSelectPet = tvSelectPet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's `layout_` attributes from XML are not turned into
   * layout params until the view is added to some container.
   */
  @NonNull
  public static ActivityAnalyzeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyzeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent then only supplies
    // layout params, and the root is added by hand below. This way `bind` receives the layout root
    // rather than the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_analyze_records, parent, false);
    // A true `attachToParent` with a null parent fails at `addView` with a `NullPointerException`,
    // so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one not found. The order therefore
   * decides which id is reported when several are missing; for example, with both `iv_back` and
   * `tv_title` absent, `iv_back` is named.
   */
  @NonNull
  public static ActivityAnalyzeRecordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out with `id` still holding that lookup's id, while
    // success returns from inside the block, so the throw after it runs only on failure.
    missingId: {
      id = R.id.analyzeRecordsRecyclerView;
      // `ViewBindings.findChildViewById` searches the root's descendants, not the root itself. The
      // result is cast to the declared type on assignment, so an id bound to a view of another
      // class raises `ClassCastException` rather than yielding null.
      RecyclerView analyzeRecordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (analyzeRecordsRecyclerView == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. If the layout root is not a `DrawerLayout` this throws
      // `ClassCastException`, not the missing-view exception below, and it runs only after
      // `analyzeRecordsRecyclerView` was found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_health_assessment_select;
      ImageView ivHealthAssessmentSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthAssessmentSelect == null) {
        break missingId;
      }

      id = R.id.iv_image_recognition_select;
      ImageView ivImageRecognitionSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivImageRecognitionSelect == null) {
        break missingId;
      }

      id = R.id.iv_interesting_identification;
      ImageView ivInterestingIdentification = ViewBindings.findChildViewById(rootView, id);
      if (ivInterestingIdentification == null) {
        break missingId;
      }

      id = R.id.iv_medical_report_select;
      ImageView ivMedicalReportSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMedicalReportSelect == null) {
        break missingId;
      }

      id = R.id.lin_health_assessment_report;
      ShapeLinearLayout linHealthAssessmentReport = ViewBindings.findChildViewById(rootView, id);
      if (linHealthAssessmentReport == null) {
        break missingId;
      }

      id = R.id.lin_image_recognition;
      ShapeLinearLayout linImageRecognition = ViewBindings.findChildViewById(rootView, id);
      if (linImageRecognition == null) {
        break missingId;
      }

      id = R.id.lin_interesting_identification;
      ShapeLinearLayout linInterestingIdentification = ViewBindings.findChildViewById(rootView, id);
      if (linInterestingIdentification == null) {
        break missingId;
      }

      id = R.id.lin_medical_report;
      ShapeLinearLayout linMedicalReport = ViewBindings.findChildViewById(rootView, id);
      if (linMedicalReport == null) {
        break missingId;
      }

      id = R.id.lin_report;
      ShapeLinearLayout linReport = ViewBindings.findChildViewById(rootView, id);
      if (linReport == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Second list, found under `R.id.recyclerView`; its id differs from
      // `analyzeRecordsRecyclerView`'s, so the two lookups return their own views.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rel_empty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.rel_title;
      ConstraintLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      CustomTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_filters;
      CustomTextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tv_report;
      CustomTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_report_type;
      CustomTextView tvReportType = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_pet;
      CustomTextView tvSelectPet = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The root is cast again for the
      // `rootView` parameter, which is the same object already held in `drawerLayout`.
      return new ActivityAnalyzeRecordsBinding((DrawerLayout) rootView, analyzeRecordsRecyclerView,
          drawerLayout, ivBack, ivDismiss, ivEmpty, ivHealthAssessmentSelect,
          ivImageRecognitionSelect, ivInterestingIdentification, ivMedicalReportSelect,
          linHealthAssessmentReport, linImageRecognition, linInterestingIdentification,
          linMedicalReport, linReport, linearLayout, recyclerView, refreshLayout, relEmpty, relTitle,
          tvClear, tvFilters, tvReport, tvReportType, tvSave, tvSelectPet, tvTitle);
    }
    // Turns the numeric id into its full resource name in `package:type/entry` form; a missing
    // title view, for example, yields a name ending in `id/tv_title`.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with empty fields and
    // has no partial result to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
