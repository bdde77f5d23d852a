/*
 * Holds typed references to the twelve required children of the item_health_plan layout under a
 * ShapeConstraintLayout root: an AppImageView, a plain View with id line and ten CustomTextViews.
 * Callers either inflate the layout, optionally attaching it to a parent by hand, or pass an
 * existing root to bind. bind checks the ids in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names it; otherwise it fills every field with a non-null
 * view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemHealthPlanBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout, the type getRoot returns, because bind casts the given root to
   * it.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final CustomTextView tvCheckDetails;

  @NonNull
  public final CustomTextView tvGenerationTime;

  @NonNull
  public final CustomTextView tvGenerationTimeValue;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvProgramObjectives;

  @NonNull
  public final CustomTextView tvProgramObjectivesLabel;

  @NonNull
  public final CustomTextView tvSchedulePlan;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTargetCycle;

  @NonNull
  public final CustomTextView tvTargetCycleValue;

  /**
   * Instances come only from bind, which passes each view after its null check. Arguments are
   * matched by position, so swapping two CustomTextView arguments in bind's return statement would
   * silently swap the fields.
   */
  private ItemHealthPlanBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull View line, @NonNull CustomTextView tvCheckDetails,
      @NonNull CustomTextView tvGenerationTime, @NonNull CustomTextView tvGenerationTimeValue,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvProgramObjectives,
      @NonNull CustomTextView tvProgramObjectivesLabel, @NonNull CustomTextView tvSchedulePlan,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvTargetCycle,
      @NonNull CustomTextView tvTargetCycleValue) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.tvCheckDetails = tvCheckDetails;
    this.tvGenerationTime = tvGenerationTime;
    this.tvGenerationTimeValue = tvGenerationTimeValue;
    this.tvPetName = tvPetName;
    this.tvProgramObjectives = tvProgramObjectives;
    this.tvProgramObjectivesLabel = tvProgramObjectivesLabel;
    this.tvSchedulePlan = tvSchedulePlan;
    this.tvStatus = tvStatus;
    this.tvTargetCycle = tvTargetCycle;
    this.tvTargetCycleValue = tvTargetCycleValue;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_health_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order of the constructor parameters, and id is set before each one. If
    // tv_status and tv_pet_name were both missing, the break happens at tv_pet_name and the
    // message names it.
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      // A View-typed lookup accepts whatever class holds this id, so only its absence, not its
      // type, can fail here.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_check_details;
      CustomTextView tvCheckDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetails == null) {
        break missingId;
      }

      id = R.id.tv_generation_time;
      CustomTextView tvGenerationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerationTime == null) {
        break missingId;
      }

      id = R.id.tv_generation_time_value;
      CustomTextView tvGenerationTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerationTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_program_objectives;
      CustomTextView tvProgramObjectives = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramObjectives == null) {
        break missingId;
      }

      id = R.id.tv_program_objectives_label;
      CustomTextView tvProgramObjectivesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramObjectivesLabel == null) {
        break missingId;
      }

      id = R.id.tv_schedule_plan;
      CustomTextView tvSchedulePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulePlan == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_target_cycle;
      CustomTextView tvTargetCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCycle == null) {
        break missingId;
      }

      id = R.id.tv_target_cycle_value;
      CustomTextView tvTargetCycleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCycleValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ShapeConstraintLayout, even when all twelve children are found.
      return new ItemHealthPlanBinding((ShapeConstraintLayout) rootView, ivAvatar, line,
          tvCheckDetails, tvGenerationTime, tvGenerationTimeValue, tvPetName, tvProgramObjectives,
          tvProgramObjectivesLabel, tvSchedulePlan, tvStatus, tvTargetCycle, tvTargetCycleValue);
    }
    // Produces a name such as "app.welvovik:id/tv_pet_name" for the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so id is always the first required view whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
