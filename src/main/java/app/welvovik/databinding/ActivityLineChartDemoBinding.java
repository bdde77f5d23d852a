/*
 * Binds the line-chart demo layout. Inflate builds R.layout.activity_line_chart_demo and hands its
 * root to bind, which finds three buttons, a back image and a LineChartView by ID and stores them
 * in final fields through the private constructor. The root is a LinearLayout. The first missing
 * child stops binding with a NullPointerException that names its ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.LineChartView;

public final class ActivityLineChartDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAnimate;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnToggleHighlight;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's own LineChartView. This class only holds the reference and does no chart
   * setup of its own.
   */
  @NonNull
  public final LineChartView lineChartView;

  private ActivityLineChartDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnAnimate,
      @NonNull Button btnRefresh, @NonNull Button btnToggleHighlight, @NonNull ImageView ivBack,
      @NonNull LineChartView lineChartView) {
    this.rootView = rootView;
    this.btnAnimate = btnAnimate;
    this.btnRefresh = btnRefresh;
    this.btnToggleHighlight = btnToggleHighlight;
    this.ivBack = ivBack;
    this.lineChartView = lineChartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineChartDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineChartDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout root, not parent. Attaching
    // afterwards still gives the root parent-derived layout params, while bind receives the
    // LinearLayout root it expects.
    View root = inflater.inflate(R.layout.activity_line_chart_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineChartDemoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's ID. For example, if
    // btn_refresh is missing, btn_animate passes first, the message names btn_refresh, and
    // btn_toggle_highlight and the later views are never searched.
    missingId: {
      id = R.id.btn_animate;
      Button btnAnimate = ViewBindings.findChildViewById(rootView, id);
      if (btnAnimate == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_toggle_highlight;
      Button btnToggleHighlight = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleHighlight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_chart_view;
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, matching getRoot's
      // return type.
      return new ActivityLineChartDemoBinding((LinearLayout) rootView, btnAnimate, btnRefresh,
          btnToggleHighlight, ivBack, lineChartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
