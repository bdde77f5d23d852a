/*
 * Binds the start-evaluation layout to typed references for two ImageViews, a GradientProgressBar
 * and a CustomTextView under a ConstraintLayout root. Both inflate overloads feed the inflated
 * root to bind. bind looks up the four children in order and constructs the binding only when all
 * are present. Otherwise it throws an exception that names the first missing one.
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

public final class ActivityStartEvaluationBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, cast to ConstraintLayout, and it is returned by getRoot.
   */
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

  private ActivityStartEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnim, @NonNull ImageView ivBack,
      @NonNull GradientProgressBar progressBar, @NonNull CustomTextView tvToHome) {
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
  public static ActivityStartEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached, with no parent to generate layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set would return the parent, so false is passed, and attaching happens
    // through addView with a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the missing view's ID. If
    // both progressBar and tv_toHome are absent, progressBar is reported, because its lookup runs
    // first.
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityStartEvaluationBinding((ConstraintLayout) rootView, ivAnim, ivBack,
          progressBar, tvToHome);
    }
    // This runs only after a break, turning the stored ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
