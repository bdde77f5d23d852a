/*
 * Binds the gradient-progress layout to typed fields: three buttons, six round progress views and
 * an androidx Toolbar. A caller gets an instance from either inflate overload, both of which end
 * in bind, or by passing an existing root to bind directly. bind looks up the ten required ids in
 * a fixed order, buttons first, then the progress views in number order, then the toolbar. It
 * throws on the first one missing and builds the binding only after all are found. The fields are
 * final and set once, so they refer to views of a single inflated tree.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.GradientRoundProgressView;

public final class ActivityGradientProgressBinding implements ViewBinding {
  /**
   * Root view that getRoot returns. bind casts the given root to ConstraintLayout, so this field's
   * type matches the layout's root tag.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeProgress;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  /**
   * The six progress views are separate fields, one per id from progressView1 to progressView6.
   * The constructor receives them in that order.
   */
  @NonNull
  public final GradientRoundProgressView progressView1;

  @NonNull
  public final GradientRoundProgressView progressView2;

  @NonNull
  public final GradientRoundProgressView progressView3;

  @NonNull
  public final GradientRoundProgressView progressView4;

  @NonNull
  public final GradientRoundProgressView progressView5;

  @NonNull
  public final GradientRoundProgressView progressView6;

  /**
   * Typed as the androidx Toolbar, so the view with this id must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only source of instances, and bind checks each argument for null
   * before calling it.
   */
  private ActivityGradientProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeProgress, @NonNull Button btnStart, @NonNull Button btnStop,
      @NonNull GradientRoundProgressView progressView1,
      @NonNull GradientRoundProgressView progressView2,
      @NonNull GradientRoundProgressView progressView3,
      @NonNull GradientRoundProgressView progressView4,
      @NonNull GradientRoundProgressView progressView5,
      @NonNull GradientRoundProgressView progressView6, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnChangeProgress = btnChangeProgress;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.progressView1 = progressView1;
    this.progressView2 = progressView2;
    this.progressView3 = progressView3;
    this.progressView4 = progressView4;
    this.progressView5 = progressView5;
    this.progressView6 = progressView6;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradientProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradientProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflater returns the layout's root
    // and never the parent. That root is the view bind expects.
    View root = inflater.inflate(R.layout.activity_gradient_progress, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradientProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so when a break leaves the block, id holds the missing
    // view's id. findChildViewById searches the root's children.
    missingId: {
      id = R.id.btnChangeProgress;
      Button btnChangeProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeProgress == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // The progress views are checked in number order. If progressView4 and progressView6 are
      // both absent, the break happens at progressView4, and the message names only that id.
      id = R.id.progressView1;
      GradientRoundProgressView progressView1 = ViewBindings.findChildViewById(rootView, id);
      if (progressView1 == null) {
        break missingId;
      }

      id = R.id.progressView2;
      GradientRoundProgressView progressView2 = ViewBindings.findChildViewById(rootView, id);
      if (progressView2 == null) {
        break missingId;
      }

      id = R.id.progressView3;
      GradientRoundProgressView progressView3 = ViewBindings.findChildViewById(rootView, id);
      if (progressView3 == null) {
        break missingId;
      }

      id = R.id.progressView4;
      GradientRoundProgressView progressView4 = ViewBindings.findChildViewById(rootView, id);
      if (progressView4 == null) {
        break missingId;
      }

      id = R.id.progressView5;
      GradientRoundProgressView progressView5 = ViewBindings.findChildViewById(rootView, id);
      if (progressView5 == null) {
        break missingId;
      }

      id = R.id.progressView6;
      GradientRoundProgressView progressView6 = ViewBindings.findChildViewById(rootView, id);
      if (progressView6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The arguments follow the constructor's
      // parameter order exactly.
      return new ActivityGradientProgressBinding((ConstraintLayout) rootView, btnChangeProgress,
          btnStart, btnStop, progressView1, progressView2, progressView3, progressView4,
          progressView5, progressView6, toolbar);
    }
    // The resource name of the failing id makes the message show which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
