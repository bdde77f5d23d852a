/*
 * Collects the five children of the popup_health_evaluation layout, two ImageViews and three
 * CustomTextViews, under a LinearLayout root. bind looks each one up by ID and either returns the
 * filled holder or throws, naming the first missing ID. Both inflate overloads end in bind.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * getRoot returns the root typed as LinearLayout, matching the type bind casts to.
 */
public final class PopupHealthEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivHealthEvaluation;

  @NonNull
  public final CustomTextView tvComprehensiveAssessment;

  @NonNull
  public final CustomTextView tvComprehensiveUnderstanding;

  @NonNull
  public final CustomTextView tvConfirm;

  private PopupHealthEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDismiss, @NonNull ImageView ivHealthEvaluation,
      @NonNull CustomTextView tvComprehensiveAssessment,
      @NonNull CustomTextView tvComprehensiveUnderstanding, @NonNull CustomTextView tvConfirm) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivHealthEvaluation = ivHealthEvaluation;
    this.tvComprehensiveAssessment = tvComprehensiveAssessment;
    this.tvComprehensiveUnderstanding = tvComprehensiveUnderstanding;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHealthEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHealthEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false. Attaching is left to the addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_health_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHealthEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child, whose ID is then reported.
    int id;
    missingId: {
      // The dismiss image is checked first, so if it and any later child are both absent,
      // iv_dismiss is the ID reported.
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_health_evaluation;
      ImageView ivHealthEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_assessment;
      CustomTextView tvComprehensiveAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensiveAssessment == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_understanding;
      CustomTextView tvComprehensiveUnderstanding = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensiveUnderstanding == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Runs only when all five lookups found their views; a root that is not a LinearLayout fails
      // the cast with ClassCastException.
      return new PopupHealthEvaluationBinding((LinearLayout) rootView, ivDismiss, ivHealthEvaluation,
          tvComprehensiveAssessment, tvComprehensiveUnderstanding, tvConfirm);
    }
    // id was last set before the check that broke, e.g. R.id.tv_confirm when only that child is
    // missing, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
