/*
 * Gives typed access to the fourteen required views of the personality test layout, among them an
 * AppImageView, several plain ImageViews, a nested ConstraintLayout, a ShapeLinearLayout and five
 * CustomTextViews. The inflate overloads build the tree from R.layout.activity_personality_test
 * and hand the root to bind. bind looks up each child by ID in field order and passes them all to
 * the private constructor. If any view is missing, no binding is returned and the exception names
 * the first absent ID.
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

public final class ActivityPersonalityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, assigned once from bind with a non-null view, so it stays valid
   * for as long as the binding is held.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivPersonalityTest;

  @NonNull
  public final ImageView ivSuspension1;

  @NonNull
  public final ImageView ivSuspension2;

  @NonNull
  public final ImageView ivSuspension3;

  @NonNull
  public final ConstraintLayout layoutIdentifyImmediately;

  @NonNull
  public final ShapeLinearLayout linPetInfo;

  @NonNull
  public final CustomTextView tvIdentifyImmediately;

  @NonNull
  public final CustomTextView tvPersonality;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvReportRecord;

  @NonNull
  public final CustomTextView tvUploadTips;

  /**
   * Private so that bind is the only way to create an instance, which ensures each argument is a
   * view that was actually found under rootView.
   */
  private ActivityPersonalityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivChange,
      @NonNull ImageView ivPersonalityTest, @NonNull ImageView ivSuspension1,
      @NonNull ImageView ivSuspension2, @NonNull ImageView ivSuspension3,
      @NonNull ConstraintLayout layoutIdentifyImmediately, @NonNull ShapeLinearLayout linPetInfo,
      @NonNull CustomTextView tvIdentifyImmediately, @NonNull CustomTextView tvPersonality,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvReportRecord,
      @NonNull CustomTextView tvUploadTips) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivPersonalityTest = ivPersonalityTest;
    this.ivSuspension1 = ivSuspension1;
    this.ivSuspension2 = ivSuspension2;
    this.ivSuspension3 = ivSuspension3;
    this.layoutIdentifyImmediately = layoutIdentifyImmediately;
    this.linPetInfo = linPetInfo;
    this.tvIdentifyImmediately = tvIdentifyImmediately;
    this.tvPersonality = tvPersonality;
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
  public static ActivityPersonalityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no parent layout params are applied to the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the returned view is the inflated root. When
    // the caller asked for attachment, the root is added to parent afterwards, which then must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_personality_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return to the exception code, with id holding the ID that
    // failed. For example, if iv_avatar through iv_suspension_3 are found but
    // layout_identify_immediately is not, id ends as R.id.layout_identify_immediately and the
    // remaining six lookups never run.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById is generic, so the result is cast to the declared variable type at
      // assignment; a view with this ID of an incompatible class would throw ClassCastException
      // here rather than return null.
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

      id = R.id.iv_personality_test;
      ImageView ivPersonalityTest = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalityTest == null) {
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

      id = R.id.layout_identify_immediately;
      ConstraintLayout layoutIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentifyImmediately == null) {
        break missingId;
      }

      // IDs such as lin_petInfo and tv_petName use mixed case, and the R.id names must match the
      // layout exactly, so renaming one in the layout requires renaming it here.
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

      id = R.id.tv_personality;
      CustomTextView tvPersonality = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonality == null) {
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

      // Reached only after all fourteen views were found; the root is cast to ConstraintLayout,
      // which fails if the layout's top element is another type.
      return new ActivityPersonalityTestBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          ivChange, ivPersonalityTest, ivSuspension1, ivSuspension2, ivSuspension3,
          layoutIdentifyImmediately, linPetInfo, tvIdentifyImmediately, tvPersonality, tvPetName,
          tvReportRecord, tvUploadTips);
    }
    // Converts the failed ID to its resource name so the thrown message identifies the view, for
    // example ending in id/tv_upload_tips when that is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
