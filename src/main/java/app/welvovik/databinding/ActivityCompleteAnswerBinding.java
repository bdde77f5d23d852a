/*
 * Binds the layout R.layout.activity_complete_answer to nine typed view fields plus its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up every
 * child by id in a fixed order and calls the private constructor only once all nine are found;
 * otherwise it throws naming the first absent id.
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

public final class ActivityCompleteAnswerBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not found by id but is rootView cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompleteAnswerLogo;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * Typed as GradientProgressBar, so the view under this id in the layout must be that class for
   * bind to succeed.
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
   * Reachable only through bind, which has already checked each argument for null.
   */
  private ActivityCompleteAnswerBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCompleteAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, is what bind receives;
    // parent must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_complete_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view passed in must be this layout's root; a root that is not a ConstraintLayout makes the
   * constructor call throw ClassCastException.
   */
  @NonNull
  public static ActivityCompleteAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup, which is how the code after this block knows which view
    // was missing.
    missingId: {
      // Order decides the report: if ivBack and tvToHome were both missing, only ivBack would be
      // named.
      id = R.id.iv_back;
      // Searches all descendants of rootView and yields null when no descendant has the id.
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

      // All nine lookups succeeded by this point.
      return new ActivityCompleteAnswerBinding((ConstraintLayout) rootView, ivBack,
          ivCompleteAnswerLogo, layoutProgress, progressBar, tvCompleteQuestions,
          tvGeneratingResults, tvProgress, tvReportGenerationTips, tvToHome);
    }
    // Gives the full name, e.g. app.welvovik:id/tv_to_home when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here and reaches callers of inflate too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
