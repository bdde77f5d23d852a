/*
 * Binds the item_logistics_trace layout, giving typed access to eight views under a
 * ConstraintLayout root: a status icon and its ShapeFrameLayout, five CustomTextViews and a
 * ShadowLayout. The inflate overloads create the tree and pass its root to bind. Bind checks each
 * id in declaration order and stops at the first missing one, so the exception names that view and
 * none after it are looked up. Only a fully resolved tree yields a binding, which is why every
 * field can be NonNull and final.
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

import com.hjq.shape.layout.ShapeFrameLayout;
import com.lihang.ShadowLayout;

public final class ItemLogisticsTraceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ShapeFrameLayout layoutStatus;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvMonth;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvStatusText;

  @NonNull
  public final CustomTextView tvTime;

  /**
   * Declared as ShadowLayout, so the view with id view_connector_line in the layout must be that
   * class or a subclass, or the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final ShadowLayout viewConnectorLine;

  /**
   * Private, so a binding can only be built through bind after all eight views have been found.
   */
  private ItemLogisticsTraceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatusIcon, @NonNull ShapeFrameLayout layoutStatus,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvMonth,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvStatusText,
      @NonNull CustomTextView tvTime, @NonNull ShadowLayout viewConnectorLine) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.layoutStatus = layoutStatus;
    this.tvDescription = tvDescription;
    this.tvMonth = tvMonth;
    this.tvStatus = tvStatus;
    this.tvStatusText = tvStatusText;
    this.tvTime = tvTime;
    this.viewConnectorLine = viewConnectorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsTraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it; the inflater never
    // attaches, which keeps the root from being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.item_logistics_trace, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsTraceBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before its lookup and breaks on null; for example, if tv_month is
    // missing, the three views before it are found, id is left at tv_month, and tv_status through
    // view_connector_line are never searched.
    missingId: {
      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ShapeFrameLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_month;
      CustomTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      CustomTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_connector_line;
      ShadowLayout viewConnectorLine = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's root type; bind on a view of another type
      // throws ClassCastException here.
      return new ItemLogisticsTraceBinding((ConstraintLayout) rootView, ivStatusIcon, layoutStatus,
          tvDescription, tvMonth, tvStatus, tvStatusText, tvTime, viewConnectorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the NonNull return of bind
    // holds on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
