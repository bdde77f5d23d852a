/*
 * Holds typed, final references to the views of the activity_motion_analysidetails layout, so
 * callers can reach them without their own lookups. There is one way to build it: either inflate
 * overload loads the layout and hands its root to bind. bind looks up 64 child ids in a fixed
 * order and passes the results, with the root cast to ConstraintLayout, to the private
 * constructor. If any child is absent, bind throws instead of returning, so a built object never
 * holds a null field. Nothing here changes a reference after construction, and no other state is
 * kept.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.HealthStatusIndicatorView;
import app.welvovik.widget.PetActivityChartView;
import app.welvovik.widget.ScoreGaugeView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, whose only requirement here is getRoot; every field is final and set
 * once, so one instance stays tied to the single view tree it was bound from.
 */
public final class ActivityMotionAnalysidetailsBinding implements ViewBinding {
    /**
     * The layout root, private and reached only through getRoot. It is the very object passed to
     * bind, narrowed to ConstraintLayout, so bind fails with ClassCastException for a root of any
     * other type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.active_duration_time_view. It shares the HealthStatusIndicatorView type
     * with sleepDurationTimeView, so swapping the two in the constructor call would still compile.
     */
    @NonNull
    public final HealthStatusIndicatorView activeDurationTimeView;

    @NonNull
    public final CustomTextView activeTime;

    /**
     * Found under R.id.activityChart, one of the few ids here written in camel case rather than
     * with underscores, along with guideLineVertical and scoreGauge. The resource name must match
     * exactly for bind to find it.
     */
    @NonNull
    public final PetActivityChartView activityChart;

    /**
     * A ConstraintLayout Guideline positions sibling views but draws nothing. bind still treats it
     * as required, so removing it from the layout makes bind throw even though nothing visible
     * changes.
     */
    @NonNull
    public final Guideline guideLineVertical;

    @NonNull
    public final ImageView ivActiveTime;

    @NonNull
    public final ImageView ivActiveValue;

    /**
     * ivBack and the other iv fields are plain ImageViews; bind checks only that a view of that
     * type exists under each id, not what image it shows.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFair;

    @NonNull
    public final ImageView ivHopCount;

    @NonNull
    public final ImageView ivNormal;

    @NonNull
    public final ImageView ivPetCareGuidance;

    @NonNull
    public final ImageView ivRestDuration;

    @NonNull
    public final ImageView ivRunningDuration;

    @NonNull
    public final ImageView ivSleepDuration;

    /**
     * ivTooLong and ivTooShort are separate ImageViews next to ivFair and ivNormal. This class
     * sets no image or visibility on any of them.
     */
    @NonNull
    public final ImageView ivTooLong;

    @NonNull
    public final ImageView ivTooShort;

    @NonNull
    public final ImageView ivWalkingDuration;

    /**
     * ShapeConstraintLayout and ShapeLinearLayout come from the com.hjq.shape library. bind
     * requires the view under each such id to be of exactly that type or a subclass, so changing
     * the tag in the layout to a plain ConstraintLayout or LinearLayout makes the lookup throw
     * ClassCastException.
     */
    @NonNull
    public final ShapeConstraintLayout layoutActive;

    @NonNull
    public final LinearLayout layoutActiveValue;

    @NonNull
    public final ConstraintLayout layoutDuration;

    @NonNull
    public final ShapeLinearLayout layoutFeedback;

    @NonNull
    public final ShapeConstraintLayout layoutHealthAssistant;

    @NonNull
    public final ShapeConstraintLayout layoutHopCount;

    @NonNull
    public final ShapeLinearLayout layoutRatingInfo;

    @NonNull
    public final ShapeConstraintLayout layoutRestDuration;

    @NonNull
    public final ShapeConstraintLayout layoutRunningDuration;

    @NonNull
    public final ShapeConstraintLayout layoutSleepChart;

    @NonNull
    public final LinearLayout layoutTime;

    @NonNull
    public final ShapeConstraintLayout layoutWalkingDuration;

    @NonNull
    public final ShapeLinearLayout layoutWeightDescription;

    /**
     * Found under R.id.refresh_layout. Like every other field it is searched for below the root,
     * so it cannot be the root view itself.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Found under R.id.scoreGauge. tvScore is a separate CustomTextView, and nothing in this class
     * links the two.
     */
    @NonNull
    public final ScoreGaugeView scoreGauge;

    @NonNull
    public final CustomTextView sleepDuration;

    /**
     * sleepDuration, sleepDurationTimeView and tvSleepDuration sit under three separate ids, and
     * bind requires each of them independently.
     */
    @NonNull
    public final HealthStatusIndicatorView sleepDurationTimeView;

    @NonNull
    public final CustomTextView tvActive;

    @NonNull
    public final CustomTextView tvActiveTime;

    @NonNull
    public final CustomTextView tvAlert;

    @NonNull
    public final CustomTextView tvDescription;

    @NonNull
    public final CustomTextView tvHealthConsultation;

    @NonNull
    public final CustomTextView tvHealthTips;

    @NonNull
    public final CustomTextView tvHopCount;

    @NonNull
    public final CustomTextView tvMaintenanceAdvice;

    @NonNull
    public final CustomTextView tvPetCareAdvice;

    @NonNull
    public final CustomTextView tvPetCareInstructor;

    /**
     * tvRestHour, tvRestHourText, tvRestMin and tvRestMinText form a set of four, and running and
     * walking repeat the same pattern. All twelve are CustomTextView, so their constructor
     * arguments can be swapped without a compile error.
     */
    @NonNull
    public final CustomTextView tvRestHour;

    @NonNull
    public final CustomTextView tvRestHourText;

    @NonNull
    public final CustomTextView tvRestMin;

    @NonNull
    public final CustomTextView tvRestMinText;

    @NonNull
    public final CustomTextView tvRunningHour;

    @NonNull
    public final CustomTextView tvRunningHourText;

    @NonNull
    public final CustomTextView tvRunningMin;

    @NonNull
    public final CustomTextView tvRunningMinText;

    @NonNull
    public final CustomTextView tvScore;

    @NonNull
    public final CustomTextView tvSleep;

    @NonNull
    public final CustomTextView tvSleepDuration;

    @NonNull
    public final CustomTextView tvStatusCn;

    @NonNull
    public final CustomTextView tvTime;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * The capital S in tvTodaySSleepDuration and tvYesterdaySRating mirrors the ids
     * tv_today_s_sleep_duration and tv_yesterday_s_rating: the s after an underscore becomes an
     * upper-case letter in the field name.
     */
    @NonNull
    public final CustomTextView tvTodaySSleepDuration;

    @NonNull
    public final CustomTextView tvWalkingHour;

    @NonNull
    public final CustomTextView tvWalkingHourText;

    @NonNull
    public final CustomTextView tvWalkingMin;

    @NonNull
    public final CustomTextView tvWalkingMinText;

    @NonNull
    public final CustomTextView tvYesterdaySRating;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument is
     * non-null. The constructor only stores references and checks nothing itself.
     */
    private ActivityMotionAnalysidetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull HealthStatusIndicatorView activeDurationTimeView,
            @NonNull CustomTextView activeTime, @NonNull PetActivityChartView activityChart,
            @NonNull Guideline guideLineVertical, @NonNull ImageView ivActiveTime,
            @NonNull ImageView ivActiveValue, @NonNull ImageView ivBack, @NonNull ImageView ivFair,
            @NonNull ImageView ivHopCount, @NonNull ImageView ivNormal,
            @NonNull ImageView ivPetCareGuidance, @NonNull ImageView ivRestDuration,
            @NonNull ImageView ivRunningDuration, @NonNull ImageView ivSleepDuration,
            @NonNull ImageView ivTooLong, @NonNull ImageView ivTooShort,
            @NonNull ImageView ivWalkingDuration, @NonNull ShapeConstraintLayout layoutActive,
            @NonNull LinearLayout layoutActiveValue, @NonNull ConstraintLayout layoutDuration,
            @NonNull ShapeLinearLayout layoutFeedback,
            @NonNull ShapeConstraintLayout layoutHealthAssistant,
            @NonNull ShapeConstraintLayout layoutHopCount,
            @NonNull ShapeLinearLayout layoutRatingInfo,
            @NonNull ShapeConstraintLayout layoutRestDuration,
            @NonNull ShapeConstraintLayout layoutRunningDuration,
            @NonNull ShapeConstraintLayout layoutSleepChart, @NonNull LinearLayout layoutTime,
            @NonNull ShapeConstraintLayout layoutWalkingDuration,
            @NonNull ShapeLinearLayout layoutWeightDescription,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ScoreGaugeView scoreGauge,
            @NonNull CustomTextView sleepDuration,
            @NonNull HealthStatusIndicatorView sleepDurationTimeView, @NonNull CustomTextView tvActive,
            @NonNull CustomTextView tvActiveTime, @NonNull CustomTextView tvAlert,
            @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvHealthConsultation,
            @NonNull CustomTextView tvHealthTips, @NonNull CustomTextView tvHopCount,
            @NonNull CustomTextView tvMaintenanceAdvice, @NonNull CustomTextView tvPetCareAdvice,
            @NonNull CustomTextView tvPetCareInstructor, @NonNull CustomTextView tvRestHour,
            @NonNull CustomTextView tvRestHourText, @NonNull CustomTextView tvRestMin,
            @NonNull CustomTextView tvRestMinText, @NonNull CustomTextView tvRunningHour,
            @NonNull CustomTextView tvRunningHourText, @NonNull CustomTextView tvRunningMin,
            @NonNull CustomTextView tvRunningMinText, @NonNull CustomTextView tvScore,
            @NonNull CustomTextView tvSleep, @NonNull CustomTextView tvSleepDuration,
            @NonNull CustomTextView tvStatusCn, @NonNull CustomTextView tvTime,
            @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTodaySSleepDuration,
            @NonNull CustomTextView tvWalkingHour, @NonNull CustomTextView tvWalkingHourText,
            @NonNull CustomTextView tvWalkingMin, @NonNull CustomTextView tvWalkingMinText,
            @NonNull CustomTextView tvYesterdaySRating) {
        // Arguments are matched by position, and many share the type CustomTextView or ImageView.
        // The order of this parameter list, these assignments and bind's call must stay aligned,
        // or a field silently points at the wrong view.
        this.rootView = rootView;
        this.activeDurationTimeView = activeDurationTimeView;
        this.activeTime = activeTime;
        this.activityChart = activityChart;
        this.guideLineVertical = guideLineVertical;
        this.ivActiveTime = ivActiveTime;
        this.ivActiveValue = ivActiveValue;
        this.ivBack = ivBack;
        this.ivFair = ivFair;
        this.ivHopCount = ivHopCount;
        this.ivNormal = ivNormal;
        this.ivPetCareGuidance = ivPetCareGuidance;
        this.ivRestDuration = ivRestDuration;
        this.ivRunningDuration = ivRunningDuration;
        this.ivSleepDuration = ivSleepDuration;
        this.ivTooLong = ivTooLong;
        this.ivTooShort = ivTooShort;
        this.ivWalkingDuration = ivWalkingDuration;
        this.layoutActive = layoutActive;
        this.layoutActiveValue = layoutActiveValue;
        this.layoutDuration = layoutDuration;
        this.layoutFeedback = layoutFeedback;
        this.layoutHealthAssistant = layoutHealthAssistant;
        this.layoutHopCount = layoutHopCount;
        this.layoutRatingInfo = layoutRatingInfo;
        this.layoutRestDuration = layoutRestDuration;
        this.layoutRunningDuration = layoutRunningDuration;
        this.layoutSleepChart = layoutSleepChart;
        this.layoutTime = layoutTime;
        this.layoutWalkingDuration = layoutWalkingDuration;
        this.layoutWeightDescription = layoutWeightDescription;
        this.refreshLayout = refreshLayout;
        this.scoreGauge = scoreGauge;
        this.sleepDuration = sleepDuration;
        this.sleepDurationTimeView = sleepDurationTimeView;
        this.tvActive = tvActive;
        this.tvActiveTime = tvActiveTime;
        this.tvAlert = tvAlert;
        this.tvDescription = tvDescription;
        this.tvHealthConsultation = tvHealthConsultation;
        this.tvHealthTips = tvHealthTips;
        this.tvHopCount = tvHopCount;
        this.tvMaintenanceAdvice = tvMaintenanceAdvice;
        this.tvPetCareAdvice = tvPetCareAdvice;
        this.tvPetCareInstructor = tvPetCareInstructor;
        this.tvRestHour = tvRestHour;
        this.tvRestHourText = tvRestHourText;
        this.tvRestMin = tvRestMin;
        this.tvRestMinText = tvRestMinText;
        this.tvRunningHour = tvRunningHour;
        this.tvRunningHourText = tvRunningHourText;
        this.tvRunningMin = tvRunningMin;
        this.tvRunningMinText = tvRunningMinText;
        this.tvScore = tvScore;
        this.tvSleep = tvSleep;
        this.tvSleepDuration = tvSleepDuration;
        this.tvStatusCn = tvStatusCn;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTodaySSleepDuration = tvTodaySSleepDuration;
        this.tvWalkingHour = tvWalkingHour;
        this.tvWalkingHourText = tvWalkingHourText;
        this.tvWalkingMin = tvWalkingMin;
        this.tvWalkingMinText = tvWalkingMinText;
        this.tvYesterdaySRating = tvYesterdaySRating;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout object on every call, the root of the tree that holds
        // every public field's view.
        return rootView;
    }

    /**
     * Passes a null parent and false. The inflated root is left unattached, and LayoutInflater
     * generates no LayoutParams for it from the root element's layout_ attributes.
     */
    @NonNull
    public static ActivityMotionAnalysidetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. A non-null parent is still used by
     * LayoutInflater to build the root's LayoutParams even when the root is not attached.
     */
    @NonNull
    public static ActivityMotionAnalysidetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater. With true, LayoutInflater returns the parent rather
        // than the new layout root, and bind would then search the parent and cast it to
        // ConstraintLayout. Attaching by hand afterwards keeps root pointing at the inflated
        // layout.
        View root = inflater.inflate(R.layout.activity_motion_analysidetails, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException
            // after the layout has already been inflated.
            parent.addView(root);
        }
        // The root is added to parent before bind runs, so if bind throws for a missing view, the
        // root stays attached to parent.
        return bind(root);
    }

    /**
     * Accepts any view, but succeeds only for a ConstraintLayout root whose descendants include
     * every required id with the expected type. It makes 64 lookups in a fixed order and stops at
     * the first failure.
     */
    @NonNull
    public static ActivityMotionAnalysidetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block has no normal exit. On success it returns from inside; each failed
        // lookup breaks out with id still holding the id just tried. So the code after the block
        // runs only on failure. The label shares the name missingId with the String below, which
        // Java allows because labels have their own namespace.
        missingId: {
            id = R.id.active_duration_time_view;
            // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup.
            // Otherwise it asks each child in turn for the id and returns the first match, so the
            // root's own id is never matched, and with duplicate ids the view under the earliest
            // child wins. The result is cast to the declared type at this assignment, so a view of
            // another class under this id throws ClassCastException instead of giving null.
            HealthStatusIndicatorView activeDurationTimeView = ViewBindings.findChildViewById(rootView, id);
            if (activeDurationTimeView == null) {
                break missingId;
            }

            id = R.id.active_time;
            CustomTextView activeTime = ViewBindings.findChildViewById(rootView, id);
            if (activeTime == null) {
                break missingId;
            }

            id = R.id.activityChart;
            PetActivityChartView activityChart = ViewBindings.findChildViewById(rootView, id);
            if (activityChart == null) {
                break missingId;
            }

            id = R.id.guideLineVertical;
            // A Guideline is found like any other child, because findChildViewById searches by id
            // and ignores what the view draws.
            Guideline guideLineVertical = ViewBindings.findChildViewById(rootView, id);
            if (guideLineVertical == null) {
                break missingId;
            }

            id = R.id.iv_active_time;
            ImageView ivActiveTime = ViewBindings.findChildViewById(rootView, id);
            if (ivActiveTime == null) {
                break missingId;
            }

            id = R.id.iv_active_value;
            ImageView ivActiveValue = ViewBindings.findChildViewById(rootView, id);
            if (ivActiveValue == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_fair;
            ImageView ivFair = ViewBindings.findChildViewById(rootView, id);
            if (ivFair == null) {
                break missingId;
            }

            id = R.id.iv_hop_count;
            ImageView ivHopCount = ViewBindings.findChildViewById(rootView, id);
            if (ivHopCount == null) {
                break missingId;
            }

            id = R.id.iv_normal;
            ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
            if (ivNormal == null) {
                break missingId;
            }

            id = R.id.iv_pet_care_guidance;
            ImageView ivPetCareGuidance = ViewBindings.findChildViewById(rootView, id);
            if (ivPetCareGuidance == null) {
                break missingId;
            }

            id = R.id.iv_rest_duration;
            ImageView ivRestDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivRestDuration == null) {
                break missingId;
            }

            id = R.id.iv_running_duration;
            ImageView ivRunningDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivRunningDuration == null) {
                break missingId;
            }

            id = R.id.iv_sleep_duration;
            ImageView ivSleepDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivSleepDuration == null) {
                break missingId;
            }

            id = R.id.iv_too_long;
            ImageView ivTooLong = ViewBindings.findChildViewById(rootView, id);
            if (ivTooLong == null) {
                break missingId;
            }

            id = R.id.iv_too_short;
            ImageView ivTooShort = ViewBindings.findChildViewById(rootView, id);
            if (ivTooShort == null) {
                break missingId;
            }

            id = R.id.iv_walking_duration;
            ImageView ivWalkingDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivWalkingDuration == null) {
                break missingId;
            }

            id = R.id.layout_active;
            ShapeConstraintLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
            if (layoutActive == null) {
                break missingId;
            }

            id = R.id.layout_active_value;
            LinearLayout layoutActiveValue = ViewBindings.findChildViewById(rootView, id);
            if (layoutActiveValue == null) {
                break missingId;
            }

            id = R.id.layout_duration;
            // Declared as a plain ConstraintLayout, unlike most layout fields. Any
            // ConstraintLayout subclass under layout_duration, including ShapeConstraintLayout,
            // therefore passes this step.
            ConstraintLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
            if (layoutDuration == null) {
                break missingId;
            }

            id = R.id.layout_feedback;
            ShapeLinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedback == null) {
                break missingId;
            }

            id = R.id.layout_health_assistant;
            ShapeConstraintLayout layoutHealthAssistant = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthAssistant == null) {
                break missingId;
            }

            id = R.id.layout_hop_count;
            ShapeConstraintLayout layoutHopCount = ViewBindings.findChildViewById(rootView, id);
            if (layoutHopCount == null) {
                break missingId;
            }

            id = R.id.layout_rating_info;
            ShapeLinearLayout layoutRatingInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutRatingInfo == null) {
                break missingId;
            }

            id = R.id.layout_rest_duration;
            ShapeConstraintLayout layoutRestDuration = ViewBindings.findChildViewById(rootView, id);
            if (layoutRestDuration == null) {
                break missingId;
            }

            id = R.id.layout_running_duration;
            ShapeConstraintLayout layoutRunningDuration = ViewBindings.findChildViewById(rootView, id);
            if (layoutRunningDuration == null) {
                break missingId;
            }

            id = R.id.layout_sleep_chart;
            ShapeConstraintLayout layoutSleepChart = ViewBindings.findChildViewById(rootView, id);
            if (layoutSleepChart == null) {
                break missingId;
            }

            id = R.id.layout_time;
            LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) {
                break missingId;
            }

            id = R.id.layout_walking_duration;
            ShapeConstraintLayout layoutWalkingDuration = ViewBindings.findChildViewById(rootView, id);
            if (layoutWalkingDuration == null) {
                break missingId;
            }

            id = R.id.layout_weight_description;
            ShapeLinearLayout layoutWeightDescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeightDescription == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // Each child's findViewById searches its whole subtree. Views nested inside this
            // refresh layout are still found by the later lookups, which run against rootView, not
            // against refreshLayout.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scoreGauge;
            ScoreGaugeView scoreGauge = ViewBindings.findChildViewById(rootView, id);
            if (scoreGauge == null) {
                break missingId;
            }

            id = R.id.sleep_duration;
            CustomTextView sleepDuration = ViewBindings.findChildViewById(rootView, id);
            if (sleepDuration == null) {
                break missingId;
            }

            id = R.id.sleep_duration_time_view;
            HealthStatusIndicatorView sleepDurationTimeView = ViewBindings.findChildViewById(rootView, id);
            if (sleepDurationTimeView == null) {
                break missingId;
            }

            id = R.id.tv_active;
            CustomTextView tvActive = ViewBindings.findChildViewById(rootView, id);
            if (tvActive == null) {
                break missingId;
            }

            id = R.id.tv_active_time;
            CustomTextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveTime == null) {
                break missingId;
            }

            // Example: if every view up to here exists but tv_alert does not, the lookup returns
            // null and the break leaves id equal to R.id.tv_alert. The exception message then ends
            // in id/tv_alert, and the views after it are never looked up.
            id = R.id.tv_alert;
            CustomTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvAlert == null) {
                break missingId;
            }

            id = R.id.tv_description;
            CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_health_consultation;
            CustomTextView tvHealthConsultation = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthConsultation == null) {
                break missingId;
            }

            id = R.id.tv_health_tips;
            CustomTextView tvHealthTips = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthTips == null) {
                break missingId;
            }

            id = R.id.tv_hop_count;
            CustomTextView tvHopCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHopCount == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_advice;
            CustomTextView tvMaintenanceAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenanceAdvice == null) {
                break missingId;
            }

            id = R.id.tv_pet_care_advice;
            CustomTextView tvPetCareAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvPetCareAdvice == null) {
                break missingId;
            }

            id = R.id.tv_pet_care_instructor;
            CustomTextView tvPetCareInstructor = ViewBindings.findChildViewById(rootView, id);
            if (tvPetCareInstructor == null) {
                break missingId;
            }

            id = R.id.tv_rest_hour;
            CustomTextView tvRestHour = ViewBindings.findChildViewById(rootView, id);
            if (tvRestHour == null) {
                break missingId;
            }

            id = R.id.tv_rest_hour_text;
            CustomTextView tvRestHourText = ViewBindings.findChildViewById(rootView, id);
            if (tvRestHourText == null) {
                break missingId;
            }

            id = R.id.tv_rest_min;
            CustomTextView tvRestMin = ViewBindings.findChildViewById(rootView, id);
            if (tvRestMin == null) {
                break missingId;
            }

            id = R.id.tv_rest_min_text;
            CustomTextView tvRestMinText = ViewBindings.findChildViewById(rootView, id);
            if (tvRestMinText == null) {
                break missingId;
            }

            id = R.id.tv_running_hour;
            CustomTextView tvRunningHour = ViewBindings.findChildViewById(rootView, id);
            if (tvRunningHour == null) {
                break missingId;
            }

            id = R.id.tv_running_hour_text;
            CustomTextView tvRunningHourText = ViewBindings.findChildViewById(rootView, id);
            if (tvRunningHourText == null) {
                break missingId;
            }

            id = R.id.tv_running_min;
            CustomTextView tvRunningMin = ViewBindings.findChildViewById(rootView, id);
            if (tvRunningMin == null) {
                break missingId;
            }

            id = R.id.tv_running_min_text;
            CustomTextView tvRunningMinText = ViewBindings.findChildViewById(rootView, id);
            if (tvRunningMinText == null) {
                break missingId;
            }

            id = R.id.tv_score;
            CustomTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_sleep;
            CustomTextView tvSleep = ViewBindings.findChildViewById(rootView, id);
            if (tvSleep == null) {
                break missingId;
            }

            id = R.id.tv_sleep_duration;
            CustomTextView tvSleepDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepDuration == null) {
                break missingId;
            }

            id = R.id.tv_status_cn;
            CustomTextView tvStatusCn = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusCn == null) {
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

            id = R.id.tv_walking_hour;
            CustomTextView tvWalkingHour = ViewBindings.findChildViewById(rootView, id);
            if (tvWalkingHour == null) {
                break missingId;
            }

            id = R.id.tv_walking_hour_text;
            CustomTextView tvWalkingHourText = ViewBindings.findChildViewById(rootView, id);
            if (tvWalkingHourText == null) {
                break missingId;
            }

            id = R.id.tv_walking_min;
            CustomTextView tvWalkingMin = ViewBindings.findChildViewById(rootView, id);
            if (tvWalkingMin == null) {
                break missingId;
            }

            id = R.id.tv_walking_min_text;
            CustomTextView tvWalkingMinText = ViewBindings.findChildViewById(rootView, id);
            if (tvWalkingMinText == null) {
                break missingId;
            }

            id = R.id.tv_yesterday_s_rating;
            // Last check. Reaching the return below means all 64 locals are non-null and correctly
            // typed, which meets the constructor's @NonNull parameters.
            CustomTextView tvYesterdaySRating = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdaySRating == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root of the wrong type is
            // therefore reported as ClassCastException, not as a missing view, and only once all
            // ids resolve.
            return new ActivityMotionAnalysidetailsBinding((ConstraintLayout) rootView,
                    activeDurationTimeView, activeTime, activityChart, guideLineVertical,
                    ivActiveTime, ivActiveValue, ivBack, ivFair, ivHopCount, ivNormal,
                    ivPetCareGuidance, ivRestDuration, ivRunningDuration, ivSleepDuration,
                    ivTooLong, ivTooShort, ivWalkingDuration, layoutActive, layoutActiveValue,
                    layoutDuration, layoutFeedback, layoutHealthAssistant, layoutHopCount,
                    layoutRatingInfo, layoutRestDuration, layoutRunningDuration, layoutSleepChart,
                    layoutTime, layoutWalkingDuration, layoutWeightDescription, refreshLayout,
                    scoreGauge, sleepDuration, sleepDurationTimeView, tvActive, tvActiveTime,
                    tvAlert, tvDescription, tvHealthConsultation, tvHealthTips, tvHopCount,
                    tvMaintenanceAdvice, tvPetCareAdvice, tvPetCareInstructor, tvRestHour,
                    tvRestHourText, tvRestMin, tvRestMinText, tvRunningHour, tvRunningHourText,
                    tvRunningMin, tvRunningMinText, tvScore, tvSleep, tvSleepDuration,
                    tvStatusCn, tvTime, tvTitle, tvTodaySSleepDuration, tvWalkingHour,
                    tvWalkingHourText, tvWalkingMin, tvWalkingMinText, tvYesterdaySRating);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view. Callers of either inflate overload see
        // the same exception, because both end in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
