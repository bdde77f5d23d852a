/*
 * Binds the answer-report layout. `inflate` creates `R.layout.activity_answer_report` and forwards
 * its root to `bind`, which resolves nine child views by id in a fixed order and passes them, with
 * the root cast to `ConstraintLayout`, to the private constructor. A missing view stops the search
 * and throws with that view's resource name; otherwise every public field is non-null and final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.GradientProgressBar;

public final class ActivityAnswerReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompleteAnswerLogo;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * `GradientProgressBar` under `R.id.progressBar`. If the layout held another view class under
   * this id, the assignment in `bind` would throw `ClassCastException` instead of reporting a
   * missing view.
   */
  @NonNull
  public final GradientProgressBar progressBar;

  @NonNull
  public final CustomTextView tvCompleteQuestions;

  @NonNull
  public final CustomTextView tvGeneratingResults;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final CustomTextView tvReportGenerationTips;

  @NonNull
  public final CustomTextView tvToHome;

  /**
   * Pure assignment with no checks; `bind` is its only caller and guarantees non-null arguments in
   * this order.
   */
  private ActivityAnswerReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCompleteAnswerLogo,
      @NonNull LinearLayout layoutProgress, @NonNull GradientProgressBar progressBar,
      @NonNull CustomTextView tvCompleteQuestions, @NonNull CustomTextView tvGeneratingResults,
      @NonNull CustomTextView tvProgress, @NonNull CustomTextView tvReportGenerationTips,
      @NonNull CustomTextView tvToHome) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCompleteAnswerLogo = ivCompleteAnswerLogo;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.tvCompleteQuestions = tvCompleteQuestions;
    this.tvGeneratingResults = tvGeneratingResults;
    this.tvProgress = tvProgress;
    this.tvReportGenerationTips = tvReportGenerationTips;
    this.tvToHome = tvToHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's `layout_` attributes are not applied until the view is
    // attached to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is fixed to false so `bind` receives the layout root, not the parent.
    // Attaching is done by `addView`, which needs a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.activity_answer_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order and the first failure breaks out. With both `iv_back` and
    // `tv_to_home` absent, `id` ends at `iv_back` and only that one is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_complete_answer_logo;
      ImageView ivCompleteAnswerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteAnswerLogo == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      GradientProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_complete_questions;
      CustomTextView tvCompleteQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteQuestions == null) {
        break missingId;
      }

      id = R.id.tv_generating_results;
      CustomTextView tvGeneratingResults = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingResults == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_report_generation_tips;
      CustomTextView tvReportGenerationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReportGenerationTips == null) {
        break missingId;
      }

      id = R.id.tv_to_home;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      // Runs only after all nine views were found; the root cast can still throw
      // `ClassCastException` if the layout's root is not a `ConstraintLayout`.
      return new ActivityAnswerReportBinding((ConstraintLayout) rootView, ivBack,
          ivCompleteAnswerLogo, layoutProgress, progressBar, tvCompleteQuestions,
          tvGeneratingResults, tvProgress, tvReportGenerationTips, tvToHome);
    }
    // Reached only through a break, so `id` always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
