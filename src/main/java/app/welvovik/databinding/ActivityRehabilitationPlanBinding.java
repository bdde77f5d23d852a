/*
 * Wraps an inflated activity_rehabilitation_plan layout in one object that holds typed references
 * to the root ConstraintLayout and thirty-five of its descendant views. Either inflate overload
 * creates the view tree and passes it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up every required id in a fixed order, then either builds the
 * object through the private constructor or throws, naming the first id it could not find. After
 * construction every field is final, so a binding always points at the same views it was built
 * with.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.necer.calendar.NCalendar;

/**
 * Implements ViewBinding so getRoot returns the layout root. Instances come only from bind,
 * because the constructor is private, so every public field is known to be non-null when a caller
 * receives the object.
 */
public final class ActivityRehabilitationPlanBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the supplied root to ConstraintLayout, so a
   * layout whose root is some other type fails with a ClassCastException, and only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView basicInfoList;

  /**
   * The calendar widget from the com.necer library, bound under the calendar id.
   */
  @NonNull
  public final NCalendar calendar;

  /**
   * Distinct from tvDiseaseAttention further down: this field comes from the disease_attention id,
   * the other from tv_disease_attention, so the two refer to separate views.
   */
  @NonNull
  public final CustomTextView diseaseAttention;

  @NonNull
  public final ImageView ivAgentAvatar;

  /**
   * Declared as AppImageView rather than ImageView. bind's lookup is generic and takes its type
   * from this declaration, so if the view with iv_avatar is not an AppImageView, bind throws a
   * ClassCastException at that assignment.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ShapeLinearLayout layoutBasicInfo;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ShapeLinearLayout layoutDiseaseAttention;

  @NonNull
  public final ShapeLinearLayout layoutManagementObjectives;

  @NonNull
  public final FrameLayout layoutNext;

  @NonNull
  public final FrameLayout layoutPrevious;

  @NonNull
  public final ShapeLinearLayout layoutProjectOverview;

  @NonNull
  public final ShapeConstraintLayout layoutSchedule;

  /**
   * Typed as plain View, so any view class carrying the line1 id satisfies the binding.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView managementObjectivesList;

  @NonNull
  public final AppCompatTextView tvAgentDetail;

  @NonNull
  public final AppCompatTextView tvAgentName;

  @NonNull
  public final CustomTextView tvBasicInfo;

  @NonNull
  public final CustomTextView tvCompletionRate;

  @NonNull
  public final CustomTextView tvDataTime;

  @NonNull
  public final CustomTextView tvDay;

  @NonNull
  public final CustomTextView tvDiseaseAttention;

  @NonNull
  public final CustomTextView tvEvent;

  @NonNull
  public final CustomTextView tvManagementObjectives;

  @NonNull
  public final AppCompatTextView tvPetDetail;

  @NonNull
  public final AppCompatTextView tvPetName;

  @NonNull
  public final CustomTextView tvProjectOverview;

  @NonNull
  public final CustomTextView tvSchedule;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvViewManagementDialogue;

  /**
   * Runs no checks of its own and relies on bind, which null-checks every argument before the
   * call. Any new view must be added here, to the field list and to bind in the same position of
   * the argument order.
   */
  private ActivityRehabilitationPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView basicInfoList, @NonNull NCalendar calendar,
      @NonNull CustomTextView diseaseAttention, @NonNull ImageView ivAgentAvatar,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ShapeLinearLayout layoutBasicInfo,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull ShapeLinearLayout layoutDiseaseAttention,
      @NonNull ShapeLinearLayout layoutManagementObjectives, @NonNull FrameLayout layoutNext,
      @NonNull FrameLayout layoutPrevious, @NonNull ShapeLinearLayout layoutProjectOverview,
      @NonNull ShapeConstraintLayout layoutSchedule, @NonNull View line1,
      @NonNull RecyclerView managementObjectivesList, @NonNull AppCompatTextView tvAgentDetail,
      @NonNull AppCompatTextView tvAgentName, @NonNull CustomTextView tvBasicInfo,
      @NonNull CustomTextView tvCompletionRate, @NonNull CustomTextView tvDataTime,
      @NonNull CustomTextView tvDay, @NonNull CustomTextView tvDiseaseAttention,
      @NonNull CustomTextView tvEvent, @NonNull CustomTextView tvManagementObjectives,
      @NonNull AppCompatTextView tvPetDetail, @NonNull AppCompatTextView tvPetName,
      @NonNull CustomTextView tvProjectOverview, @NonNull CustomTextView tvSchedule,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvViewManagementDialogue) {
    this.rootView = rootView;
    this.basicInfoList = basicInfoList;
    this.calendar = calendar;
    this.diseaseAttention = diseaseAttention;
    this.ivAgentAvatar = ivAgentAvatar;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.layoutBasicInfo = layoutBasicInfo;
    this.layoutBottom = layoutBottom;
    this.layoutDiseaseAttention = layoutDiseaseAttention;
    this.layoutManagementObjectives = layoutManagementObjectives;
    this.layoutNext = layoutNext;
    this.layoutPrevious = layoutPrevious;
    this.layoutProjectOverview = layoutProjectOverview;
    this.layoutSchedule = layoutSchedule;
    this.line1 = line1;
    this.managementObjectivesList = managementObjectivesList;
    this.tvAgentDetail = tvAgentDetail;
    this.tvAgentName = tvAgentName;
    this.tvBasicInfo = tvBasicInfo;
    this.tvCompletionRate = tvCompletionRate;
    this.tvDataTime = tvDataTime;
    this.tvDay = tvDay;
    this.tvDiseaseAttention = tvDiseaseAttention;
    this.tvEvent = tvEvent;
    this.tvManagementObjectives = tvManagementObjectives;
    this.tvPetDetail = tvPetDetail;
    this.tvPetName = tvPetName;
    this.tvProjectOverview = tvProjectOverview;
    this.tvSchedule = tvSchedule;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewManagementDialogue = tvViewManagementDialogue;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout parameters from XML are not
   * resolved against any parent, as LayoutInflater does with a null root.
   */
  @NonNull
  public static ActivityRehabilitationPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRehabilitationPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards. Passing parent still
    // lets the inflater build layout params suited to it. If attachToParent is true, parent must
    // be non-null, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_rehabilitation_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns a fully bound object or throws, and never returns null. When the lookup fails after
    // addView, the inflated root stays attached to parent.
    return bind(root);
  }

  /**
   * Checks each required id against rootView in declaration order. rootView must be the root of
   * this layout or an equivalent tree, because the ids are looked up below it and the root is cast
   * to ConstraintLayout.
   */
  @NonNull
  public static ActivityRehabilitationPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view leaves the block and is reported by that id.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path below. When several views are missing, only the first in this order is reported.
    // For example, if both iv_back and tv_title are absent, the loop stops at iv_back and the
    // message names iv_back.
    missingId: {
      id = R.id.basic_info_list;
      // The lookup searches rootView's descendants, and its type parameter is inferred from the
      // variable. A missing id yields null and a view of the wrong class yields a
      // ClassCastException here, so the two failure modes surface differently.
      RecyclerView basicInfoList = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoList == null) {
        break missingId;
      }

      id = R.id.calendar;
      NCalendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.disease_attention;
      CustomTextView diseaseAttention = ViewBindings.findChildViewById(rootView, id);
      if (diseaseAttention == null) {
        break missingId;
      }

      id = R.id.iv_agent_avatar;
      ImageView ivAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentAvatar == null) {
        break missingId;
      }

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

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.layout_basic_info;
      ShapeLinearLayout layoutBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicInfo == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_disease_attention;
      ShapeLinearLayout layoutDiseaseAttention = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiseaseAttention == null) {
        break missingId;
      }

      id = R.id.layout_management_objectives;
      ShapeLinearLayout layoutManagementObjectives = ViewBindings.findChildViewById(rootView, id);
      if (layoutManagementObjectives == null) {
        break missingId;
      }

      id = R.id.layout_next;
      FrameLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layout_previous;
      FrameLayout layoutPrevious = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrevious == null) {
        break missingId;
      }

      id = R.id.layout_project_overview;
      ShapeLinearLayout layoutProjectOverview = ViewBindings.findChildViewById(rootView, id);
      if (layoutProjectOverview == null) {
        break missingId;
      }

      id = R.id.layout_schedule;
      ShapeConstraintLayout layoutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchedule == null) {
        break missingId;
      }

      // A plain View lookup, so this check can fail only on absence, never on type.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.management_objectives_list;
      RecyclerView managementObjectivesList = ViewBindings.findChildViewById(rootView, id);
      if (managementObjectivesList == null) {
        break missingId;
      }

      id = R.id.tv_agent_detail;
      AppCompatTextView tvAgentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentDetail == null) {
        break missingId;
      }

      id = R.id.tv_agent_name;
      AppCompatTextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tv_basic_info;
      CustomTextView tvBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicInfo == null) {
        break missingId;
      }

      id = R.id.tv_completion_rate;
      CustomTextView tvCompletionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionRate == null) {
        break missingId;
      }

      id = R.id.tv_data_time;
      CustomTextView tvDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTime == null) {
        break missingId;
      }

      id = R.id.tv_day;
      CustomTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_disease_attention;
      CustomTextView tvDiseaseAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvDiseaseAttention == null) {
        break missingId;
      }

      id = R.id.tv_event;
      CustomTextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_management_objectives;
      CustomTextView tvManagementObjectives = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementObjectives == null) {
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

      id = R.id.tv_project_overview;
      CustomTextView tvProjectOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectOverview == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      CustomTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all thirty-five were found, so
      // the constructor's non-null contract holds.
      id = R.id.tv_view_management_dialogue;
      CustomTextView tvViewManagementDialogue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewManagementDialogue == null) {
        break missingId;
      }

      // The cast is the only check on the root's type, and it happens after all child lookups. A
      // non-ConstraintLayout root therefore throws a ClassCastException rather than the
      // missing-view error.
      return new ActivityRehabilitationPlanBinding((ConstraintLayout) rootView, basicInfoList,
          calendar, diseaseAttention, ivAgentAvatar, ivAvatar, ivBack, ivNext, ivPrevious,
          layoutBasicInfo, layoutBottom, layoutDiseaseAttention, layoutManagementObjectives,
          layoutNext, layoutPrevious, layoutProjectOverview, layoutSchedule, line1,
          managementObjectivesList, tvAgentDetail, tvAgentName, tvBasicInfo, tvCompletionRate,
          tvDataTime, tvDay, tvDiseaseAttention, tvEvent, tvManagementObjectives, tvPetDetail,
          tvPetName, tvProjectOverview, tvSchedule, tvStatus, tvTime, tvTitle,
          tvViewManagementDialogue);
    }
    // The local String reuses the label's name, which Java allows because labels have their own
    // namespace. getResourceName turns the numeric id into a readable package:type/entry name, and
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException with the readable name, for example "Missing required view
    // with ID: " followed by the iv_back resource name, instead of returning a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
