/*
 * Binds the video-analysis-report layout's animation image, back button, gradient progress bar and
 * home text view to typed fields. Both inflate overloads inflate the layout and hand the root to
 * bind. bind resolves the four ids in order and throws, naming the first missing one, if any
 * lookup returns null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.GradientProgressBar;

public final class ActivityGenerateVideoAnalysisReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final GradientProgressBar progressBar;

  @NonNull
  public final CustomTextView tvToHome;

  /**
   * Private, so instances come only from bind, after all four views have been found.
   */
  private ActivityGenerateVideoAnalysisReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnim, @NonNull ImageView ivBack, @NonNull GradientProgressBar progressBar,
      @NonNull CustomTextView tvToHome) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvToHome = tvToHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateVideoAnalysisReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateVideoAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's root, not the parent, comes back. The
    // root is added to the parent by hand only when the caller asks.
    View root = inflater.inflate(R.layout.activity_generate_video_analysis_report, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateVideoAnalysisReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup. For example, if progressBar is absent, the break leaves id
    // at R.id.progressBar, and the message below names it.
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      GradientProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_toHome;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout.
      return new ActivityGenerateVideoAnalysisReportBinding((ConstraintLayout) rootView, ivAnim,
          ivBack, progressBar, tvToHome);
    }
    // Turns the failing id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
