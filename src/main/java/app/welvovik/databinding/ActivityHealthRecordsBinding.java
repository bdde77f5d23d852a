/*
 * Connects the root and the many child views of the activity_health_records layout to typed final
 * fields, so callers can reach each widget without looking it up again. Control runs from inflate
 * to bind to the private constructor. inflate builds the tree without attaching it, adds it to the
 * parent only on request, and passes it to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one it cannot find. Only when every lookup succeeds does it
 * cast the root and hand all found views to the constructor, which stores them once; otherwise it
 * throws a NullPointerException naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private. Each instance holds references to the widgets of one inflated tree, so binding the same
 * view twice gives two objects that point at the same widgets. Fields, constructor parameters,
 * assignments, lookups in bind and the constructor call all follow the same order, sorted by view
 * id, which makes a missing or misplaced entry easy to spot.
 */
public final class ActivityHealthRecordsBinding implements ViewBinding {
	/**
	 * Root of the bound tree, kept private and exposed through getRoot(). bind sets it by casting
	 * the very view it was given, so it is never a child found by id.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Found by the avatar id as a plain ImageView. It is a different view from ivAvatar, which is
	 * found by its own id and must be an AppImageView.
	 */
	@NonNull
	public final ImageView avatar;

	@NonNull
	public final ShapeView basicInfoLine;

	@NonNull
	public final CustomTextView birthday;

	@NonNull
	public final ShapeRadioButton btnBehavioralManifestations;

	@NonNull
	public final ShapeRadioButton btnDietaryRecommendations;

	@NonNull
	public final ShapeRadioButton btnHealthStatus;

	@NonNull
	public final ShapeRadioButton btnTrainingEffect;

	@NonNull
	public final ShapeView caseFilesLine;

	@NonNull
	public final ShapeView developmentSuggestions;

	@NonNull
	public final CustomTextView feedingRecommendations;

	/**
	 * Declared as AppImageView, so the view carrying iv_avatar must be that class or a subclass. A
	 * plain ImageView under that id makes bind throw ClassCastException at the assignment, not the
	 * missing-view error.
	 */
	@NonNull
	public final AppImageView ivAvatar;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final ImageView ivDietAnalysis;

	@NonNull
	public final ImageView ivFatType;

	@NonNull
	public final ImageView ivFeedingRecommendations;

	@NonNull
	public final ImageView ivNormalType;

	@NonNull
	public final ImageView ivPhotograph;

	@NonNull
	public final ImageView ivThinType;

	@NonNull
	public final FrameLayout layoutAvatar;

	@NonNull
	public final ShapeConstraintLayout layoutBasicInfo;

	@NonNull
	public final LinearLayout layoutBodyType;

	@NonNull
	public final LinearLayout layoutBottom;

	@NonNull
	public final ShapeLinearLayout layoutCarbohydrate;

	@NonNull
	public final ShapeConstraintLayout layoutCaseFiles;

	@NonNull
	public final ShapeLinearLayout layoutDailyFeedingAmount;

	@NonNull
	public final ShapeConstraintLayout layoutEmptyCase;

	@NonNull
	public final ShapeLinearLayout layoutFatIntake;

	@NonNull
	public final ShapeLinearLayout layoutFiberDemand;

	/**
	 * Typed as the base View class, so any widget with the layout_line id satisfies bind; only its
	 * presence is checked, not its kind.
	 */
	@NonNull
	public final View layoutLine;

	@NonNull
	public final ShapeLinearLayout layoutNutritionalSupplements;

	@NonNull
	public final ShapeConstraintLayout layoutPetFeedingRecommendations;

	@NonNull
	public final ShapeConstraintLayout layoutPetInfo;

	@NonNull
	public final LinearLayout layoutPetName;

	@NonNull
	public final ShapeLinearLayout layoutProtein;

	@NonNull
	public final LinearLayout linLayout;

	@NonNull
	public final ShapeView petFeedingRecommendations;

	@NonNull
	public final ShapeView progress;

	/**
	 * radioGroup and recyclerView are found by camelCase ids, unlike the snake_case ids used
	 * elsewhere here. Renaming either id requires the matching change to the lookup in bind.
	 */
	@NonNull
	public final ShapeRadioGroup radioGroup;

	/**
	 * This class only locates the list; it sets no adapter or layout manager, so the list shows
	 * nothing until a caller configures it.
	 */
	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Required exactly like every other child, so a layout without refresh_layout cannot be bound
	 * at all.
	 */
	@NonNull
	public final SmartRefreshLayout refreshLayout;

	/**
	 * The adulthood fields come from ids ending in _n, _progress and _y. The same three-part
	 * pattern repeats for the aging and childhood groups below, nine ShapeView fields in all, each
	 * found separately.
	 */
	@NonNull
	public final ShapeView svAdulthoodN;

	@NonNull
	public final ShapeView svAdulthoodProgress;

	@NonNull
	public final ShapeView svAdulthoodY;

	@NonNull
	public final ShapeView svAgingN;

	@NonNull
	public final ShapeView svAgingProgress;

	@NonNull
	public final ShapeView svAgingY;

	@NonNull
	public final ShapeView svChildhoodN;

	@NonNull
	public final ShapeView svChildhoodProgress;

	@NonNull
	public final ShapeView svChildhoodY;

	/**
	 * svFat, svNormal and svThin share name parts with tvFat, tvNormal, tvThin and the ivFatType,
	 * ivNormalType and ivThinType images, but each is a separate view with its own id; nothing in
	 * this class links them.
	 */
	@NonNull
	public final ShapeView svFat;

	@NonNull
	public final ShapeView svNormal;

	@NonNull
	public final ShapeView svThin;

	/**
	 * The field name drops the underscores of its id tv_1_15_years_old, so a text search for the
	 * id will not find this field name.
	 */
	@NonNull
	public final CustomTextView tv115YearsOld;

	@NonNull
	public final CustomTextView tvAdulthood;

	@NonNull
	public final CustomTextView tvAging;

	@NonNull
	public final CustomTextView tvAnalyzingNutritionalNeeds;

	@NonNull
	public final CustomTextView tvBasicInfo;

	@NonNull
	public final CustomTextView tvBcs;

	@NonNull
	public final CustomTextView tvBcsAssessment;

	/**
	 * A separate CustomTextView from the earlier birthday field; the two are found by the ids
	 * tv_birthday and birthday.
	 */
	@NonNull
	public final CustomTextView tvBirthday;

	@NonNull
	public final CustomTextView tvBodyShape;

	@NonNull
	public final CustomTextView tvCancel;

	@NonNull
	public final CustomTextView tvCarbohydrate;

	@NonNull
	public final CustomTextView tvCaseFiles;

	@NonNull
	public final CustomTextView tvChildhood;

	@NonNull
	public final CustomTextView tvDailyFeedingAmount;

	@NonNull
	public final CustomTextView tvDevelopmentSuggestions;

	@NonNull
	public final CustomTextView tvEditInfo;

	@NonNull
	public final CustomTextView tvEmptyText;

	@NonNull
	public final CustomTextView tvEnquireNow;

	@NonNull
	public final CustomTextView tvFat;

	@NonNull
	public final CustomTextView tvFatIntake;

	@NonNull
	public final CustomTextView tvFeedRecommend;

	@NonNull
	public final CustomTextView tvFiberDemand;

	@NonNull
	public final CustomTextView tvNormal;

	@NonNull
	public final CustomTextView tvNutritionSupply;

	/**
	 * Like tv115YearsOld, this name drops the underscores of its id tv_over_15_years_old;
	 * tvUnder1YearOld follows the same rule for tv_under_1_year_old.
	 */
	@NonNull
	public final CustomTextView tvOver15YearsOld;

	@NonNull
	public final CustomTextView tvPetDetail;

	@NonNull
	public final CustomTextView tvPetFeedingRecommendations;

	@NonNull
	public final CustomTextView tvPetName;

	@NonNull
	public final CustomTextView tvPetNutritionist;

	@NonNull
	public final CustomTextView tvPosture;

	@NonNull
	public final CustomTextView tvProtein;

	@NonNull
	public final CustomTextView tvThin;

	@NonNull
	public final CustomTextView tvTitle;

	@NonNull
	public final CustomTextView tvUnder1YearOld;

	@NonNull
	public final CustomTextView tvUpdateRelatedPets;

	@NonNull
	public final CustomTextView tvUploadCase;

	@NonNull
	public final CustomTextView tvUploadCaseFile;

	@NonNull
	public final CustomTextView tvVariety;

	@NonNull
	public final CustomTextView tvViewAll;

	/**
	 * Last field in id order, matching the last constructor parameter and the last lookup in bind.
	 */
	@NonNull
	public final CustomTextView tvWeightInfo;

	/**
	 * Convenience form for callers with no parent to measure against.
	 */
	@NonNull
	public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, the inflater supplies no parent layout params for the root and
		// nothing is attached, so the caller must attach getRoot() itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is always told not to attach, even when attachToParent is true. With
		// attachment it would return the parent instead of the layout's root, and bind would then
		// cast the parent to ConstraintLayout and search the wrong tree. Passing parent still lets
		// the root's layout attributes be resolved against it.
		View view = inflater.inflate(R.layout.activity_health_records, parent, false);
		// attachToParent true with a null parent reaches parent.addView and throws
		// NullPointerException, so parent is required whenever attaching is requested.
		if (attachToParent) {
			parent.addView(view);
		}

		// Attaching happens before bind. If bind then throws for a missing view, the inflated tree
		// is already a child of parent and stays there.
		return bind(view);
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		// Returns the same root on every call, typed as ConstraintLayout, which narrows the View
		// return type of the ViewBinding interface.
		return rootView;
	}

	/**
	 * Called only from bind, after every lookup has succeeded, so each argument is non-null in
	 * practice. Many parameters share a type, such as ShapeView, CustomTextView and ImageView.
	 * Swapping two same-typed arguments in the call would still compile and would quietly bind the
	 * wrong widget to a field, so the call must keep the parameter order exactly.
	 */
	private ActivityHealthRecordsBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageView avatar, @NonNull ShapeView basicInfoLine,
			@NonNull CustomTextView birthday, @NonNull ShapeRadioButton btnBehavioralManifestations,
			@NonNull ShapeRadioButton btnDietaryRecommendations,
			@NonNull ShapeRadioButton btnHealthStatus,
			@NonNull ShapeRadioButton btnTrainingEffect, @NonNull ShapeView caseFilesLine,
			@NonNull ShapeView developmentSuggestions, @NonNull CustomTextView feedingRecommendations,
			@NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
			@NonNull ImageView ivDietAnalysis, @NonNull ImageView ivFatType,
			@NonNull ImageView ivFeedingRecommendations, @NonNull ImageView ivNormalType,
			@NonNull ImageView ivPhotograph, @NonNull ImageView ivThinType,
			@NonNull FrameLayout layoutAvatar, @NonNull ShapeConstraintLayout layoutBasicInfo,
			@NonNull LinearLayout layoutBodyType, @NonNull LinearLayout layoutBottom,
			@NonNull ShapeLinearLayout layoutCarbohydrate,
			@NonNull ShapeConstraintLayout layoutCaseFiles,
			@NonNull ShapeLinearLayout layoutDailyFeedingAmount,
			@NonNull ShapeConstraintLayout layoutEmptyCase,
			@NonNull ShapeLinearLayout layoutFatIntake, @NonNull ShapeLinearLayout layoutFiberDemand,
			@NonNull View layoutLine,
			@NonNull ShapeLinearLayout layoutNutritionalSupplements,
			@NonNull ShapeConstraintLayout layoutPetFeedingRecommendations,
			@NonNull ShapeConstraintLayout layoutPetInfo, @NonNull LinearLayout layoutPetName,
			@NonNull ShapeLinearLayout layoutProtein, @NonNull LinearLayout linLayout,
			@NonNull ShapeView petFeedingRecommendations, @NonNull ShapeView progress,
			@NonNull ShapeRadioGroup radioGroup, @NonNull RecyclerView recyclerView,
			@NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeView svAdulthoodN,
			@NonNull ShapeView svAdulthoodProgress, @NonNull ShapeView svAdulthoodY,
			@NonNull ShapeView svAgingN, @NonNull ShapeView svAgingProgress,
			@NonNull ShapeView svAgingY, @NonNull ShapeView svChildhoodN,
			@NonNull ShapeView svChildhoodProgress, @NonNull ShapeView svChildhoodY,
			@NonNull ShapeView svFat, @NonNull ShapeView svNormal, @NonNull ShapeView svThin,
			@NonNull CustomTextView tv115YearsOld, @NonNull CustomTextView tvAdulthood,
			@NonNull CustomTextView tvAging, @NonNull CustomTextView tvAnalyzingNutritionalNeeds,
			@NonNull CustomTextView tvBasicInfo, @NonNull CustomTextView tvBcs,
			@NonNull CustomTextView tvBcsAssessment, @NonNull CustomTextView tvBirthday,
			@NonNull CustomTextView tvBodyShape, @NonNull CustomTextView tvCancel,
			@NonNull CustomTextView tvCarbohydrate, @NonNull CustomTextView tvCaseFiles,
			@NonNull CustomTextView tvChildhood, @NonNull CustomTextView tvDailyFeedingAmount,
			@NonNull CustomTextView tvDevelopmentSuggestions, @NonNull CustomTextView tvEditInfo,
			@NonNull CustomTextView tvEmptyText, @NonNull CustomTextView tvEnquireNow,
			@NonNull CustomTextView tvFat, @NonNull CustomTextView tvFatIntake,
			@NonNull CustomTextView tvFeedRecommend, @NonNull CustomTextView tvFiberDemand,
			@NonNull CustomTextView tvNormal, @NonNull CustomTextView tvNutritionSupply,
			@NonNull CustomTextView tvOver15YearsOld, @NonNull CustomTextView tvPetDetail,
			@NonNull CustomTextView tvPetFeedingRecommendations, @NonNull CustomTextView tvPetName,
			@NonNull CustomTextView tvPetNutritionist, @NonNull CustomTextView tvPosture,
			@NonNull CustomTextView tvProtein, @NonNull CustomTextView tvThin,
			@NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUnder1YearOld,
			@NonNull CustomTextView tvUpdateRelatedPets, @NonNull CustomTextView tvUploadCase,
			@NonNull CustomTextView tvUploadCaseFile, @NonNull CustomTextView tvVariety,
			@NonNull CustomTextView tvViewAll, @NonNull CustomTextView tvWeightInfo) {
		// Each argument is stored unchanged. The constructor looks up and alters no views, so it
		// cannot fail; every check happens in bind beforehand.
		this.rootView = rootView;
		this.avatar = avatar;
		this.basicInfoLine = basicInfoLine;
		this.birthday = birthday;
		this.btnBehavioralManifestations = btnBehavioralManifestations;
		this.btnDietaryRecommendations = btnDietaryRecommendations;
		this.btnHealthStatus = btnHealthStatus;
		this.btnTrainingEffect = btnTrainingEffect;
		this.caseFilesLine = caseFilesLine;
		this.developmentSuggestions = developmentSuggestions;
		this.feedingRecommendations = feedingRecommendations;
		this.ivAvatar = ivAvatar;
		this.ivBack = ivBack;
		this.ivDietAnalysis = ivDietAnalysis;
		this.ivFatType = ivFatType;
		this.ivFeedingRecommendations = ivFeedingRecommendations;
		this.ivNormalType = ivNormalType;
		this.ivPhotograph = ivPhotograph;
		this.ivThinType = ivThinType;
		this.layoutAvatar = layoutAvatar;
		this.layoutBasicInfo = layoutBasicInfo;
		this.layoutBodyType = layoutBodyType;
		this.layoutBottom = layoutBottom;
		this.layoutCarbohydrate = layoutCarbohydrate;
		this.layoutCaseFiles = layoutCaseFiles;
		this.layoutDailyFeedingAmount = layoutDailyFeedingAmount;
		this.layoutEmptyCase = layoutEmptyCase;
		this.layoutFatIntake = layoutFatIntake;
		this.layoutFiberDemand = layoutFiberDemand;
		this.layoutLine = layoutLine;
		this.layoutNutritionalSupplements = layoutNutritionalSupplements;
		this.layoutPetFeedingRecommendations = layoutPetFeedingRecommendations;
		this.layoutPetInfo = layoutPetInfo;
		this.layoutPetName = layoutPetName;
		this.layoutProtein = layoutProtein;
		this.linLayout = linLayout;
		this.petFeedingRecommendations = petFeedingRecommendations;
		this.progress = progress;
		this.radioGroup = radioGroup;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.svAdulthoodN = svAdulthoodN;
		this.svAdulthoodProgress = svAdulthoodProgress;
		this.svAdulthoodY = svAdulthoodY;
		this.svAgingN = svAgingN;
		this.svAgingProgress = svAgingProgress;
		this.svAgingY = svAgingY;
		this.svChildhoodN = svChildhoodN;
		this.svChildhoodProgress = svChildhoodProgress;
		this.svChildhoodY = svChildhoodY;
		this.svFat = svFat;
		this.svNormal = svNormal;
		this.svThin = svThin;
		this.tv115YearsOld = tv115YearsOld;
		this.tvAdulthood = tvAdulthood;
		this.tvAging = tvAging;
		this.tvAnalyzingNutritionalNeeds = tvAnalyzingNutritionalNeeds;
		this.tvBasicInfo = tvBasicInfo;
		this.tvBcs = tvBcs;
		this.tvBcsAssessment = tvBcsAssessment;
		this.tvBirthday = tvBirthday;
		this.tvBodyShape = tvBodyShape;
		this.tvCancel = tvCancel;
		this.tvCarbohydrate = tvCarbohydrate;
		this.tvCaseFiles = tvCaseFiles;
		this.tvChildhood = tvChildhood;
		this.tvDailyFeedingAmount = tvDailyFeedingAmount;
		this.tvDevelopmentSuggestions = tvDevelopmentSuggestions;
		this.tvEditInfo = tvEditInfo;
		this.tvEmptyText = tvEmptyText;
		this.tvEnquireNow = tvEnquireNow;
		this.tvFat = tvFat;
		this.tvFatIntake = tvFatIntake;
		this.tvFeedRecommend = tvFeedRecommend;
		this.tvFiberDemand = tvFiberDemand;
		this.tvNormal = tvNormal;
		this.tvNutritionSupply = tvNutritionSupply;
		this.tvOver15YearsOld = tvOver15YearsOld;
		this.tvPetDetail = tvPetDetail;
		this.tvPetFeedingRecommendations = tvPetFeedingRecommendations;
		this.tvPetName = tvPetName;
		this.tvPetNutritionist = tvPetNutritionist;
		this.tvPosture = tvPosture;
		this.tvProtein = tvProtein;
		this.tvThin = tvThin;
		this.tvTitle = tvTitle;
		this.tvUnder1YearOld = tvUnder1YearOld;
		this.tvUpdateRelatedPets = tvUpdateRelatedPets;
		this.tvUploadCase = tvUploadCase;
		this.tvUploadCaseFile = tvUploadCaseFile;
		this.tvVariety = tvVariety;
		this.tvViewAll = tvViewAll;
		this.tvWeightInfo = tvWeightInfo;
	}

	/**
	 * Binds an already inflated tree from any source, provided its root is a ConstraintLayout and
	 * every required id appears among its children. One missing view makes the whole call fail;
	 * there is no partial binding.
	 */
	@NonNull
	public static ActivityHealthRecordsBinding bind(@NonNull View view) {
		// Declared outside the labeled block so that after a break it still holds the id of the
		// lookup that failed.
		int id;
		// Labeled block used as an early exit. Any null lookup breaks out to the error code after
		// the block, and full success returns from inside it, so control reaches the lines after
		// the block only on failure.
		missingId: {
			// Each step sets id before its lookup, so when the lookup returns null, id already
			// names the missing view. For example, if avatar is found but basic_info_line is not,
			// the break leaves id equal to the basic_info_line id, and the exception reports that
			// name.
			id = R.id.avatar;
			// findChildViewById searches the children of the given view. Its generic result is
			// cast to the declared local type at this assignment, so a view of the wrong class
			// throws ClassCastException instead of breaking to the missing-id path.
			ImageView avatar = ViewBindings.findChildViewById(view, id);
			if (avatar == null) {
				break missingId;
			}

			id = R.id.basic_info_line;
			ShapeView basicInfoLine = ViewBindings.findChildViewById(view, id);
			if (basicInfoLine == null) {
				break missingId;
			}

			id = R.id.birthday;
			CustomTextView birthday = ViewBindings.findChildViewById(view, id);
			if (birthday == null) {
				break missingId;
			}

			// The four radio buttons are checked one by one like every other view; bind does not
			// verify that they sit inside radioGroup.
			id = R.id.btn_behavioral_manifestations;
			ShapeRadioButton btnBehavioralManifestations = ViewBindings.findChildViewById(view, id);
			if (btnBehavioralManifestations == null) {
				break missingId;
			}

			id = R.id.btn_dietary_recommendations;
			ShapeRadioButton btnDietaryRecommendations = ViewBindings.findChildViewById(view, id);
			if (btnDietaryRecommendations == null) {
				break missingId;
			}

			id = R.id.btn_health_status;
			ShapeRadioButton btnHealthStatus = ViewBindings.findChildViewById(view, id);
			if (btnHealthStatus == null) {
				break missingId;
			}

			id = R.id.btn_training_effect;
			ShapeRadioButton btnTrainingEffect = ViewBindings.findChildViewById(view, id);
			if (btnTrainingEffect == null) {
				break missingId;
			}

			id = R.id.case_files_line;
			ShapeView caseFilesLine = ViewBindings.findChildViewById(view, id);
			if (caseFilesLine == null) {
				break missingId;
			}

			id = R.id.development_suggestions;
			ShapeView developmentSuggestions = ViewBindings.findChildViewById(view, id);
			if (developmentSuggestions == null) {
				break missingId;
			}

			id = R.id.feeding_recommendations;
			CustomTextView feedingRecommendations = ViewBindings.findChildViewById(view, id);
			if (feedingRecommendations == null) {
				break missingId;
			}

			// Must resolve to an AppImageView; see the ivAvatar field for what happens when the
			// class differs.
			id = R.id.iv_avatar;
			AppImageView ivAvatar = ViewBindings.findChildViewById(view, id);
			if (ivAvatar == null) {
				break missingId;
			}

			id = R.id.iv_back;
			ImageView ivBack = ViewBindings.findChildViewById(view, id);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.iv_diet_analysis;
			ImageView ivDietAnalysis = ViewBindings.findChildViewById(view, id);
			if (ivDietAnalysis == null) {
				break missingId;
			}

			id = R.id.iv_fat_type;
			ImageView ivFatType = ViewBindings.findChildViewById(view, id);
			if (ivFatType == null) {
				break missingId;
			}

			id = R.id.iv_feeding_recommendations;
			ImageView ivFeedingRecommendations = ViewBindings.findChildViewById(view, id);
			if (ivFeedingRecommendations == null) {
				break missingId;
			}

			id = R.id.iv_normal_type;
			ImageView ivNormalType = ViewBindings.findChildViewById(view, id);
			if (ivNormalType == null) {
				break missingId;
			}

			id = R.id.iv_photograph;
			ImageView ivPhotograph = ViewBindings.findChildViewById(view, id);
			if (ivPhotograph == null) {
				break missingId;
			}

			id = R.id.iv_thin_type;
			ImageView ivThinType = ViewBindings.findChildViewById(view, id);
			if (ivThinType == null) {
				break missingId;
			}

			id = R.id.layout_avatar;
			FrameLayout layoutAvatar = ViewBindings.findChildViewById(view, id);
			if (layoutAvatar == null) {
				break missingId;
			}

			id = R.id.layout_basic_info;
			ShapeConstraintLayout layoutBasicInfo = ViewBindings.findChildViewById(view, id);
			if (layoutBasicInfo == null) {
				break missingId;
			}

			id = R.id.layout_body_type;
			LinearLayout layoutBodyType = ViewBindings.findChildViewById(view, id);
			if (layoutBodyType == null) {
				break missingId;
			}

			id = R.id.layout_bottom;
			LinearLayout layoutBottom = ViewBindings.findChildViewById(view, id);
			if (layoutBottom == null) {
				break missingId;
			}

			id = R.id.layout_carbohydrate;
			ShapeLinearLayout layoutCarbohydrate = ViewBindings.findChildViewById(view, id);
			if (layoutCarbohydrate == null) {
				break missingId;
			}

			id = R.id.layout_case_files;
			ShapeConstraintLayout layoutCaseFiles = ViewBindings.findChildViewById(view, id);
			if (layoutCaseFiles == null) {
				break missingId;
			}

			id = R.id.layout_daily_feeding_amount;
			ShapeLinearLayout layoutDailyFeedingAmount = ViewBindings.findChildViewById(view, id);
			if (layoutDailyFeedingAmount == null) {
				break missingId;
			}

			id = R.id.layout_empty_case;
			ShapeConstraintLayout layoutEmptyCase = ViewBindings.findChildViewById(view, id);
			if (layoutEmptyCase == null) {
				break missingId;
			}

			id = R.id.layout_fat_intake;
			ShapeLinearLayout layoutFatIntake = ViewBindings.findChildViewById(view, id);
			if (layoutFatIntake == null) {
				break missingId;
			}

			id = R.id.layout_fiber_demand;
			ShapeLinearLayout layoutFiberDemand = ViewBindings.findChildViewById(view, id);
			if (layoutFiberDemand == null) {
				break missingId;
			}

			// Stored as a plain View, so this lookup succeeds for any widget class carrying
			// layout_line.
			id = R.id.layout_line;
			View layoutLine = ViewBindings.findChildViewById(view, id);
			if (layoutLine == null) {
				break missingId;
			}

			id = R.id.layout_nutritional_supplements;
			ShapeLinearLayout layoutNutritionalSupplements = ViewBindings.findChildViewById(view, id);
			if (layoutNutritionalSupplements == null) {
				break missingId;
			}

			id = R.id.layout_pet_feeding_recommendations;
			ShapeConstraintLayout layoutPetFeedingRecommendations = ViewBindings.findChildViewById(view, id);
			if (layoutPetFeedingRecommendations == null) {
				break missingId;
			}

			id = R.id.layout_pet_info;
			ShapeConstraintLayout layoutPetInfo = ViewBindings.findChildViewById(view, id);
			if (layoutPetInfo == null) {
				break missingId;
			}

			id = R.id.layout_pet_name;
			LinearLayout layoutPetName = ViewBindings.findChildViewById(view, id);
			if (layoutPetName == null) {
				break missingId;
			}

			id = R.id.layout_protein;
			ShapeLinearLayout layoutProtein = ViewBindings.findChildViewById(view, id);
			if (layoutProtein == null) {
				break missingId;
			}

			id = R.id.lin_layout;
			LinearLayout linLayout = ViewBindings.findChildViewById(view, id);
			if (linLayout == null) {
				break missingId;
			}

			id = R.id.pet_feeding_recommendations;
			ShapeView petFeedingRecommendations = ViewBindings.findChildViewById(view, id);
			if (petFeedingRecommendations == null) {
				break missingId;
			}

			id = R.id.progress;
			ShapeView progress = ViewBindings.findChildViewById(view, id);
			if (progress == null) {
				break missingId;
			}

			// One of the two camelCase ids in this method; the name must match the layout exactly,
			// case included.
			id = R.id.radioGroup;
			ShapeRadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
			if (radioGroup == null) {
				break missingId;
			}

			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.refresh_layout;
			SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
			if (refreshLayout == null) {
				break missingId;
			}

			// Start of the nine sv lookups for the adulthood, aging and childhood groups; a
			// missing one reports its own id, such as sv_adulthood_n, not the group.
			id = R.id.sv_adulthood_n;
			ShapeView svAdulthoodN = ViewBindings.findChildViewById(view, id);
			if (svAdulthoodN == null) {
				break missingId;
			}

			id = R.id.sv_adulthood_progress;
			ShapeView svAdulthoodProgress = ViewBindings.findChildViewById(view, id);
			if (svAdulthoodProgress == null) {
				break missingId;
			}

			id = R.id.sv_adulthood_y;
			ShapeView svAdulthoodY = ViewBindings.findChildViewById(view, id);
			if (svAdulthoodY == null) {
				break missingId;
			}

			id = R.id.sv_aging_n;
			ShapeView svAgingN = ViewBindings.findChildViewById(view, id);
			if (svAgingN == null) {
				break missingId;
			}

			id = R.id.sv_aging_progress;
			ShapeView svAgingProgress = ViewBindings.findChildViewById(view, id);
			if (svAgingProgress == null) {
				break missingId;
			}

			id = R.id.sv_aging_y;
			ShapeView svAgingY = ViewBindings.findChildViewById(view, id);
			if (svAgingY == null) {
				break missingId;
			}

			id = R.id.sv_childhood_n;
			ShapeView svChildhoodN = ViewBindings.findChildViewById(view, id);
			if (svChildhoodN == null) {
				break missingId;
			}

			id = R.id.sv_childhood_progress;
			ShapeView svChildhoodProgress = ViewBindings.findChildViewById(view, id);
			if (svChildhoodProgress == null) {
				break missingId;
			}

			id = R.id.sv_childhood_y;
			ShapeView svChildhoodY = ViewBindings.findChildViewById(view, id);
			if (svChildhoodY == null) {
				break missingId;
			}

			id = R.id.sv_fat;
			ShapeView svFat = ViewBindings.findChildViewById(view, id);
			if (svFat == null) {
				break missingId;
			}

			id = R.id.sv_normal;
			ShapeView svNormal = ViewBindings.findChildViewById(view, id);
			if (svNormal == null) {
				break missingId;
			}

			id = R.id.sv_thin;
			ShapeView svThin = ViewBindings.findChildViewById(view, id);
			if (svThin == null) {
				break missingId;
			}

			// The id tv_1_15_years_old maps to the field tv115YearsOld; keep that pairing in mind
			// when renaming either.
			id = R.id.tv_1_15_years_old;
			CustomTextView tv115YearsOld = ViewBindings.findChildViewById(view, id);
			if (tv115YearsOld == null) {
				break missingId;
			}

			id = R.id.tv_adulthood;
			CustomTextView tvAdulthood = ViewBindings.findChildViewById(view, id);
			if (tvAdulthood == null) {
				break missingId;
			}

			id = R.id.tv_aging;
			CustomTextView tvAging = ViewBindings.findChildViewById(view, id);
			if (tvAging == null) {
				break missingId;
			}

			id = R.id.tv_analyzing_nutritional_needs;
			CustomTextView tvAnalyzingNutritionalNeeds = ViewBindings.findChildViewById(view, id);
			if (tvAnalyzingNutritionalNeeds == null) {
				break missingId;
			}

			id = R.id.tv_basic_info;
			CustomTextView tvBasicInfo = ViewBindings.findChildViewById(view, id);
			if (tvBasicInfo == null) {
				break missingId;
			}

			id = R.id.tv_bcs;
			CustomTextView tvBcs = ViewBindings.findChildViewById(view, id);
			if (tvBcs == null) {
				break missingId;
			}

			id = R.id.tv_bcs_assessment;
			CustomTextView tvBcsAssessment = ViewBindings.findChildViewById(view, id);
			if (tvBcsAssessment == null) {
				break missingId;
			}

			id = R.id.tv_birthday;
			CustomTextView tvBirthday = ViewBindings.findChildViewById(view, id);
			if (tvBirthday == null) {
				break missingId;
			}

			id = R.id.tv_body_shape;
			CustomTextView tvBodyShape = ViewBindings.findChildViewById(view, id);
			if (tvBodyShape == null) {
				break missingId;
			}

			id = R.id.tv_cancel;
			CustomTextView tvCancel = ViewBindings.findChildViewById(view, id);
			if (tvCancel == null) {
				break missingId;
			}

			id = R.id.tv_carbohydrate;
			CustomTextView tvCarbohydrate = ViewBindings.findChildViewById(view, id);
			if (tvCarbohydrate == null) {
				break missingId;
			}

			id = R.id.tv_case_files;
			CustomTextView tvCaseFiles = ViewBindings.findChildViewById(view, id);
			if (tvCaseFiles == null) {
				break missingId;
			}

			id = R.id.tv_childhood;
			CustomTextView tvChildhood = ViewBindings.findChildViewById(view, id);
			if (tvChildhood == null) {
				break missingId;
			}

			id = R.id.tv_daily_feeding_amount;
			CustomTextView tvDailyFeedingAmount = ViewBindings.findChildViewById(view, id);
			if (tvDailyFeedingAmount == null) {
				break missingId;
			}

			id = R.id.tv_development_suggestions;
			CustomTextView tvDevelopmentSuggestions = ViewBindings.findChildViewById(view, id);
			if (tvDevelopmentSuggestions == null) {
				break missingId;
			}

			id = R.id.tv_edit_info;
			CustomTextView tvEditInfo = ViewBindings.findChildViewById(view, id);
			if (tvEditInfo == null) {
				break missingId;
			}

			id = R.id.tv_empty_text;
			CustomTextView tvEmptyText = ViewBindings.findChildViewById(view, id);
			if (tvEmptyText == null) {
				break missingId;
			}

			id = R.id.tv_enquire_now;
			CustomTextView tvEnquireNow = ViewBindings.findChildViewById(view, id);
			if (tvEnquireNow == null) {
				break missingId;
			}

			id = R.id.tv_fat;
			CustomTextView tvFat = ViewBindings.findChildViewById(view, id);
			if (tvFat == null) {
				break missingId;
			}

			id = R.id.tv_fat_intake;
			CustomTextView tvFatIntake = ViewBindings.findChildViewById(view, id);
			if (tvFatIntake == null) {
				break missingId;
			}

			id = R.id.tv_feed_recommend;
			CustomTextView tvFeedRecommend = ViewBindings.findChildViewById(view, id);
			if (tvFeedRecommend == null) {
				break missingId;
			}

			id = R.id.tv_fiber_demand;
			CustomTextView tvFiberDemand = ViewBindings.findChildViewById(view, id);
			if (tvFiberDemand == null) {
				break missingId;
			}

			id = R.id.tv_normal;
			CustomTextView tvNormal = ViewBindings.findChildViewById(view, id);
			if (tvNormal == null) {
				break missingId;
			}

			id = R.id.tv_nutrition_supply;
			CustomTextView tvNutritionSupply = ViewBindings.findChildViewById(view, id);
			if (tvNutritionSupply == null) {
				break missingId;
			}

			id = R.id.tv_over_15_years_old;
			CustomTextView tvOver15YearsOld = ViewBindings.findChildViewById(view, id);
			if (tvOver15YearsOld == null) {
				break missingId;
			}

			id = R.id.tv_pet_detail;
			CustomTextView tvPetDetail = ViewBindings.findChildViewById(view, id);
			if (tvPetDetail == null) {
				break missingId;
			}

			id = R.id.tv_pet_feeding_recommendations;
			CustomTextView tvPetFeedingRecommendations = ViewBindings.findChildViewById(view, id);
			if (tvPetFeedingRecommendations == null) {
				break missingId;
			}

			id = R.id.tv_pet_name;
			CustomTextView tvPetName = ViewBindings.findChildViewById(view, id);
			if (tvPetName == null) {
				break missingId;
			}

			id = R.id.tv_pet_nutritionist;
			CustomTextView tvPetNutritionist = ViewBindings.findChildViewById(view, id);
			if (tvPetNutritionist == null) {
				break missingId;
			}

			id = R.id.tv_posture;
			CustomTextView tvPosture = ViewBindings.findChildViewById(view, id);
			if (tvPosture == null) {
				break missingId;
			}

			id = R.id.tv_protein;
			CustomTextView tvProtein = ViewBindings.findChildViewById(view, id);
			if (tvProtein == null) {
				break missingId;
			}

			id = R.id.tv_thin;
			CustomTextView tvThin = ViewBindings.findChildViewById(view, id);
			if (tvThin == null) {
				break missingId;
			}

			id = R.id.tv_title;
			CustomTextView tvTitle = ViewBindings.findChildViewById(view, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.tv_under_1_year_old;
			CustomTextView tvUnder1YearOld = ViewBindings.findChildViewById(view, id);
			if (tvUnder1YearOld == null) {
				break missingId;
			}

			id = R.id.tv_update_related_pets;
			CustomTextView tvUpdateRelatedPets = ViewBindings.findChildViewById(view, id);
			if (tvUpdateRelatedPets == null) {
				break missingId;
			}

			id = R.id.tv_upload_case;
			CustomTextView tvUploadCase = ViewBindings.findChildViewById(view, id);
			if (tvUploadCase == null) {
				break missingId;
			}

			id = R.id.tv_upload_case_file;
			CustomTextView tvUploadCaseFile = ViewBindings.findChildViewById(view, id);
			if (tvUploadCaseFile == null) {
				break missingId;
			}

			id = R.id.tv_variety;
			CustomTextView tvVariety = ViewBindings.findChildViewById(view, id);
			if (tvVariety == null) {
				break missingId;
			}

			id = R.id.tv_view_all;
			CustomTextView tvViewAll = ViewBindings.findChildViewById(view, id);
			if (tvViewAll == null) {
				break missingId;
			}

			// Final lookup. Only after it succeeds is the binding built, so an error from any
			// earlier id is reported before this one is even checked.
			id = R.id.tv_weight_info;
			CustomTextView tvWeightInfo = ViewBindings.findChildViewById(view, id);
			if (tvWeightInfo == null) {
				break missingId;
			}

			// Reached only when all lookups returned non-null. The cast assumes the view passed to
			// bind is itself a ConstraintLayout; any other root throws ClassCastException here,
			// after all child lookups have already succeeded.
			return new ActivityHealthRecordsBinding((ConstraintLayout) view, avatar, basicInfoLine,
					birthday, btnBehavioralManifestations, btnDietaryRecommendations,
					btnHealthStatus, btnTrainingEffect, caseFilesLine, developmentSuggestions,
					feedingRecommendations, ivAvatar, ivBack, ivDietAnalysis, ivFatType,
					ivFeedingRecommendations, ivNormalType, ivPhotograph, ivThinType, layoutAvatar,
					layoutBasicInfo, layoutBodyType, layoutBottom, layoutCarbohydrate,
					layoutCaseFiles, layoutDailyFeedingAmount, layoutEmptyCase, layoutFatIntake,
					layoutFiberDemand, layoutLine, layoutNutritionalSupplements,
					layoutPetFeedingRecommendations, layoutPetInfo, layoutPetName, layoutProtein,
					linLayout, petFeedingRecommendations, progress, radioGroup, recyclerView,
					refreshLayout, svAdulthoodN, svAdulthoodProgress, svAdulthoodY, svAgingN,
					svAgingProgress, svAgingY, svChildhoodN, svChildhoodProgress, svChildhoodY,
					svFat, svNormal, svThin, tv115YearsOld, tvAdulthood, tvAging,
					tvAnalyzingNutritionalNeeds, tvBasicInfo, tvBcs, tvBcsAssessment, tvBirthday,
					tvBodyShape, tvCancel, tvCarbohydrate, tvCaseFiles, tvChildhood,
					tvDailyFeedingAmount, tvDevelopmentSuggestions, tvEditInfo, tvEmptyText,
					tvEnquireNow, tvFat, tvFatIntake, tvFeedRecommend, tvFiberDemand, tvNormal,
					tvNutritionSupply, tvOver15YearsOld, tvPetDetail, tvPetFeedingRecommendations,
					tvPetName, tvPetNutritionist, tvPosture, tvProtein, tvThin, tvTitle,
					tvUnder1YearOld, tvUpdateRelatedPets, tvUploadCase, tvUploadCaseFile,
					tvVariety, tvViewAll, tvWeightInfo);
		}
		// Reached only through a break. getResourceName turns the int id into its full name in
		// package:type/entry form, so when avatar is the first missing view, the message ends in a
		// name ending with id/avatar.
		String missingId = view.getResources().getResourceName(id);
		// Throwing instead of returning null means callers never receive a binding with some
		// fields absent. Only the first missing id in lookup order is reported, even when several
		// views are missing.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
