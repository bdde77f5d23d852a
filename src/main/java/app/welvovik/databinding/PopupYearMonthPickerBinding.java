/*
 * Inflates popup_year_month_picker, whose root must be a ShapeConstraintLayout, and keeps five
 * descendants in final fields. inflate creates the tree and optionally adds it to a parent, then
 * hands it to bind. bind resolves every id or throws, naming the first one it cannot find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupYearMonthPickerBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivLastYear;

  @NonNull
  public final ImageView ivNextYear;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerMonths;

  @NonNull
  public final CustomTextView tvYear;

  private PopupYearMonthPickerBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivLastYear, @NonNull ImageView ivNextYear,
      @NonNull LinearLayout layoutTitle, @NonNull RecyclerView recyclerMonths,
      @NonNull CustomTextView tvYear) {
    this.rootView = rootView;
    this.ivLastYear = ivLastYear;
    this.ivNextYear = ivNextYear;
    this.layoutTitle = layoutTitle;
    this.recyclerMonths = recyclerMonths;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupYearMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout parameters for the root, so the root's
    // layout attributes from the XML take effect only once the caller supplies a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupYearMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_year_month_picker, parent, false);
    // Adding happens only after inflating with attach set to false, so a true flag paired with a
    // null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupYearMonthPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // Order matters for reporting: the first null result stops the search and leaves id on that
      // view for the error below.
      id = R.id.iv_last_year;
      ImageView ivLastYear = ViewBindings.findChildViewById(rootView, id);
      if (ivLastYear == null) {
        break missingId;
      }

      id = R.id.iv_next_year;
      ImageView ivNextYear = ViewBindings.findChildViewById(rootView, id);
      if (ivNextYear == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler_months;
      RecyclerView recyclerMonths = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMonths == null) {
        break missingId;
      }

      id = R.id.tv_year;
      CustomTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new PopupYearMonthPickerBinding((ShapeConstraintLayout) rootView, ivLastYear,
          ivNextYear, layoutTitle, recyclerMonths, tvYear);
    }
    // Example: if recycler_months is absent but the first three lookups succeed, id equals
    // R.id.recycler_months and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
