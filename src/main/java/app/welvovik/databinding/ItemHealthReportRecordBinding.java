/*
 * Exposes the six required children of the item_health_report_record layout, three ImageViews and
 * three CustomTextViews, as final fields alongside its ShapeConstraintLayout root. The inflate
 * overloads create the tree and delegate to bind, and bind can also wrap a root inflated
 * elsewhere. A missing child makes bind throw a NullPointerException naming the first absent id in
 * lookup order, so a holder never has null fields.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemHealthReportRecordBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMonthlyReport;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final CustomTextView tvGenerateTime;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Only bind calls this, passing views that have all passed their null checks.
   */
  private ItemHealthReportRecordBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivMonthlyReport, @NonNull ImageView ivNew,
      @NonNull CustomTextView tvGenerateTime, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivMonthlyReport = ivMonthlyReport;
    this.ivNew = ivNew;
    this.tvGenerateTime = tvGenerateTime;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthReportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthReportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself, so this method gets back the root
    // and not the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_health_report_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthReportRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The ImageView lookups come first, so if iv_new and tv_time are both missing the message
    // names iv_new.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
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

      id = R.id.tv_generate_time;
      CustomTextView tvGenerateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a
      // ShapeConstraintLayout.
      return new ItemHealthReportRecordBinding((ShapeConstraintLayout) rootView, ivBackground,
          ivMonthlyReport, ivNew, tvGenerateTime, tvTime, tvType);
    }
    // Names the missing view in "package:id/name" form, e.g. "app.welvovik:id/tv_type".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set just before the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
