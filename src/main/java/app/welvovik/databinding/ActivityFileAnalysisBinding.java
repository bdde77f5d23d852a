/*
 * Binds the activity_file_analysis layout, a ConstraintLayout root with four required child views.
 * inflate creates the tree and forwards its root to bind. bind checks the four ids in order and
 * either builds the instance or throws, naming the first id it could not find.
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

public final class ActivityFileAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's GradientProgressBar, so the view under progressBar must be of that class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final GradientProgressBar progressBar;

  @NonNull
  public final CustomTextView tvToHome;

  /**
   * Called only from bind, after all four views have been found.
   */
  private ActivityFileAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnim,
      @NonNull ImageView ivBack, @NonNull GradientProgressBar progressBar,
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
  public static ActivityFileAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached so that bind receives it. It is added to parent
    // afterward only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_file_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileAnalysisBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // Order is iv_anim, iv_back, progressBar, tv_toHome. If a layout lacks both iv_back and
    // tv_toHome, only iv_back is reported.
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

      // Reached only when every view was found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityFileAnalysisBinding((ConstraintLayout) rootView, ivAnim, ivBack,
          progressBar, tvToHome);
    }
    // Resolves the id of the failed lookup to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
