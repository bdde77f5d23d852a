/*
 * Binds the item_trip_report layout, rooted in a ShapeConstraintLayout, to eleven child views: a
 * ShadowLayout, two ImageViews, a LinearLayout, a plain View and six CustomTextViews. Both inflate
 * overloads build the tree from the resource and pass it to bind. bind resolves every child by id
 * and either returns a fully populated binding or throws. No partly filled instance can exist,
 * because the constructor is private and is called only after every lookup succeeds.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.lihang.ShadowLayout;

public final class ItemTripReportBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Although the name starts with iv, this field is a ShadowLayout, so only ViewGroup and
   * ShadowLayout methods are available on it without a cast.
   */
  @NonNull
  public final ShadowLayout ivEdit;

  @NonNull
  public final ImageView ivMonthlyReport;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final LinearLayout layoutLine;

  /**
   * line is held as a plain View, so only View methods such as visibility or background can be
   * used on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CustomTextView tvDistance;

  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final CustomTextView tvTotalDistance;

  @NonNull
  public final CustomTextView tvTravelDistance;

  @NonNull
  public final CustomTextView tvType;

  @NonNull
  public static ItemTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout params from a
    // container until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching is done by addView below, so the root keeps the layout
    // params that inflate derived from parent.
    View root = inflater.inflate(R.layout.item_trip_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  private ItemTripReportBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShadowLayout ivEdit, @NonNull ImageView ivMonthlyReport, @NonNull ImageView ivNew,
      @NonNull LinearLayout layoutLine, @NonNull View line, @NonNull CustomTextView tvDistance,
      @NonNull CustomTextView tvEndTime, @NonNull CustomTextView tvStartTime,
      @NonNull CustomTextView tvTotalDistance, @NonNull CustomTextView tvTravelDistance,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivMonthlyReport = ivMonthlyReport;
    this.ivNew = ivNew;
    this.layoutLine = layoutLine;
    this.line = line;
    this.tvDistance = tvDistance;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTravelDistance = tvTravelDistance;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemTripReportBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, iv_edit first and tv_type last, so when several views are
    // absent the message names the earliest one in that order.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ShadowLayout ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_monthly_report;
      ImageView ivMonthlyReport = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthlyReport == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      CustomTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      CustomTextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_travel_distance;
      CustomTextView tvTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelDistance == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemTripReportBinding((ShapeConstraintLayout) rootView, ivEdit, ivMonthlyReport,
          ivNew, layoutLine, line, tvDistance, tvEndTime, tvStartTime, tvTotalDistance,
          tvTravelDistance, tvType);
    }
    // getResourceName turns the int id into a readable name. For example, a layout lacking
    // tv_end_time reaches here with id equal to R.id.tv_end_time, and the exception message ends
    // with a name of the form package:id/tv_end_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
