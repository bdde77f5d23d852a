/*
 * Holds typed references to the views of the health-assessment layout, so code can reach each one
 * without its own findViewById call. Both inflate methods build the tree from
 * R.layout.activity_health_assessment and hand its root to bind. bind looks up every required
 * child, and only when all are present does it call the private constructor; otherwise it throws,
 * naming the first ID it could not find. After that the binding is fixed: every public field is
 * final and set once, and getRoot returns the ConstraintLayout that contains them.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * A finished instance means every listed view was present with a compatible type at bind time; the
 * references are not refreshed if the tree changes later.
 */
public final class ActivityHealthAssessmentBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose return type is narrowed from View
   * to ConstraintLayout, which saves callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSuspension1;

  @NonNull
  public final ImageView ivSuspension2;

  @NonNull
  public final ImageView ivSuspension3;

  @NonNull
  public final ImageView ivSuspension4;

  @NonNull
  public final ImageView ivSuspension5;

  @NonNull
  public final ImageView ivTestDimensions;

  @NonNull
  public final ImageView ivTestingPetHealth;

  @NonNull
  public final ConstraintLayout layoutIdentifyImmediately;

  @NonNull
  public final ShapeLinearLayout linPetInfo;

  @NonNull
  public final CustomTextView tvIdentifyImmediately;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvReportRecord;

  @NonNull
  public final CustomTextView tvUploadTips;

  /**
   * Private so that every instance comes from bind, which has already checked each argument; the
   * constructor itself stores the references without checking them.
   */
  private ActivityHealthAssessmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivChange,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSuspension1, @NonNull ImageView ivSuspension2,
      @NonNull ImageView ivSuspension3, @NonNull ImageView ivSuspension4,
      @NonNull ImageView ivSuspension5, @NonNull ImageView ivTestDimensions,
      @NonNull ImageView ivTestingPetHealth, @NonNull ConstraintLayout layoutIdentifyImmediately,
      @NonNull ShapeLinearLayout linPetInfo, @NonNull CustomTextView tvIdentifyImmediately,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvReportRecord,
      @NonNull CustomTextView tvUploadTips) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivLogo = ivLogo;
    this.ivSuspension1 = ivSuspension1;
    this.ivSuspension2 = ivSuspension2;
    this.ivSuspension3 = ivSuspension3;
    this.ivSuspension4 = ivSuspension4;
    this.ivSuspension5 = ivSuspension5;
    this.ivTestDimensions = ivTestDimensions;
    this.ivTestingPetHealth = ivTestingPetHealth;
    this.layoutIdentifyImmediately = layoutIdentifyImmediately;
    this.linPetInfo = linPetInfo;
    this.tvIdentifyImmediately = tvIdentifyImmediately;
    this.tvPetName = tvPetName;
    this.tvReportRecord = tvReportRecord;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped because there is no
    // parent to build LayoutParams from, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still supplies the root's LayoutParams,
    // and the inflater then returns the inflated root instead of parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_health_assessment, parent, false);
    // Attaching is done by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root remains inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHealthAssessmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a jump target: each failed lookup breaks out with id still holding
    // the ID just tried, which skips the return and falls through to the throw below.
    missingId: {
      // Lookups run in field order, so when several views are absent the earliest is named; with
      // iv_back and iv_logo both missing, the block stops at iv_back and never checks iv_logo.
      id = R.id.iv_avatar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null on no match; the generic result is cast to the local's type, so a view of another
      // class under this ID throws ClassCastException.
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_suspension_1;
      ImageView ivSuspension1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension1 == null) {
        break missingId;
      }

      id = R.id.iv_suspension_2;
      ImageView ivSuspension2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension2 == null) {
        break missingId;
      }

      id = R.id.iv_suspension_3;
      ImageView ivSuspension3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension3 == null) {
        break missingId;
      }

      id = R.id.iv_suspension_4;
      ImageView ivSuspension4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension4 == null) {
        break missingId;
      }

      id = R.id.iv_suspension_5;
      ImageView ivSuspension5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension5 == null) {
        break missingId;
      }

      id = R.id.iv_test_dimensions;
      ImageView ivTestDimensions = ViewBindings.findChildViewById(rootView, id);
      if (ivTestDimensions == null) {
        break missingId;
      }

      id = R.id.iv_testing_pet_health;
      ImageView ivTestingPetHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivTestingPetHealth == null) {
        break missingId;
      }

      id = R.id.layout_identify_immediately;
      ConstraintLayout layoutIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentifyImmediately == null) {
        break missingId;
      }

      id = R.id.lin_petInfo;
      ShapeLinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_identify_immediately;
      CustomTextView tvIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyImmediately == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_report_record;
      CustomTextView tvReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReportRecord == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      CustomTextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view message.
      return new ActivityHealthAssessmentBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          ivChange, ivLogo, ivSuspension1, ivSuspension2, ivSuspension3, ivSuspension4,
          ivSuspension5, ivTestDimensions, ivTestingPetHealth, layoutIdentifyImmediately,
          linPetInfo, tvIdentifyImmediately, tvPetName, tvReportRecord, tvUploadTips);
    }
    // This is reached only through break, so id is the first view not found. The name has the form
    // package:id/entry, for example app.welvovik:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
