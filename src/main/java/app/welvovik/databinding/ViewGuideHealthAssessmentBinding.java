/*
 * Wraps the view_guide_health_assessment layout so code can reach its root ConstraintLayout and
 * iv_dismiss image without calling findViewById. Each inflate overload inflates the layout and
 * then hands the root to bind, the only place the private constructor is called.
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

public final class ViewGuideHealthAssessmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  private ViewGuideHealthAssessmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDismiss) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideHealthAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideHealthAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root, which bind needs.
    // Attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.view_guide_health_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideHealthAssessmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_dismiss;
      // findChildViewById searches rootView's children for the id and yields null when nothing
      // matches, which sends control to the error path.
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      return new ViewGuideHealthAssessmentBinding((ConstraintLayout) rootView, ivDismiss);
    }
    // Runs only after the lookup failed; id still holds the value that was being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
