/*
 * Binds the example_activity_chart layout to four typed views under a ConstraintLayout root: a
 * PetActivityChartView, a ShapeConstraintLayout, a LinearLayout legend and a CustomTextView title.
 * inflate builds the tree unattached, optionally adds it to the parent, and passes the root to
 * bind. bind fetches each child by id, stops at the first one absent, and otherwise builds the
 * holder.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.PetActivityChartView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ExampleActivityChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PetActivityChartView activityChart;

  @NonNull
  public final ShapeConstraintLayout layoutActivityChart;

  @NonNull
  public final LinearLayout layoutLegend;

  @NonNull
  public final CustomTextView tvActivityTitle;

  private ExampleActivityChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull PetActivityChartView activityChart,
      @NonNull ShapeConstraintLayout layoutActivityChart, @NonNull LinearLayout layoutLegend,
      @NonNull CustomTextView tvActivityTitle) {
    this.rootView = rootView;
    this.activityChart = activityChart;
    this.layoutActivityChart = layoutActivityChart;
    this.layoutLegend = layoutLegend;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExampleActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExampleActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root so bind can search beneath it;
    // a given parent still provides layout parameters.
    View root = inflater.inflate(R.layout.example_activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExampleActivityChartBinding bind(@NonNull View rootView) {
    int id;
    // If the layout has tv_activity_title but lacks layout_legend, the break after layout_legend
    // fires and the message names layout_legend, not the title.
    missingId: {
      id = R.id.activityChart;
      // findChildViewById searches inside each child of the root, so views nested at any depth are
      // found, but the root itself is never matched.
      PetActivityChartView activityChart = ViewBindings.findChildViewById(rootView, id);
      if (activityChart == null) {
        break missingId;
      }

      id = R.id.layout_activity_chart;
      ShapeConstraintLayout layoutActivityChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityChart == null) {
        break missingId;
      }

      id = R.id.layout_legend;
      LinearLayout layoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegend == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      CustomTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      return new ExampleActivityChartBinding((ConstraintLayout) rootView, activityChart,
          layoutActivityChart, layoutLegend, tvActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
