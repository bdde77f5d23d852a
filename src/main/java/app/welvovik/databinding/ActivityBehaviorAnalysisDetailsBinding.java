/*
 * Gives typed, non-null references to the views of the behavior analysis details screen layout.
 * Either inflate method inflates that layout and hands its root to bind, which looks up every
 * required child by id in a fixed order and builds the binding only when all of them are found. If
 * any lookup comes back null, bind throws a NullPointerException naming the missing id's resource.
 * The root must be a ConstraintLayout, because bind casts it before passing it to the private
 * constructor, and getRoot later returns that same view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.StepBarChartView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, through the private constructor, so an existing binding always
 * holds every view it declares.
 */
public final class ActivityBehaviorAnalysisDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which satisfies the ViewBinding contract with the
     * narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is assigned once in the constructor from a lookup that bind has
     * already checked for null, so code holding a binding can use these fields without null
     * checks.
     */
    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSleepDuration;

    @NonNull
    public final ImageView ivTodayConsumption;

    @NonNull
    public final ImageView ivTodaySteps;

    @NonNull
    public final ShapeLinearLayout layoutFeedback;

    @NonNull
    public final ConstraintLayout layoutHealthAssistant;

    @NonNull
    public final ShapeConstraintLayout layoutSleepChart;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StepBarChartView stepBarChart;

    @NonNull
    public final CustomTextView tvAllSteps;

    @NonNull
    public final CustomTextView tvCalories;

    @NonNull
    public final CustomTextView tvCaloriesChange;

    @NonNull
    public final CustomTextView tvConsumption;

    @NonNull
    public final CustomTextView tvSportsSummary;

    @NonNull
    public final CustomTextView tvStepsChange;

    @NonNull
    public final CustomTextView tvTime;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvTodaySSleepDuration;

    @NonNull
    public final CustomTextView tvTodaySteps;

    @NonNull
    public final CustomTextView tvTotalDuration;

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent
     * and the caller must add it to a hierarchy before it is shown.
     */
    @NonNull
    public static ActivityBehaviorAnalysisDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBehaviorAnalysisDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, because LayoutInflater.inflate with attachToRoot true returns
        // the parent instead of the inflated root, and bind needs the layout's own root to search
        // it and cast it. Passing the parent still lets the root's layout params be built for that
        // parent.
        View root = inflater.inflate(R.layout.activity_behavior_analysis_details, parent, false);
        // Attaching is done by hand after inflation, which means parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attaching, so a missing view throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree that contains these ids, whether it was inflated here or earlier, as
     * long as its root is a ConstraintLayout.
     */
    @NonNull
    public static ActivityBehaviorAnalysisDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any break leaves this labeled block and skips the return, so control reaches the throw
        // below while id still holds the id that was just tried. For example, if center_guideline
        // is found but iv_back is not, id equals R.id.iv_back when the break runs and the
        // exception names that view.
        missingId: {
            id = R.id.center_guideline;
            // The generic return type is taken from the local variable's type, so a view that has
            // the right id but a different class fails with a ClassCastException at this
            // assignment rather than through the missing-id path.
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_sleep_duration;
            ImageView ivSleepDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivSleepDuration == null) {
                break missingId;
            }

            id = R.id.iv_today_consumption;
            ImageView ivTodayConsumption = ViewBindings.findChildViewById(rootView, id);
            if (ivTodayConsumption == null) {
                break missingId;
            }

            id = R.id.iv_today_steps;
            ImageView ivTodaySteps = ViewBindings.findChildViewById(rootView, id);
            if (ivTodaySteps == null) {
                break missingId;
            }

            id = R.id.layout_feedback;
            ShapeLinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedback == null) {
                break missingId;
            }

            id = R.id.layout_health_assistant;
            ConstraintLayout layoutHealthAssistant = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthAssistant == null) {
                break missingId;
            }

            id = R.id.layout_sleep_chart;
            ShapeConstraintLayout layoutSleepChart = ViewBindings.findChildViewById(rootView, id);
            if (layoutSleepChart == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.stepBarChart;
            StepBarChartView stepBarChart = ViewBindings.findChildViewById(rootView, id);
            if (stepBarChart == null) {
                break missingId;
            }

            id = R.id.tv_all_steps;
            CustomTextView tvAllSteps = ViewBindings.findChildViewById(rootView, id);
            if (tvAllSteps == null) {
                break missingId;
            }

            id = R.id.tv_calories;
            CustomTextView tvCalories = ViewBindings.findChildViewById(rootView, id);
            if (tvCalories == null) {
                break missingId;
            }

            id = R.id.tv_calories_change;
            CustomTextView tvCaloriesChange = ViewBindings.findChildViewById(rootView, id);
            if (tvCaloriesChange == null) {
                break missingId;
            }

            id = R.id.tv_consumption;
            CustomTextView tvConsumption = ViewBindings.findChildViewById(rootView, id);
            if (tvConsumption == null) {
                break missingId;
            }

            id = R.id.tv_sports_summary;
            CustomTextView tvSportsSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSportsSummary == null) {
                break missingId;
            }

            id = R.id.tv_steps_change;
            CustomTextView tvStepsChange = ViewBindings.findChildViewById(rootView, id);
            if (tvStepsChange == null) {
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

            id = R.id.tv_today_s_sleep_duration;
            CustomTextView tvTodaySSleepDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTodaySSleepDuration == null) {
                break missingId;
            }

            id = R.id.tv_today_steps;
            CustomTextView tvTodaySteps = ViewBindings.findChildViewById(rootView, id);
            if (tvTodaySteps == null) {
                break missingId;
            }

            id = R.id.tv_total_duration;
            CustomTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups succeed, so a root of another type
            // fails with a ClassCastException rather than the missing-view exception.
            return new ActivityBehaviorAnalysisDetailsBinding((ConstraintLayout) rootView, centerGuideline,
                    ivBack, ivSleepDuration, ivTodayConsumption, ivTodaySteps, layoutFeedback, layoutHealthAssistant,
                    layoutSleepChart, refreshLayout, stepBarChart, tvAllSteps, tvCalories, tvCaloriesChange,
                    tvConsumption, tvSportsSummary, tvStepsChange, tvTime, tvTitle, tvTodaySSleepDuration,
                    tvTodaySteps, tvTotalDuration);
        }
        // Reached only through a break, so id is always the single lookup that failed.
        // getResourceName gives the full "package:type/entry" name, which is easier to trace than
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Using NullPointerException signals that a view the layout must contain was not there,
        // which happens when the layout and this class disagree.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Arguments are matched by position, and many share the CustomTextView type, so swapping two
     * in the call from bind would still compile while wiring fields to the wrong views.
     */
    private ActivityBehaviorAnalysisDetailsBinding(@NonNull ConstraintLayout rootView,
          @NonNull Guideline centerGuideline, @NonNull ImageView ivBack, @NonNull ImageView ivSleepDuration,
          @NonNull ImageView ivTodayConsumption, @NonNull ImageView ivTodaySteps,
          @NonNull ShapeLinearLayout layoutFeedback, @NonNull ConstraintLayout layoutHealthAssistant,
          @NonNull ShapeConstraintLayout layoutSleepChart, @NonNull SmartRefreshLayout refreshLayout,
          @NonNull StepBarChartView stepBarChart, @NonNull CustomTextView tvAllSteps,
          @NonNull CustomTextView tvCalories, @NonNull CustomTextView tvCaloriesChange,
          @NonNull CustomTextView tvConsumption, @NonNull CustomTextView tvSportsSummary,
          @NonNull CustomTextView tvStepsChange, @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle,
          @NonNull CustomTextView tvTodaySSleepDuration, @NonNull CustomTextView tvTodaySteps,
          @NonNull CustomTextView tvTotalDuration) {
        // Each parameter is stored in the field of the same name, and the constructor assumes the
        // arguments are already non-null because bind checked them.
        this.rootView = rootView;
        this.centerGuideline = centerGuideline;
        this.ivBack = ivBack;
        this.ivSleepDuration = ivSleepDuration;
        this.ivTodayConsumption = ivTodayConsumption;
        this.ivTodaySteps = ivTodaySteps;
        this.layoutFeedback = layoutFeedback;
        this.layoutHealthAssistant = layoutHealthAssistant;
        this.layoutSleepChart = layoutSleepChart;
        this.refreshLayout = refreshLayout;
        this.stepBarChart = stepBarChart;
        this.tvAllSteps = tvAllSteps;
        this.tvCalories = tvCalories;
        this.tvCaloriesChange = tvCaloriesChange;
        this.tvConsumption = tvConsumption;
        this.tvSportsSummary = tvSportsSummary;
        this.tvStepsChange = tvStepsChange;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTodaySSleepDuration = tvTodaySSleepDuration;
        this.tvTodaySteps = tvTodaySteps;
        this.tvTotalDuration = tvTotalDuration;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, so adding it to a hierarchy or reading its
        // state acts on the views this binding refers to.
        return rootView;
    }
}
