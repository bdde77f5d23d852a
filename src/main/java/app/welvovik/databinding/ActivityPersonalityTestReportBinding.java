/*
 * Connects the personality test report layout to typed fields, so code can reach each child view
 * through a field instead of searching the tree every time. Callers get an instance either from
 * one of the two inflate methods, which build the layout and then call bind, or by passing an
 * existing root to bind directly. bind looks up every required child by id in a fixed order, stops
 * at the first one that is absent and throws with that id's resource name, and otherwise passes
 * all the found views to the private constructor. Every field is final and set once, so a binding
 * always refers to the views that existed when bind ran; getRoot returns the top-level
 * ConstraintLayout for the caller to display or attach.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.VerticalProgressBar;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Each public field holds one child of the layout and is named from its id in camel case; for
 * example the id btn_best_partner becomes the field btnBestPartner. The fields are declared in the
 * same order that bind looks the views up and that the constructor takes them.
 */
public final class ActivityPersonalityTestReportBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to ConstraintLayout. It is private and is exposed
   * only through getRoot, so callers cannot replace it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id banner must belong to a BannerViewPager in the layout, or bind fails on the cast
   * instead of reporting a missing view.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ImageButton btnBestPartner;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton btnSoulmate;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * ivAvatar and ivImageUrl are typed as the project's AppImageView while the other image fields
   * are plain ImageView, so the layout must declare that exact widget class for these two ids.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBestPartner;

  @NonNull
  public final AppImageView ivImageUrl;

  @NonNull
  public final ImageView ivPersonalityAnalysisTitle;

  @NonNull
  public final ImageView ivPetType;

  @NonNull
  public final ImageView ivSoulmate;

  @NonNull
  public final ShapeFrameLayout layoutAvatar;

  /**
   * Several containers use the ShapeConstraintLayout or ShapeFrameLayout classes instead of the
   * plain framework layouts; bind checks their class only through the cast at assignment.
   */
  @NonNull
  public final ShapeConstraintLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutMbti;

  @NonNull
  public final ShapeConstraintLayout layoutPercentages;

  @NonNull
  public final ShapeConstraintLayout layoutPersonalityAnalysis;

  @NonNull
  public final ShapeConstraintLayout layoutRepresentativeVarieties;

  @NonNull
  public final FrameLayout layoutShareReport;

  @NonNull
  public final ShapeConstraintLayout layoutSoulmate;

  /**
   * The four progress fields share one widget type and differ only by the numeric suffix of their
   * ids, progress_1 to progress_4; nothing in this class links any of them to a particular text
   * field.
   */
  @NonNull
  public final VerticalProgressBar progress1;

  @NonNull
  public final VerticalProgressBar progress2;

  @NonNull
  public final VerticalProgressBar progress3;

  @NonNull
  public final VerticalProgressBar progress4;

  /**
   * Every text field from here down uses the project's CustomTextView class, so a plain TextView
   * under any of these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomTextView tvAllPage;

  @NonNull
  public final CustomTextView tvBestPartnerType;

  @NonNull
  public final CustomTextView tvBuddyDescription;

  @NonNull
  public final CustomTextView tvCategorySubscript;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvEProgress;

  @NonNull
  public final CustomTextView tvEvaluate1;

  @NonNull
  public final CustomTextView tvEvaluate2;

  @NonNull
  public final CustomTextView tvEvaluate3;

  @NonNull
  public final CustomTextView tvFProgress;

  @NonNull
  public final CustomTextView tvIProgress;

  @NonNull
  public final CustomTextView tvJProgress;

  @NonNull
  public final CustomTextView tvMbtiType;

  @NonNull
  public final CustomTextView tvNProgress;

  @NonNull
  public final CustomTextView tvPProgress;

  @NonNull
  public final CustomTextView tvPage;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvSProgress;

  @NonNull
  public final CustomTextView tvSoulDescription;

  @NonNull
  public final CustomTextView tvSoulMateType;

  @NonNull
  public final CustomTextView tvTProgress;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvToHome;

  /**
   * Private, so instances come only from bind or from the inflate methods that end in bind. bind
   * calls it only after every lookup has returned a non-null view, which is what keeps the NonNull
   * annotations on the fields accurate.
   */
  private ActivityPersonalityTestReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull ImageButton btnBestPartner,
      @NonNull ImageButton btnShare, @NonNull ImageButton btnSoulmate,
      @NonNull IndicatorView indicatorView, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivBestPartner,
      @NonNull AppImageView ivImageUrl, @NonNull ImageView ivPersonalityAnalysisTitle,
      @NonNull ImageView ivPetType, @NonNull ImageView ivSoulmate,
      @NonNull ShapeFrameLayout layoutAvatar, @NonNull ShapeConstraintLayout layoutBanner,
      @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout layoutMbti,
      @NonNull ShapeConstraintLayout layoutPercentages,
      @NonNull ShapeConstraintLayout layoutPersonalityAnalysis,
      @NonNull ShapeConstraintLayout layoutRepresentativeVarieties,
      @NonNull FrameLayout layoutShareReport, @NonNull ShapeConstraintLayout layoutSoulmate,
      @NonNull VerticalProgressBar progress1, @NonNull VerticalProgressBar progress2,
      @NonNull VerticalProgressBar progress3, @NonNull VerticalProgressBar progress4,
      @NonNull CustomTextView tvAllPage, @NonNull CustomTextView tvBestPartnerType,
      @NonNull CustomTextView tvBuddyDescription, @NonNull CustomTextView tvCategorySubscript,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvEProgress,
      @NonNull CustomTextView tvEvaluate1, @NonNull CustomTextView tvEvaluate2,
      @NonNull CustomTextView tvEvaluate3, @NonNull CustomTextView tvFProgress,
      @NonNull CustomTextView tvIProgress, @NonNull CustomTextView tvJProgress,
      @NonNull CustomTextView tvMbtiType, @NonNull CustomTextView tvNProgress,
      @NonNull CustomTextView tvPProgress, @NonNull CustomTextView tvPage,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvSProgress,
      @NonNull CustomTextView tvSoulDescription, @NonNull CustomTextView tvSoulMateType,
      @NonNull CustomTextView tvTProgress, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvToHome) {
    // The assignments only store references; no view is looked up, measured or changed here, so
    // building the binding has no effect on the screen.
    this.rootView = rootView;
    this.banner = banner;
    this.btnBestPartner = btnBestPartner;
    this.btnShare = btnShare;
    this.btnSoulmate = btnSoulmate;
    this.indicatorView = indicatorView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBestPartner = ivBestPartner;
    this.ivImageUrl = ivImageUrl;
    this.ivPersonalityAnalysisTitle = ivPersonalityAnalysisTitle;
    this.ivPetType = ivPetType;
    this.ivSoulmate = ivSoulmate;
    this.layoutAvatar = layoutAvatar;
    this.layoutBanner = layoutBanner;
    this.layoutBottom = layoutBottom;
    this.layoutMbti = layoutMbti;
    this.layoutPercentages = layoutPercentages;
    this.layoutPersonalityAnalysis = layoutPersonalityAnalysis;
    this.layoutRepresentativeVarieties = layoutRepresentativeVarieties;
    this.layoutShareReport = layoutShareReport;
    this.layoutSoulmate = layoutSoulmate;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.tvAllPage = tvAllPage;
    this.tvBestPartnerType = tvBestPartnerType;
    this.tvBuddyDescription = tvBuddyDescription;
    this.tvCategorySubscript = tvCategorySubscript;
    this.tvDescription = tvDescription;
    this.tvEProgress = tvEProgress;
    this.tvEvaluate1 = tvEvaluate1;
    this.tvEvaluate2 = tvEvaluate2;
    this.tvEvaluate3 = tvEvaluate3;
    this.tvFProgress = tvFProgress;
    this.tvIProgress = tvIProgress;
    this.tvJProgress = tvJProgress;
    this.tvMbtiType = tvMbtiType;
    this.tvNProgress = tvNProgress;
    this.tvPProgress = tvPProgress;
    this.tvPage = tvPage;
    this.tvPetName = tvPetName;
    this.tvSProgress = tvSProgress;
    this.tvSoulDescription = tvSoulDescription;
    this.tvSoulMateType = tvSoulMateType;
    this.tvTProgress = tvTProgress;
    this.tvTitle = tvTitle;
    this.tvToHome = tvToHome;
  }

  /**
   * Returns the same object given to bind, not a copy, typed as ConstraintLayout because bind
   * casts the root to that class before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater cannot
   * build layout params from the root's layout_ attributes, so the caller must attach the root
   * itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivityPersonalityTestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalityTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. Passing true would make
    // LayoutInflater return the parent instead of the layout's root, and bind would then search
    // the wrong tree and cast the parent to ConstraintLayout. A non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_personality_test_report, parent, false);
    // The attach step is done by hand after inflation. Because parent is Nullable, passing true
    // with a null parent makes this call throw NullPointerException before any binding is made, so
    // callers that pass true must also supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches below the inflated root whether or not it was just attached, so the lookups
    // give the same result in both branches.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all the required ids, not only one this class inflated.
   * rootView itself must be a ConstraintLayout, since the cast at construction throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static ActivityPersonalityTestReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: the success path returns from inside it, so the code after the block runs
    // only when some lookup breaks out, and id then holds the id of that lookup.
    missingId: {
      id = R.id.banner;
      // The result type is inferred from the assigned variable, so a view that exists under this
      // id but has a different class fails the cast at this assignment with ClassCastException
      // rather than returning null.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      // The first absent view ends the search. For example, if banner is found but
      // btn_best_partner is not, id still holds R.id.btn_best_partner at the break, the message
      // names that id, and none of the later views are looked up.
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_best_partner;
      ImageButton btnBestPartner = ViewBindings.findChildViewById(rootView, id);
      if (btnBestPartner == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_soulmate;
      ImageButton btnSoulmate = ViewBindings.findChildViewById(rootView, id);
      if (btnSoulmate == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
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

      id = R.id.iv_best_partner;
      ImageView ivBestPartner = ViewBindings.findChildViewById(rootView, id);
      if (ivBestPartner == null) {
        break missingId;
      }

      id = R.id.iv_image_url;
      AppImageView ivImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUrl == null) {
        break missingId;
      }

      id = R.id.iv_personality_analysis_title;
      ImageView ivPersonalityAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalityAnalysisTitle == null) {
        break missingId;
      }

      id = R.id.iv_pet_type;
      ImageView ivPetType = ViewBindings.findChildViewById(rootView, id);
      if (ivPetType == null) {
        break missingId;
      }

      id = R.id.iv_soulmate;
      ImageView ivSoulmate = ViewBindings.findChildViewById(rootView, id);
      if (ivSoulmate == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ShapeFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      ShapeConstraintLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_mbti;
      ConstraintLayout layoutMbti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMbti == null) {
        break missingId;
      }

      id = R.id.layout_percentages;
      ShapeConstraintLayout layoutPercentages = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercentages == null) {
        break missingId;
      }

      id = R.id.layout_personality_analysis;
      ShapeConstraintLayout layoutPersonalityAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalityAnalysis == null) {
        break missingId;
      }

      id = R.id.layout_representative_varieties;
      ShapeConstraintLayout layoutRepresentativeVarieties = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepresentativeVarieties == null) {
        break missingId;
      }

      id = R.id.layout_share_report;
      FrameLayout layoutShareReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareReport == null) {
        break missingId;
      }

      id = R.id.layout_soulmate;
      ShapeConstraintLayout layoutSoulmate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoulmate == null) {
        break missingId;
      }

      // The four progress bars are checked in suffix order, so if both progress_2 and progress_4
      // are absent only progress_2 is reported.
      id = R.id.progress_1;
      VerticalProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress_2;
      VerticalProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress_3;
      VerticalProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress_4;
      VerticalProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.tv_all_page;
      CustomTextView tvAllPage = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPage == null) {
        break missingId;
      }

      id = R.id.tv_best_partner_type;
      CustomTextView tvBestPartnerType = ViewBindings.findChildViewById(rootView, id);
      if (tvBestPartnerType == null) {
        break missingId;
      }

      id = R.id.tv_buddy_description;
      CustomTextView tvBuddyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyDescription == null) {
        break missingId;
      }

      id = R.id.tv_category_subscript;
      CustomTextView tvCategorySubscript = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorySubscript == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Lookups follow field name order, which puts tv_e_progress before tv_evaluate_1 and
      // tv_p_progress before tv_page, so the order does not follow the letter pairs in the ids.
      id = R.id.tv_e_progress;
      CustomTextView tvEProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvEProgress == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_1;
      CustomTextView tvEvaluate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate1 == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_2;
      CustomTextView tvEvaluate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate2 == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_3;
      CustomTextView tvEvaluate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate3 == null) {
        break missingId;
      }

      id = R.id.tv_f_progress;
      CustomTextView tvFProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFProgress == null) {
        break missingId;
      }

      id = R.id.tv_i_progress;
      CustomTextView tvIProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvIProgress == null) {
        break missingId;
      }

      id = R.id.tv_j_progress;
      CustomTextView tvJProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvJProgress == null) {
        break missingId;
      }

      id = R.id.tv_mbti_type;
      CustomTextView tvMbtiType = ViewBindings.findChildViewById(rootView, id);
      if (tvMbtiType == null) {
        break missingId;
      }

      id = R.id.tv_n_progress;
      CustomTextView tvNProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvNProgress == null) {
        break missingId;
      }

      id = R.id.tv_p_progress;
      CustomTextView tvPProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPProgress == null) {
        break missingId;
      }

      id = R.id.tv_page;
      CustomTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_s_progress;
      CustomTextView tvSProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSProgress == null) {
        break missingId;
      }

      id = R.id.tv_soul_description;
      CustomTextView tvSoulDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSoulDescription == null) {
        break missingId;
      }

      id = R.id.tv_soul_mate_type;
      CustomTextView tvSoulMateType = ViewBindings.findChildViewById(rootView, id);
      if (tvSoulMateType == null) {
        break missingId;
      }

      id = R.id.tv_t_progress;
      CustomTextView tvTProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds has every field of the binding been given a non-null
      // view.
      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The arguments are passed in the
      // constructor's parameter order, which matches the field order, so adding a view means
      // changing the field list, the constructor and this call together.
      return new ActivityPersonalityTestReportBinding((ConstraintLayout) rootView, banner,
          btnBestPartner, btnShare, btnSoulmate, indicatorView, ivAvatar, ivBack, ivBestPartner,
          ivImageUrl, ivPersonalityAnalysisTitle, ivPetType, ivSoulmate, layoutAvatar, layoutBanner,
          layoutBottom, layoutMbti, layoutPercentages, layoutPersonalityAnalysis,
          layoutRepresentativeVarieties, layoutShareReport, layoutSoulmate, progress1, progress2,
          progress3, progress4, tvAllPage, tvBestPartnerType, tvBuddyDescription,
          tvCategorySubscript, tvDescription, tvEProgress, tvEvaluate1, tvEvaluate2, tvEvaluate3,
          tvFProgress, tvIProgress, tvJProgress, tvMbtiType, tvNProgress, tvPProgress, tvPage,
          tvPetName, tvSProgress, tvSoulDescription, tvSoulMateType, tvTProgress, tvTitle,
          tvToHome);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry, such as
    // app.welvovik:id/tv_to_home, so the error shows which layout id is missing rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so a caller never holds a binding with a null
    // field. The exception type is NullPointerException, which is what any catch around inflate or
    // bind must expect.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
