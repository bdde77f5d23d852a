/*
 * Binds the views of the activity_case_file layout, whose root is a DrawerLayout, to typed final
 * fields so callers reach them without repeated lookups. Callers start from one of the two inflate
 * methods, or from bind when they already hold an inflated tree; both inflate methods end in bind.
 * bind looks up each required view by id in a fixed order and either passes them all to the
 * private constructor or throws at the first one it cannot find. The resulting object only holds
 * references: it keeps no other state and never changes the views.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeRadioButton;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from; binding a fresh inflation needs a new instance.
 */
public final class ActivityCaseFileBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; kept private so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * btnAll, btnCat and btnDog are each looked up on their own by id; nothing here links them to
   * radioGroup, so any grouping comes from the layout.
   */
  @NonNull
  public final ShapeRadioButton btnAll;

  @NonNull
  public final ShapeRadioButton btnCat;

  @NonNull
  public final ShapeRadioButton btnDog;

  @NonNull
  public final ShapeCheckBox cbSelectAll;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * up a child, so opening or closing the drawer through either reference acts on one
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCaseFiles;

  @NonNull
  public final ImageView ivCaseFilesLogo;

  @NonNull
  public final ImageView ivCurrentNumberCaseFiles;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivDismissDrawerLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFromNearToFar;

  @NonNull
  public final ImageView ivHealthAssessmentSelect;

  @NonNull
  public final ImageView ivImageRecognitionSelect;

  @NonNull
  public final ImageView ivSortByUploadTime;

  @NonNull
  public final LinearLayout layoutCurrentNumberCaseFiles;

  /**
   * Typed as ShadowLayout, so the view under layout_delete must be that class or a subclass, or
   * the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShadowLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutUploadFile;

  @NonNull
  public final ShapeLinearLayout linCaseTimeSequence;

  @NonNull
  public final ShapeLinearLayout linFromFarToNear;

  @NonNull
  public final ShapeLinearLayout linFromNearToFar;

  @NonNull
  public final ShapeLinearLayout linSortByUploadTime;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * petRecyclerView and recyclerView are separate lists found under different ids; nothing here
   * sets an adapter or layout manager on either, so the caller must set up both.
   */
  @NonNull
  public final RecyclerView petRecyclerView;

  @NonNull
  public final ShapeRadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The field named test is required like every other one: if the layout has no view with id test,
   * bind throws.
   */
  @NonNull
  public final LinearLayout test;

  /**
   * Every text field is typed CustomTextView, so a plain TextView placed under one of these ids
   * would fail the typed assignment in bind.
   */
  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvClear;

  @NonNull
  public final CustomTextView tvCopies;

  @NonNull
  public final CustomTextView tvCreatePet;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvEmpty;

  @NonNull
  public final CustomTextView tvEmptyContent;

  @NonNull
  public final CustomTextView tvFilter;

  @NonNull
  public final CustomTextView tvFilters;

  @NonNull
  public final CustomTextView tvManagement;

  @NonNull
  public final CustomTextView tvReportType;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvSelectAll;

  @NonNull
  public final CustomTextView tvSelectPet;

  @NonNull
  public final CustomTextView tvToHome;

  @NonNull
  public final CustomTextView tvUpload;

  private ActivityCaseFileBinding(@NonNull DrawerLayout rootView, @NonNull ShapeRadioButton btnAll,
      @NonNull ShapeRadioButton btnCat, @NonNull ShapeRadioButton btnDog,
      @NonNull ShapeCheckBox cbSelectAll, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivCaseFiles, @NonNull ImageView ivCaseFilesLogo,
      @NonNull ImageView ivCurrentNumberCaseFiles, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivDismissDrawerLayout, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivFromNearToFar, @NonNull ImageView ivHealthAssessmentSelect,
      @NonNull ImageView ivImageRecognitionSelect, @NonNull ImageView ivSortByUploadTime,
      @NonNull LinearLayout layoutCurrentNumberCaseFiles, @NonNull ShadowLayout layoutDelete,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutUploadFile,
      @NonNull ShapeLinearLayout linCaseTimeSequence, @NonNull ShapeLinearLayout linFromFarToNear,
      @NonNull ShapeLinearLayout linFromNearToFar, @NonNull ShapeLinearLayout linSortByUploadTime,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView petRecyclerView,
      @NonNull ShapeRadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout test,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvClear,
      @NonNull CustomTextView tvCopies, @NonNull CustomTextView tvCreatePet,
      @NonNull CustomTextView tvDelete, @NonNull CustomTextView tvEmpty,
      @NonNull CustomTextView tvEmptyContent, @NonNull CustomTextView tvFilter,
      @NonNull CustomTextView tvFilters, @NonNull CustomTextView tvManagement,
      @NonNull CustomTextView tvReportType, @NonNull CustomTextView tvSave,
      @NonNull CustomTextView tvSelectAll, @NonNull CustomTextView tvSelectPet,
      @NonNull CustomTextView tvToHome, @NonNull CustomTextView tvUpload) {
    // Plain reference assignments; nothing is copied, so changes made through a field show up in
    // the live view tree.
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCat = btnCat;
    this.btnDog = btnDog;
    this.cbSelectAll = cbSelectAll;
    this.drawerLayout = drawerLayout;
    this.ivBack = ivBack;
    this.ivCaseFiles = ivCaseFiles;
    this.ivCaseFilesLogo = ivCaseFilesLogo;
    this.ivCurrentNumberCaseFiles = ivCurrentNumberCaseFiles;
    this.ivDismiss = ivDismiss;
    this.ivDismissDrawerLayout = ivDismissDrawerLayout;
    this.ivEmpty = ivEmpty;
    this.ivFromNearToFar = ivFromNearToFar;
    this.ivHealthAssessmentSelect = ivHealthAssessmentSelect;
    this.ivImageRecognitionSelect = ivImageRecognitionSelect;
    this.ivSortByUploadTime = ivSortByUploadTime;
    this.layoutCurrentNumberCaseFiles = layoutCurrentNumberCaseFiles;
    this.layoutDelete = layoutDelete;
    this.layoutEmpty = layoutEmpty;
    this.layoutUploadFile = layoutUploadFile;
    this.linCaseTimeSequence = linCaseTimeSequence;
    this.linFromFarToNear = linFromFarToNear;
    this.linFromNearToFar = linFromNearToFar;
    this.linSortByUploadTime = linSortByUploadTime;
    this.linearLayout = linearLayout;
    this.petRecyclerView = petRecyclerView;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.test = test;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvCopies = tvCopies;
    this.tvCreatePet = tvCreatePet;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvEmptyContent = tvEmptyContent;
    this.tvFilter = tvFilter;
    this.tvFilters = tvFilters;
    this.tvManagement = tvManagement;
    this.tvReportType = tvReportType;
    this.tvSave = tvSave;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectPet = tvSelectPet;
    this.tvToHome = tvToHome;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the DrawerLayout at the top of the tree, the view an activity would pass to
   * setContentView; it is the same object as drawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; this suits an activity that sets the result as its content view.
   */
  @NonNull
  public static ActivityCaseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static ActivityCaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so LayoutInflater returns the layout's own root instead
    // of the parent, while a non-null parent still supplies layout params for that root. Attaching
    // is done by hand afterwards so that bind always receives the DrawerLayout root.
    View root = inflater.inflate(R.layout.activity_case_file, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout params the inflater already
      // set from parent.
      parent.addView(root);
    }
    // If a required view is missing, bind throws here after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any root whose tree holds all the listed ids, such as one inflated elsewhere; the
   * root itself must be a DrawerLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityCaseFileBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block, and the success
    // path returns from inside it, so the code after the block runs only on failure. id is set
    // before each lookup so that, after a break, it names the view that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // missing only the first one in this order is reported, starting with btn_all.
      id = R.id.btn_all;
      // findChildViewById hands back the match already typed to the variable, so a view with this
      // id but another class fails with ClassCastException rather than with the missing-view
      // exception.
      ShapeRadioButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_cat;
      ShapeRadioButton btnCat = ViewBindings.findChildViewById(rootView, id);
      if (btnCat == null) {
        break missingId;
      }

      id = R.id.btn_dog;
      ShapeRadioButton btnDog = ViewBindings.findChildViewById(rootView, id);
      if (btnDog == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      ShapeCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      // This line is not a lookup, since the root itself is the drawer, so id is not updated here.
      // The cast runs after the first four lookups, so a root that is not a DrawerLayout and also
      // lacks btn_all still reports the missing id first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_case_files;
      ImageView ivCaseFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseFiles == null) {
        break missingId;
      }

      id = R.id.iv_case_files_logo;
      ImageView ivCaseFilesLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseFilesLogo == null) {
        break missingId;
      }

      id = R.id.iv_current_number_case_files;
      ImageView ivCurrentNumberCaseFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentNumberCaseFiles == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_dismiss_drawer_layout;
      ImageView ivDismissDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissDrawerLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_from_near_to_far;
      ImageView ivFromNearToFar = ViewBindings.findChildViewById(rootView, id);
      if (ivFromNearToFar == null) {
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

      id = R.id.iv_sort_by_upload_time;
      ImageView ivSortByUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSortByUploadTime == null) {
        break missingId;
      }

      id = R.id.layout_current_number_case_files;
      LinearLayout layoutCurrentNumberCaseFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentNumberCaseFiles == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      ShadowLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_upload_file;
      LinearLayout layoutUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadFile == null) {
        break missingId;
      }

      id = R.id.lin_case_time_sequence;
      ShapeLinearLayout linCaseTimeSequence = ViewBindings.findChildViewById(rootView, id);
      if (linCaseTimeSequence == null) {
        break missingId;
      }

      id = R.id.lin_from_far_to_near;
      ShapeLinearLayout linFromFarToNear = ViewBindings.findChildViewById(rootView, id);
      if (linFromFarToNear == null) {
        break missingId;
      }

      id = R.id.lin_from_near_to_far;
      ShapeLinearLayout linFromNearToFar = ViewBindings.findChildViewById(rootView, id);
      if (linFromNearToFar == null) {
        break missingId;
      }

      id = R.id.lin_sort_by_upload_time;
      ShapeLinearLayout linSortByUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (linSortByUploadTime == null) {
        break missingId;
      }

      // Id names here mix underscore and camel case (linearLayout, pet_recyclerView, radioGroup);
      // the R.id constants must match the layout's ids exactly as they are written there.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pet_recyclerView;
      RecyclerView petRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (petRecyclerView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      ShapeRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.test;
      LinearLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      CustomTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_copies;
      CustomTextView tvCopies = ViewBindings.findChildViewById(rootView, id);
      if (tvCopies == null) {
        break missingId;
      }

      id = R.id.tv_create_pet;
      CustomTextView tvCreatePet = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePet == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      CustomTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      CustomTextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      CustomTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_filters;
      CustomTextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tv_management;
      CustomTextView tvManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvManagement == null) {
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

      id = R.id.tv_select_all;
      CustomTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_pet;
      CustomTextView tvSelectPet = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPet == null) {
        break missingId;
      }

      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id resolved to a view of the expected
      // type.
      id = R.id.tv_upload;
      CustomTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Casting rootView again instead of reusing drawerLayout passes the same object twice, once
      // as rootView and once as drawerLayout.
      return new ActivityCaseFileBinding((DrawerLayout) rootView, btnAll, btnCat, btnDog,
          cbSelectAll, drawerLayout, ivBack, ivCaseFiles, ivCaseFilesLogo, ivCurrentNumberCaseFiles,
          ivDismiss, ivDismissDrawerLayout, ivEmpty, ivFromNearToFar, ivHealthAssessmentSelect,
          ivImageRecognitionSelect, ivSortByUploadTime, layoutCurrentNumberCaseFiles, layoutDelete,
          layoutEmpty, layoutUploadFile, linCaseTimeSequence, linFromFarToNear, linFromNearToFar,
          linSortByUploadTime, linearLayout, petRecyclerView, radioGroup, recyclerView,
          refreshLayout, test, tvCancel, tvClear, tvCopies, tvCreatePet, tvDelete, tvEmpty,
          tvEmptyContent, tvFilter, tvFilters, tvManagement, tvReportType, tvSave, tvSelectAll,
          tvSelectPet, tvToHome, tvUpload);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // package:type/entry, so a missing tv_upload is reported as app.welvovik:id/tv_upload.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required view fail at binding time, with the
    // missing id named, instead of failing later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
