/*
 * Collects typed references to the views of the health assessment report layout, looked up once so
 * screen code can use them as plain fields. There are two ways in: the inflate overloads build the
 * hierarchy from R.layout.activity_health_assessment_report and pass its root to bind, or bind is
 * called directly on a view inflated elsewhere. bind checks the ids one at a time in a fixed order
 * and reaches the private constructor only when every lookup succeeded. As a result, an instance
 * exists only with all its fields set. Apart from those final fields the class keeps no state.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.ScoreProgressView;
import app.welvovik.widget.SectorProgressView;
import app.welvovik.widget.WeightChart;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

/**
 * 健康评测报告页面的视图绑定
 */
public final class ActivityHealthAssessmentReportBinding implements ViewBinding {

    /**
     * Kept private and returned through getRoot. It holds the exact view that bind received, cast
     * to ConstraintLayout, so it is the root of the searched hierarchy and is not one of the
     * looked-up children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, unlike the other fields, so the layout may put any View subclass
     * under btn_consultation without breaking bind. The price is that callers who need subclass
     * methods must cast it themselves.
     */
    @NonNull
    public final View btnConsultation;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ScoreProgressView cleaningAndMaintenanceBar;

    /**
     * Bound to R.id.daily_care. This is a separate view from tvDailyCare, which comes from
     * R.id.tv_dailyCare, and both ids must be present. Mixing up the two fields compiles without
     * error because both are CustomTextView.
     */
    @NonNull
    public final CustomTextView dailyCare;

    @NonNull
    public final ScoreProgressView dailyExerciseBar;

    @NonNull
    public final ScoreProgressView dietaryManagementBar;

    /**
     * Comes from R.id.health_advice and is distinct from tvHealthAdvice (R.id.tv_health_advice).
     * The same doubled naming shows up for living environment, report number and report time, so
     * check which id a field maps to before editing it.
     */
    @NonNull
    public final CustomTextView healthAdvice;

    @NonNull
    public final ScoreProgressView healthStatusBar;

    @NonNull
    public final ImageView ivAssessmentReport;

    /**
     * Typed as AppImageView rather than ImageView. The view under iv_avatar must therefore be that
     * class or one of its subclasses. If the layout declares a plain ImageView there, the typed
     * assignment in bind fails with a ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final AppImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBehaviorConnect;

    @NonNull
    public final ImageView ivConsultation;

    @NonNull
    public final ImageView ivDailyCare;

    @NonNull
    public final ImageView ivDataSource;

    @NonNull
    public final ImageView ivDietaryNutrition;

    @NonNull
    public final ImageView ivEvaluationConclusion;

    @NonNull
    public final ImageView ivExerciseRecommendations;

    @NonNull
    public final ImageView ivHealthAdvice;

    @NonNull
    public final ImageView ivLightBulb;

    @NonNull
    public final ImageView ivLivingEnvironment;

    @NonNull
    public final ImageView ivPetCareGuidance;

    /**
     * layoutAvatar is a ShapeFrameLayout. The other card-like sections are mostly
     * ShapeConstraintLayout, so changing a section's root element in the XML means changing its
     * field type, constructor parameter and bind local together.
     */
    @NonNull
    public final ShapeFrameLayout layoutAvatar;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final ShapeConstraintLayout layoutDailyCare;

    @NonNull
    public final ShapeConstraintLayout layoutDietaryNutrition;

    @NonNull
    public final ShapeConstraintLayout layoutEvaluationConclusion;

    @NonNull
    public final ShapeConstraintLayout layoutEvaluationDetails;

    @NonNull
    public final ShapeConstraintLayout layoutExerciseRecommendations;

    @NonNull
    public final ShapeConstraintLayout layoutHealthAdvice;

    @NonNull
    public final ShapeConstraintLayout layoutImprovementSuggestions;

    @NonNull
    public final ShapeConstraintLayout layoutLivingEnvironment;

    /**
     * layoutOverallScore is the one section container typed as plain ConstraintLayout, not
     * ShapeConstraintLayout. The layout's element type under layout_overall_score has to stay
     * compatible with that.
     */
    @NonNull
    public final ConstraintLayout layoutOverallScore;

    @NonNull
    public final ShapeConstraintLayout layoutPetCareAdvice;

    /**
     * layoutScale and layoutShareReport are plain FrameLayout. Any FrameLayout subclass in the XML
     * still binds, because the check is only an assignment to this declared type.
     */
    @NonNull
    public final FrameLayout layoutScale;

    @NonNull
    public final FrameLayout layoutShareReport;

    @NonNull
    public final ShapeLinearLayout layoutWeightDescription;

    @NonNull
    public final ShapeConstraintLayout layoutWeightTrends;

    @NonNull
    public final ScoreProgressView lifestyleHabitsBar;

    /**
     * Named simply line and bound to R.id.line. It is a ShapeView like svLeft, svRight and
     * svReportInformation.
     */
    @NonNull
    public final ShapeView line;

    /**
     * Taken from R.id.living_environment. The similarly named tvLivingEnvironment reads
     * R.id.tv_living_environment, and ivLivingEnvironment reads R.id.iv_living_environment.
     */
    @NonNull
    public final CustomTextView livingEnvironment;

    /**
     * reportNumber (R.id.report_number) and tvReportNumber (R.id.tv_report_number) are two
     * different views. reportTime and tvReportTime follow the same split.
     */
    @NonNull
    public final CustomTextView reportNumber;

    @NonNull
    public final CustomTextView reportTime;

    /**
     * The resource id is camelCase (R.id.scrollView), unlike most ids here. sectorProgressView and
     * weightChartView are bound the same way, so renaming one of these ids in the XML changes the
     * R constant that bind refers to.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SectorProgressView sectorProgressView;

    @NonNull
    public final ShapeView svLeft;

    @NonNull
    public final ShapeView svReportInformation;

    @NonNull
    public final ShapeView svRight;

    @NonNull
    public final CustomTextView tvBehavioralActivityConsumption;

    @NonNull
    public final CustomTextView tvCleaningAndMaintenance;

    @NonNull
    public final CustomTextView tvComprehensiveScore;

    @NonNull
    public final CustomTextView tvConclusion;

    @NonNull
    public final CustomTextView tvCopy;

    /**
     * Bound to the mixed-case id R.id.tv_dailyCare. tvPetInfo (R.id.tv_petInfo) and tvPetName
     * (R.id.tv_petName) follow the same pattern. Each field's name is its id converted to
     * camelCase, so both spellings have to be kept in step.
     */
    @NonNull
    public final CustomTextView tvDailyCare;

    @NonNull
    public final CustomTextView tvDailyExercise;

    @NonNull
    public final CustomTextView tvDataSource;

    /**
     * tvDietNutrition reads R.id.tv_diet_nutrition, while tvDietaryNutrition reads
     * R.id.tv_dietary_nutrition. They are two required views whose names differ by only a few
     * letters.
     */
    @NonNull
    public final CustomTextView tvDietNutrition;

    @NonNull
    public final CustomTextView tvDietaryManagement;

    @NonNull
    public final CustomTextView tvDietaryNutrition;

    @NonNull
    public final CustomTextView tvDiseaseRiskAssessment;

    @NonNull
    public final CustomTextView tvEnquireNow;

    @NonNull
    public final CustomTextView tvEvaluationDetails;

    @NonNull
    public final CustomTextView tvEvaluationLevel;

    @NonNull
    public final CustomTextView tvExerciseAdvice;

    @NonNull
    public final CustomTextView tvExerciseRecommendations;

    @NonNull
    public final CustomTextView tvHealthAdvice;

    @NonNull
    public final CustomTextView tvHealthAlert;

    @NonNull
    public final CustomTextView tvHealthPercentage;

    @NonNull
    public final CustomTextView tvHealthStatus;

    @NonNull
    public final CustomTextView tvHygieneMaintenance;

    @NonNull
    public final CustomTextView tvImprovementSuggestions;

    @NonNull
    public final CustomTextView tvLifestyleHabits;

    @NonNull
    public final CustomTextView tvLivingEnvironment;

    @NonNull
    public final CustomTextView tvMaintenanceAdvice;

    @NonNull
    public final CustomTextView tvNutritionalEatingHabits;

    @NonNull
    public final CustomTextView tvPersonalizedPetCareAdvice;

    @NonNull
    public final CustomTextView tvPetCareAdvice;

    @NonNull
    public final CustomTextView tvPetCareInstructor;

    @NonNull
    public final CustomTextView tvPetInfo;

    @NonNull
    public final CustomTextView tvPetLivingSpace;

    @NonNull
    public final CustomTextView tvPetName;

    @NonNull
    public final CustomTextView tvQuestionReview;

    @NonNull
    public final CustomTextView tvReportInformation;

    @NonNull
    public final CustomTextView tvReportNumber;

    @NonNull
    public final CustomTextView tvReportTime;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvToHome;

    @NonNull
    public final CustomTextView tvWeight;

    @NonNull
    public final CustomTextView tvWeightTrends;

    /**
     * Typed as WeightChart and bound to the camelCase id R.id.weightChartView. It is the last
     * field in the declared order, matching the last lookup in bind and the last constructor
     * parameter.
     */
    @NonNull
    public final WeightChart weightChartView;

    /**
     * Private, so bind is the only way to obtain an instance. Parameters are positional and many
     * share the type CustomTextView, which means two neighbouring arguments swapped in the call
     * inside bind would still compile and silently wire the wrong views to the fields. Keep the
     * field, parameter and argument orders in lockstep.
     */
    private ActivityHealthAssessmentReportBinding(@NonNull ConstraintLayout rootView, @NonNull View btnConsultation,
            @NonNull ImageView btnShare, @NonNull ScoreProgressView cleaningAndMaintenanceBar,
            @NonNull CustomTextView dailyCare,
            @NonNull ScoreProgressView dailyExerciseBar, @NonNull ScoreProgressView dietaryManagementBar,
            @NonNull CustomTextView healthAdvice, @NonNull ScoreProgressView healthStatusBar,
            @NonNull ImageView ivAssessmentReport, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull ImageView ivBehaviorConnect, @NonNull ImageView ivConsultation,
            @NonNull ImageView ivDailyCare, @NonNull ImageView ivDataSource,
            @NonNull ImageView ivDietaryNutrition, @NonNull ImageView ivEvaluationConclusion,
            @NonNull ImageView ivExerciseRecommendations, @NonNull ImageView ivHealthAdvice,
            @NonNull ImageView ivLightBulb, @NonNull ImageView ivLivingEnvironment,
            @NonNull ImageView ivPetCareGuidance,
            @NonNull ShapeFrameLayout layoutAvatar,
            @NonNull LinearLayout layoutBottom,
            @NonNull ShapeConstraintLayout layoutDailyCare,
            @NonNull ShapeConstraintLayout layoutDietaryNutrition,
            @NonNull ShapeConstraintLayout layoutEvaluationConclusion,
            @NonNull ShapeConstraintLayout layoutEvaluationDetails,
            @NonNull ShapeConstraintLayout layoutExerciseRecommendations,
            @NonNull ShapeConstraintLayout layoutHealthAdvice,
            @NonNull ShapeConstraintLayout layoutImprovementSuggestions,
            @NonNull ShapeConstraintLayout layoutLivingEnvironment,
            @NonNull ConstraintLayout layoutOverallScore,
            @NonNull ShapeConstraintLayout layoutPetCareAdvice,
            @NonNull FrameLayout layoutScale,
            @NonNull FrameLayout layoutShareReport,
            @NonNull ShapeLinearLayout layoutWeightDescription,
            @NonNull ShapeConstraintLayout layoutWeightTrends,
            @NonNull ScoreProgressView lifestyleHabitsBar, @NonNull ShapeView line,
            @NonNull CustomTextView livingEnvironment,
            @NonNull CustomTextView reportNumber,
            @NonNull CustomTextView reportTime, @NonNull NestedScrollView scrollView,
            @NonNull SectorProgressView sectorProgressView, @NonNull ShapeView svLeft,
            @NonNull ShapeView svReportInformation,
            @NonNull ShapeView svRight,
            @NonNull CustomTextView tvBehavioralActivityConsumption,
            @NonNull CustomTextView tvCleaningAndMaintenance,
            @NonNull CustomTextView tvComprehensiveScore,
            @NonNull CustomTextView tvConclusion,
            @NonNull CustomTextView tvCopy, @NonNull CustomTextView tvDailyCare,
            @NonNull CustomTextView tvDailyExercise,
            @NonNull CustomTextView tvDataSource,
            @NonNull CustomTextView tvDietNutrition,
            @NonNull CustomTextView tvDietaryManagement,
            @NonNull CustomTextView tvDietaryNutrition,
            @NonNull CustomTextView tvDiseaseRiskAssessment,
            @NonNull CustomTextView tvEnquireNow,
            @NonNull CustomTextView tvEvaluationDetails,
            @NonNull CustomTextView tvEvaluationLevel,
            @NonNull CustomTextView tvExerciseAdvice,
            @NonNull CustomTextView tvExerciseRecommendations,
            @NonNull CustomTextView tvHealthAdvice,
            @NonNull CustomTextView tvHealthAlert,
            @NonNull CustomTextView tvHealthPercentage,
            @NonNull CustomTextView tvHealthStatus,
            @NonNull CustomTextView tvHygieneMaintenance,
            @NonNull CustomTextView tvImprovementSuggestions,
            @NonNull CustomTextView tvLifestyleHabits,
            @NonNull CustomTextView tvLivingEnvironment,
            @NonNull CustomTextView tvMaintenanceAdvice,
            @NonNull CustomTextView tvNutritionalEatingHabits,
            @NonNull CustomTextView tvPersonalizedPetCareAdvice,
            @NonNull CustomTextView tvPetCareAdvice,
            @NonNull CustomTextView tvPetCareInstructor,
            @NonNull CustomTextView tvPetInfo,
            @NonNull CustomTextView tvPetLivingSpace,
            @NonNull CustomTextView tvPetName,
            @NonNull CustomTextView tvQuestionReview,
            @NonNull CustomTextView tvReportInformation,
            @NonNull CustomTextView tvReportNumber,
            @NonNull CustomTextView tvReportTime,
            @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvToHome,
            @NonNull CustomTextView tvWeight,
            @NonNull CustomTextView tvWeightTrends,
            @NonNull WeightChart weightChartView) {
        // These assignments do no null checks of their own. The @NonNull guarantee on the fields
        // rests on bind having tested each view before calling here.
        this.rootView = rootView;
        this.btnConsultation = btnConsultation;
        this.btnShare = btnShare;
        this.cleaningAndMaintenanceBar = cleaningAndMaintenanceBar;
        this.dailyCare = dailyCare;
        this.dailyExerciseBar = dailyExerciseBar;
        this.dietaryManagementBar = dietaryManagementBar;
        this.healthAdvice = healthAdvice;
        this.healthStatusBar = healthStatusBar;
        this.ivAssessmentReport = ivAssessmentReport;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivBehaviorConnect = ivBehaviorConnect;
        this.ivConsultation = ivConsultation;
        this.ivDailyCare = ivDailyCare;
        this.ivDataSource = ivDataSource;
        this.ivDietaryNutrition = ivDietaryNutrition;
        this.ivEvaluationConclusion = ivEvaluationConclusion;
        this.ivExerciseRecommendations = ivExerciseRecommendations;
        this.ivHealthAdvice = ivHealthAdvice;
        this.ivLightBulb = ivLightBulb;
        this.ivLivingEnvironment = ivLivingEnvironment;
        this.ivPetCareGuidance = ivPetCareGuidance;
        this.layoutAvatar = layoutAvatar;
        this.layoutBottom = layoutBottom;
        this.layoutDailyCare = layoutDailyCare;
        this.layoutDietaryNutrition = layoutDietaryNutrition;
        this.layoutEvaluationConclusion = layoutEvaluationConclusion;
        this.layoutEvaluationDetails = layoutEvaluationDetails;
        this.layoutExerciseRecommendations = layoutExerciseRecommendations;
        this.layoutHealthAdvice = layoutHealthAdvice;
        this.layoutImprovementSuggestions = layoutImprovementSuggestions;
        this.layoutLivingEnvironment = layoutLivingEnvironment;
        this.layoutOverallScore = layoutOverallScore;
        this.layoutPetCareAdvice = layoutPetCareAdvice;
        this.layoutScale = layoutScale;
        this.layoutShareReport = layoutShareReport;
        this.layoutWeightDescription = layoutWeightDescription;
        this.layoutWeightTrends = layoutWeightTrends;
        this.lifestyleHabitsBar = lifestyleHabitsBar;
        this.line = line;
        this.livingEnvironment = livingEnvironment;
        this.reportNumber = reportNumber;
        this.reportTime = reportTime;
        this.scrollView = scrollView;
        this.sectorProgressView = sectorProgressView;
        this.svLeft = svLeft;
        this.svReportInformation = svReportInformation;
        this.svRight = svRight;
        this.tvBehavioralActivityConsumption = tvBehavioralActivityConsumption;
        this.tvCleaningAndMaintenance = tvCleaningAndMaintenance;
        this.tvComprehensiveScore = tvComprehensiveScore;
        this.tvConclusion = tvConclusion;
        this.tvCopy = tvCopy;
        this.tvDailyCare = tvDailyCare;
        this.tvDailyExercise = tvDailyExercise;
        this.tvDataSource = tvDataSource;
        this.tvDietNutrition = tvDietNutrition;
        this.tvDietaryManagement = tvDietaryManagement;
        this.tvDietaryNutrition = tvDietaryNutrition;
        this.tvDiseaseRiskAssessment = tvDiseaseRiskAssessment;
        this.tvEnquireNow = tvEnquireNow;
        this.tvEvaluationDetails = tvEvaluationDetails;
        this.tvEvaluationLevel = tvEvaluationLevel;
        this.tvExerciseAdvice = tvExerciseAdvice;
        this.tvExerciseRecommendations = tvExerciseRecommendations;
        this.tvHealthAdvice = tvHealthAdvice;
        this.tvHealthAlert = tvHealthAlert;
        this.tvHealthPercentage = tvHealthPercentage;
        this.tvHealthStatus = tvHealthStatus;
        this.tvHygieneMaintenance = tvHygieneMaintenance;
        this.tvImprovementSuggestions = tvImprovementSuggestions;
        this.tvLifestyleHabits = tvLifestyleHabits;
        this.tvLivingEnvironment = tvLivingEnvironment;
        this.tvMaintenanceAdvice = tvMaintenanceAdvice;
        this.tvNutritionalEatingHabits = tvNutritionalEatingHabits;
        this.tvPersonalizedPetCareAdvice = tvPersonalizedPetCareAdvice;
        this.tvPetCareAdvice = tvPetCareAdvice;
        this.tvPetCareInstructor = tvPetCareInstructor;
        this.tvPetInfo = tvPetInfo;
        this.tvPetLivingSpace = tvPetLivingSpace;
        this.tvPetName = tvPetName;
        this.tvQuestionReview = tvQuestionReview;
        this.tvReportInformation = tvReportInformation;
        this.tvReportNumber = tvReportNumber;
        this.tvReportTime = tvReportTime;
        this.tvTitle = tvTitle;
        this.tvToHome = tvToHome;
        this.tvWeight = tvWeight;
        this.tvWeightTrends = tvWeightTrends;
        // This is the final assignment. Once the constructor returns, every field is fixed for the
        // binding's lifetime because all of them are final.
        this.weightChartView = weightChartView;
    }

    /**
     * Implements the ViewBinding contract. Each call returns the same stored ConstraintLayout and
     * does no lookup and creates nothing.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for a screen with no container at hand. It forwards a null parent and
     * false, so the inflated root gets no LayoutParams from a parent and stays detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static ActivityHealthAssessmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates so that inflation, optional attachment and binding live in one place.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, because it is used
     * directly for addView. With a parent and false, the parent only shapes the root's
     * LayoutParams and the root stays detached.
     */
    @NonNull
    public static ActivityHealthAssessmentReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked to attach. LayoutInflater
        // returns the parent instead of the new root when it attaches itself, so bind would then
        // search and cast the wrong view. Passing the parent still lets the inflater build
        // LayoutParams from the root element's layout attributes.
        View root = inflater.inflate(R.layout.activity_health_assessment_report, parent, false);
        // Attaching is done by hand after inflation, so the variable root still holds the layout's
        // own root. With a null parent and true, the next line throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a missing-view failure surfaces only after the root
        // has already been added to the parent.
        return bind(root);
    }

    /**
     * Also works on a hierarchy inflated by other code, as long as its root is a ConstraintLayout.
     * The cast in the final return throws a ClassCastException otherwise, and that happens only
     * after all the lookups have passed. Each lookup goes through ViewBindings.findChildViewById,
     * which searches below rootView and does not match rootView itself.
     */
    @NonNull
    public static ActivityHealthAssessmentReportBinding bind(@NonNull View rootView) {
        // Every view is required; the first one missing is reported by its resource name.
        int id;
        // The labeled block is the only way out for a missing view. A break jumps past the block
        // with id still holding the constant that failed, and the return at the end of the block
        // is the only normal exit.
        missingId: {
            // id is written before each lookup so that, at whatever point a break happens, it
            // names exactly the view that came back null. The code after the block depends on
            // that.
            id = R.id.btn_consultation;
            // findChildViewById is generic, so the cast to the declared type happens at this
            // assignment. A view that exists but has an incompatible class causes a
            // ClassCastException here, not a break.
            View btnConsultation = ViewBindings.findChildViewById(rootView, id);
            if (btnConsultation == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.cleaning_and_maintenance_bar;
            ScoreProgressView cleaningAndMaintenanceBar = ViewBindings.findChildViewById(rootView, id);
            if (cleaningAndMaintenanceBar == null) {
                break missingId;
            }

            id = R.id.daily_care;
            CustomTextView dailyCare = ViewBindings.findChildViewById(rootView, id);
            if (dailyCare == null) {
                break missingId;
            }

            id = R.id.daily_exercise_bar;
            ScoreProgressView dailyExerciseBar = ViewBindings.findChildViewById(rootView, id);
            if (dailyExerciseBar == null) {
                break missingId;
            }

            id = R.id.dietary_management_bar;
            ScoreProgressView dietaryManagementBar = ViewBindings.findChildViewById(rootView, id);
            if (dietaryManagementBar == null) {
                break missingId;
            }

            id = R.id.health_advice;
            CustomTextView healthAdvice = ViewBindings.findChildViewById(rootView, id);
            if (healthAdvice == null) {
                break missingId;
            }

            id = R.id.health_status_bar;
            ScoreProgressView healthStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (healthStatusBar == null) {
                break missingId;
            }

            id = R.id.iv_assessment_report;
            ImageView ivAssessmentReport = ViewBindings.findChildViewById(rootView, id);
            if (ivAssessmentReport == null) {
                break missingId;
            }

            // Lookups run in field order. If both iv_back and tv_weight were absent, the break at
            // iv_back would happen first, and only iv_back would be reported.
            id = R.id.iv_avatar;
            // Assigning to AppImageView demands that class or a subclass in the layout, as
            // described for the field.
            AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_behavior_connect;
            ImageView ivBehaviorConnect = ViewBindings.findChildViewById(rootView, id);
            if (ivBehaviorConnect == null) {
                break missingId;
            }

            id = R.id.iv_consultation;
            ImageView ivConsultation = ViewBindings.findChildViewById(rootView, id);
            if (ivConsultation == null) {
                break missingId;
            }

            id = R.id.iv_daily_care;
            ImageView ivDailyCare = ViewBindings.findChildViewById(rootView, id);
            if (ivDailyCare == null) {
                break missingId;
            }

            id = R.id.iv_data_source;
            ImageView ivDataSource = ViewBindings.findChildViewById(rootView, id);
            if (ivDataSource == null) {
                break missingId;
            }

            id = R.id.iv_dietary_nutrition;
            ImageView ivDietaryNutrition = ViewBindings.findChildViewById(rootView, id);
            if (ivDietaryNutrition == null) {
                break missingId;
            }

            id = R.id.iv_evaluation_conclusion;
            ImageView ivEvaluationConclusion = ViewBindings.findChildViewById(rootView, id);
            if (ivEvaluationConclusion == null) {
                break missingId;
            }

            id = R.id.iv_exercise_recommendations;
            ImageView ivExerciseRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (ivExerciseRecommendations == null) {
                break missingId;
            }

            id = R.id.iv_health_advice;
            ImageView ivHealthAdvice = ViewBindings.findChildViewById(rootView, id);
            if (ivHealthAdvice == null) {
                break missingId;
            }

            id = R.id.iv_light_bulb;
            ImageView ivLightBulb = ViewBindings.findChildViewById(rootView, id);
            if (ivLightBulb == null) {
                break missingId;
            }

            id = R.id.iv_living_environment;
            ImageView ivLivingEnvironment = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingEnvironment == null) {
                break missingId;
            }

            id = R.id.iv_pet_care_guidance;
            ImageView ivPetCareGuidance = ViewBindings.findChildViewById(rootView, id);
            if (ivPetCareGuidance == null) {
                break missingId;
            }

            // The layout_* section containers are looked up the same way as leaf views. A child
            // that sits inside one of them is still found from rootView, since the search reaches
            // every descendant rather than only the root's direct children.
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

            id = R.id.layout_daily_care;
            ShapeConstraintLayout layoutDailyCare = ViewBindings.findChildViewById(rootView, id);
            if (layoutDailyCare == null) {
                break missingId;
            }

            id = R.id.layout_dietary_nutrition;
            ShapeConstraintLayout layoutDietaryNutrition = ViewBindings.findChildViewById(rootView, id);
            if (layoutDietaryNutrition == null) {
                break missingId;
            }

            id = R.id.layout_evaluation_conclusion;
            ShapeConstraintLayout layoutEvaluationConclusion = ViewBindings.findChildViewById(rootView, id);
            if (layoutEvaluationConclusion == null) {
                break missingId;
            }

            id = R.id.layout_evaluation_details;
            ShapeConstraintLayout layoutEvaluationDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutEvaluationDetails == null) {
                break missingId;
            }

            id = R.id.layout_exercise_recommendations;
            ShapeConstraintLayout layoutExerciseRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (layoutExerciseRecommendations == null) {
                break missingId;
            }

            id = R.id.layout_health_advice;
            ShapeConstraintLayout layoutHealthAdvice = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthAdvice == null) {
                break missingId;
            }

            id = R.id.layout_improvement_suggestions;
            ShapeConstraintLayout layoutImprovementSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (layoutImprovementSuggestions == null) {
                break missingId;
            }

            id = R.id.layout_living_environment;
            ShapeConstraintLayout layoutLivingEnvironment = ViewBindings.findChildViewById(rootView, id);
            if (layoutLivingEnvironment == null) {
                break missingId;
            }

            // layout_overall_score is read into a plain ConstraintLayout local, matching the
            // field's declared type.
            id = R.id.layout_overall_score;
            ConstraintLayout layoutOverallScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverallScore == null) {
                break missingId;
            }

            id = R.id.layout_pet_care_advice;
            ShapeConstraintLayout layoutPetCareAdvice = ViewBindings.findChildViewById(rootView, id);
            if (layoutPetCareAdvice == null) {
                break missingId;
            }

            id = R.id.layout_scale;
            FrameLayout layoutScale = ViewBindings.findChildViewById(rootView, id);
            if (layoutScale == null) {
                break missingId;
            }

            id = R.id.layout_share_report;
            FrameLayout layoutShareReport = ViewBindings.findChildViewById(rootView, id);
            if (layoutShareReport == null) {
                break missingId;
            }

            id = R.id.layout_weight_description;
            ShapeLinearLayout layoutWeightDescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeightDescription == null) {
                break missingId;
            }

            id = R.id.layout_weight_trends;
            ShapeConstraintLayout layoutWeightTrends = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeightTrends == null) {
                break missingId;
            }

            id = R.id.lifestyle_habits_bar;
            ScoreProgressView lifestyleHabitsBar = ViewBindings.findChildViewById(rootView, id);
            if (lifestyleHabitsBar == null) {
                break missingId;
            }

            // R.id.line is a short, generic id. A view with the same id inside a nested include
            // would also match, and the first one the search reaches is the one bound.
            id = R.id.line;
            ShapeView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.living_environment;
            CustomTextView livingEnvironment = ViewBindings.findChildViewById(rootView, id);
            if (livingEnvironment == null) {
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

            // One of the camelCase ids. The R constant is spelled exactly like the XML id, so a
            // rename in the layout must be mirrored here.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sectorProgressView;
            SectorProgressView sectorProgressView = ViewBindings.findChildViewById(rootView, id);
            if (sectorProgressView == null) {
                break missingId;
            }

            id = R.id.sv_left;
            ShapeView svLeft = ViewBindings.findChildViewById(rootView, id);
            if (svLeft == null) {
                break missingId;
            }

            id = R.id.sv_report_information;
            ShapeView svReportInformation = ViewBindings.findChildViewById(rootView, id);
            if (svReportInformation == null) {
                break missingId;
            }

            id = R.id.sv_right;
            ShapeView svRight = ViewBindings.findChildViewById(rootView, id);
            if (svRight == null) {
                break missingId;
            }

            id = R.id.tv_behavioral_activity_consumption;
            CustomTextView tvBehavioralActivityConsumption = ViewBindings.findChildViewById(rootView, id);
            if (tvBehavioralActivityConsumption == null) {
                break missingId;
            }

            id = R.id.tv_cleaning_and_maintenance;
            CustomTextView tvCleaningAndMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (tvCleaningAndMaintenance == null) {
                break missingId;
            }

            id = R.id.tv_comprehensive_score;
            CustomTextView tvComprehensiveScore = ViewBindings.findChildViewById(rootView, id);
            if (tvComprehensiveScore == null) {
                break missingId;
            }

            id = R.id.tv_conclusion;
            CustomTextView tvConclusion = ViewBindings.findChildViewById(rootView, id);
            if (tvConclusion == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            CustomTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            // The mixed-case id R.id.tv_dailyCare. It must not be confused with R.id.daily_care,
            // which was looked up earlier for the dailyCare field.
            id = R.id.tv_dailyCare;
            CustomTextView tvDailyCare = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyCare == null) {
                break missingId;
            }

            id = R.id.tv_daily_exercise;
            CustomTextView tvDailyExercise = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyExercise == null) {
                break missingId;
            }

            id = R.id.tv_data_source;
            CustomTextView tvDataSource = ViewBindings.findChildViewById(rootView, id);
            if (tvDataSource == null) {
                break missingId;
            }

            // tv_diet_nutrition and tv_dietary_nutrition are checked next to each other, and both
            // must exist in the layout.
            id = R.id.tv_diet_nutrition;
            CustomTextView tvDietNutrition = ViewBindings.findChildViewById(rootView, id);
            if (tvDietNutrition == null) {
                break missingId;
            }

            id = R.id.tv_dietary_management;
            CustomTextView tvDietaryManagement = ViewBindings.findChildViewById(rootView, id);
            if (tvDietaryManagement == null) {
                break missingId;
            }

            id = R.id.tv_dietary_nutrition;
            CustomTextView tvDietaryNutrition = ViewBindings.findChildViewById(rootView, id);
            if (tvDietaryNutrition == null) {
                break missingId;
            }

            id = R.id.tv_disease_risk_assessment;
            CustomTextView tvDiseaseRiskAssessment = ViewBindings.findChildViewById(rootView, id);
            if (tvDiseaseRiskAssessment == null) {
                break missingId;
            }

            id = R.id.tv_enquire_now;
            CustomTextView tvEnquireNow = ViewBindings.findChildViewById(rootView, id);
            if (tvEnquireNow == null) {
                break missingId;
            }

            id = R.id.tv_evaluation_details;
            CustomTextView tvEvaluationDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvEvaluationDetails == null) {
                break missingId;
            }

            id = R.id.tv_evaluation_level;
            CustomTextView tvEvaluationLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvEvaluationLevel == null) {
                break missingId;
            }

            id = R.id.tv_exercise_advice;
            CustomTextView tvExerciseAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvExerciseAdvice == null) {
                break missingId;
            }

            id = R.id.tv_exercise_recommendations;
            CustomTextView tvExerciseRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (tvExerciseRecommendations == null) {
                break missingId;
            }

            id = R.id.tv_health_advice;
            CustomTextView tvHealthAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthAdvice == null) {
                break missingId;
            }

            id = R.id.tv_health_alert;
            CustomTextView tvHealthAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthAlert == null) {
                break missingId;
            }

            id = R.id.tv_health_percentage;
            CustomTextView tvHealthPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthPercentage == null) {
                break missingId;
            }

            id = R.id.tv_health_status;
            CustomTextView tvHealthStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthStatus == null) {
                break missingId;
            }

            id = R.id.tv_hygiene_maintenance;
            CustomTextView tvHygieneMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (tvHygieneMaintenance == null) {
                break missingId;
            }

            id = R.id.tv_improvement_suggestions;
            CustomTextView tvImprovementSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (tvImprovementSuggestions == null) {
                break missingId;
            }

            id = R.id.tv_lifestyle_habits;
            CustomTextView tvLifestyleHabits = ViewBindings.findChildViewById(rootView, id);
            if (tvLifestyleHabits == null) {
                break missingId;
            }

            id = R.id.tv_living_environment;
            CustomTextView tvLivingEnvironment = ViewBindings.findChildViewById(rootView, id);
            if (tvLivingEnvironment == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_advice;
            CustomTextView tvMaintenanceAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenanceAdvice == null) {
                break missingId;
            }

            id = R.id.tv_nutritional_eating_habits;
            CustomTextView tvNutritionalEatingHabits = ViewBindings.findChildViewById(rootView, id);
            if (tvNutritionalEatingHabits == null) {
                break missingId;
            }

            id = R.id.tv_personalized_pet_care_advice;
            CustomTextView tvPersonalizedPetCareAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalizedPetCareAdvice == null) {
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

            // Another mixed-case id (tv_petInfo), as is tv_petName a few lookups further down.
            id = R.id.tv_petInfo;
            CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPetInfo == null) {
                break missingId;
            }

            id = R.id.tv_pet_living_space;
            CustomTextView tvPetLivingSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvPetLivingSpace == null) {
                break missingId;
            }

            id = R.id.tv_petName;
            CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
            if (tvPetName == null) {
                break missingId;
            }

            id = R.id.tv_question_review;
            CustomTextView tvQuestionReview = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionReview == null) {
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

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_to_home;
            CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
            if (tvToHome == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            CustomTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.tv_weight_trends;
            CustomTextView tvWeightTrends = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightTrends == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means every id in the list
            // resolved to a view of a compatible type.
            id = R.id.weightChartView;
            WeightChart weightChartView = ViewBindings.findChildViewById(rootView, id);
            if (weightChartView == null) {
                break missingId;
            }

            // Arguments are passed in constructor parameter order. This is the only place the cast
            // of rootView to ConstraintLayout happens, so a different root type throws here even
            // though every child was found.
            return new ActivityHealthAssessmentReportBinding((ConstraintLayout) rootView, btnConsultation,
                    btnShare, cleaningAndMaintenanceBar, dailyCare, dailyExerciseBar, dietaryManagementBar,
                    healthAdvice, healthStatusBar, ivAssessmentReport, ivAvatar, ivBack, ivBehaviorConnect,
                    ivConsultation, ivDailyCare, ivDataSource, ivDietaryNutrition, ivEvaluationConclusion,
                    ivExerciseRecommendations, ivHealthAdvice, ivLightBulb, ivLivingEnvironment,
                    ivPetCareGuidance, layoutAvatar, layoutBottom, layoutDailyCare, layoutDietaryNutrition,
                    layoutEvaluationConclusion, layoutEvaluationDetails, layoutExerciseRecommendations,
                    layoutHealthAdvice, layoutImprovementSuggestions, layoutLivingEnvironment,
                    layoutOverallScore, layoutPetCareAdvice, layoutScale, layoutShareReport,
                    layoutWeightDescription, layoutWeightTrends, lifestyleHabitsBar, line, livingEnvironment,
                    reportNumber, reportTime, scrollView, sectorProgressView, svLeft, svReportInformation,
                    svRight, tvBehavioralActivityConsumption, tvCleaningAndMaintenance, tvComprehensiveScore,
                    tvConclusion, tvCopy, tvDailyCare, tvDailyExercise, tvDataSource, tvDietNutrition,
                    tvDietaryManagement, tvDietaryNutrition, tvDiseaseRiskAssessment, tvEnquireNow,
                    tvEvaluationDetails, tvEvaluationLevel, tvExerciseAdvice, tvExerciseRecommendations,
                    tvHealthAdvice, tvHealthAlert, tvHealthPercentage, tvHealthStatus, tvHygieneMaintenance,
                    tvImprovementSuggestions, tvLifestyleHabits, tvLivingEnvironment, tvMaintenanceAdvice,
                    tvNutritionalEatingHabits, tvPersonalizedPetCareAdvice, tvPetCareAdvice,
                    tvPetCareInstructor, tvPetInfo, tvPetLivingSpace, tvPetName, tvQuestionReview,
                    tvReportInformation, tvReportNumber, tvReportTime, tvTitle, tvToHome, tvWeight,
                    tvWeightTrends, weightChartView);
        }
        // getResourceName turns the numeric id into the "package:type/entry" form. If tv_weight
        // were absent, the text would be "app.welvovik:id/tv_weight". The id is read from the
        // root's own Resources, so it must belong to this app's R class.
        String missingId = rootView.getResources().getResourceName(id);
        // A failed lookup throws instead of returning null, so a caller never receives a partial
        // binding. For the tv_weight case above, the message is "Missing required view with ID:
        // app.welvovik:id/tv_weight".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
