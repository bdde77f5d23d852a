/*
 * Binds the views of the rehabilitation-plan layout to typed fields, so screen code reaches them
 * without repeated lookups. Both inflate overloads inflate the layout and end in bind; bind can
 * also be given a root that was already inflated. bind looks up each of the seventeen required
 * child ids in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws, naming the first id that was missing. All fields are final and are set once in the
 * private constructor, so one binding holds the views of a single inflated tree.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomShapeEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityGenerateRehabilitationPlanBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once an instance exists, because bind calls the
   * constructor only after every lookup has returned a view.
   */
  @NonNull
  public final CustomShapeEditText etHealthHistory;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppImageView ivPetAvatar;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutRehabilitation;

  @NonNull
  public final ShapeLinearLayout layoutStartGenerate;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CustomTextView tvDiagnosedDisease;

  @NonNull
  public final CustomTextView tvDiagnosisDate;

  @NonNull
  public final CustomTextView tvHealthManagementExpert;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvPetRehabilitationPlanning;

  @NonNull
  public final CustomTextView tvRegenerate;

  @NonNull
  public final CustomTextView tvRehabilitationGoals;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvTreatmentOptions;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityGenerateRehabilitationPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomShapeEditText etHealthHistory, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull AppImageView ivPetAvatar,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout layoutRehabilitation,
      @NonNull ShapeLinearLayout layoutStartGenerate, @NonNull LinearLayout mainLayout,
      @NonNull CustomTextView tvDiagnosedDisease, @NonNull CustomTextView tvDiagnosisDate,
      @NonNull CustomTextView tvHealthManagementExpert, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvPetRehabilitationPlanning, @NonNull CustomTextView tvRegenerate,
      @NonNull CustomTextView tvRehabilitationGoals, @NonNull CustomTextView tvSubmit,
      @NonNull CustomTextView tvTreatmentOptions) {
    this.rootView = rootView;
    this.etHealthHistory = etHealthHistory;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivPetAvatar = ivPetAvatar;
    this.layoutBottom = layoutBottom;
    this.layoutRehabilitation = layoutRehabilitation;
    this.layoutStartGenerate = layoutStartGenerate;
    this.mainLayout = mainLayout;
    this.tvDiagnosedDisease = tvDiagnosedDisease;
    this.tvDiagnosisDate = tvDiagnosisDate;
    this.tvHealthManagementExpert = tvHealthManagementExpert;
    this.tvPetName = tvPetName;
    this.tvPetRehabilitationPlanning = tvPetRehabilitationPlanning;
    this.tvRegenerate = tvRegenerate;
    this.tvRehabilitationGoals = tvRehabilitationGoals;
    this.tvSubmit = tvSubmit;
    this.tvTreatmentOptions = tvTreatmentOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityGenerateRehabilitationPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRehabilitationPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and the view is added by hand afterwards.
    // This keeps the returned value as the layout's own root rather than the parent, which is the
    // view bind needs. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_generate_rehabilitation_plan, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateRehabilitationPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break, id still names the view that was
    // not found. findChildViewById searches below the root, among its children.
    missingId: {
      id = R.id.et_health_history;
      CustomShapeEditText etHealthHistory = ViewBindings.findChildViewById(rootView, id);
      if (etHealthHistory == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pet_avatar;
      AppImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_rehabilitation;
      LinearLayout layoutRehabilitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRehabilitation == null) {
        break missingId;
      }

      id = R.id.layout_start_generate;
      ShapeLinearLayout layoutStartGenerate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartGenerate == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_diagnosed_disease;
      CustomTextView tvDiagnosedDisease = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosedDisease == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_date;
      CustomTextView tvDiagnosisDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisDate == null) {
        break missingId;
      }

      id = R.id.tv_health_management_expert;
      CustomTextView tvHealthManagementExpert = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthManagementExpert == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_rehabilitation_planning;
      CustomTextView tvPetRehabilitationPlanning = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRehabilitationPlanning == null) {
        break missingId;
      }

      id = R.id.tv_regenerate;
      CustomTextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegenerate == null) {
        break missingId;
      }

      id = R.id.tv_rehabilitation_goals;
      CustomTextView tvRehabilitationGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvRehabilitationGoals == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_treatment_options;
      CustomTextView tvTreatmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvTreatmentOptions == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The order of the arguments must match
      // the parameter order of the constructor.
      return new ActivityGenerateRehabilitationPlanBinding((ConstraintLayout) rootView,
          etHealthHistory, ivAvatar, ivBack, ivPetAvatar, layoutBottom, layoutRehabilitation,
          layoutStartGenerate, mainLayout, tvDiagnosedDisease, tvDiagnosisDate,
          tvHealthManagementExpert, tvPetName, tvPetRehabilitationPlanning, tvRegenerate,
          tvRehabilitationGoals, tvSubmit, tvTreatmentOptions);
    }
    // getResourceName returns the full resource name, which makes the message readable. For
    // example, if both iv_back and tv_submit are absent, the message names iv_back, because it is
    // checked third and the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding fails here, during bind, instead of leaving a null
    // field that would fail later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
