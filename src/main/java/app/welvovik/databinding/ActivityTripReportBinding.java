/*
 * Gives callers typed, non-null references to the views of layout activity_trip_report, so screen
 * code needs no id lookups of its own. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each of the thirteen child views by id in a fixed order, and only then
 * calls the private constructor. If any view is absent, binding stops with a NullPointerException
 * naming the first missing id, so a binding that was built never holds a null field.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTripReportBinding implements ViewBinding {
  /**
   * The view given to bind, exposed only through getRoot; every public field below is a view found
   * under it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeCheckBox cbSelectAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCleaning;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvSelectedCount;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null.
   */
  private ActivityTripReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeCheckBox cbSelectAll, @NonNull ImageView ivBack, @NonNull ImageView ivCleaning,
      @NonNull ImageView ivEdit, @NonNull ImageView ivEmpty, @NonNull LinearLayout layoutSelect,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relEmpty, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvDelete, @NonNull CustomTextView tvSelectedCount,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.ivBack = ivBack;
    this.ivCleaning = ivCleaning;
    this.ivEdit = ivEdit;
    this.ivEmpty = ivEmpty;
    this.layoutSelect = layoutSelect;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvSelectedCount = tvSelectedCount;
    this.tvTitle = tvTitle;
  }

  /**
   * The top of the inflated tree; if inflate ran with attachToParent false, the caller must attach
   * this view itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the top element's layout_ attributes into
   * LayoutParams until the view is added to a container.
   */
  @NonNull
  public static ActivityTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams that suit it. attachToRoot
    // stays false so the returned view is the layout's own root rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_trip_report, parent, false);
    // Parent is only used when this flag is true, so a null parent is allowed only together with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before searching, so when a lookup returns null the break leaves
      // id holding that view's id. Checks run top to bottom, so if several views are absent, only
      // the first is reported.
      id = R.id.cb_select_all;
      ShapeCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cleaning;
      ImageView ivCleaning = ViewBindings.findChildViewById(rootView, id);
      if (ivCleaning == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rel_empty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      CustomTextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is checked only here, so a root that has every child but is not a
      // ConstraintLayout fails with ClassCastException rather than the message below.
      return new ActivityTripReportBinding((ConstraintLayout) rootView, cbSelectAll, ivBack,
          ivCleaning, ivEdit, ivEmpty, layoutSelect, recyclerView, refreshLayout, relEmpty,
          tvCancel, tvDelete, tvSelectedCount, tvTitle);
    }
    // Converts the numeric id into its full resource name, so a missing tv_title is reported as
    // "Missing required view with ID: " followed by a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
