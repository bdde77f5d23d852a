/*
 * Binds the historical data screen layout, exposing its back image, a linear container that holds
 * calendars, and two text views. The inflate overloads inflate that layout and hand its root to
 * bind. bind resolves all four children by ID before constructing the object, so a returned
 * binding never holds a null view field. A layout missing any of them fails with a
 * NullPointerException that names the first absent ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ActivityHistoricalDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LinearLayout, so the layout must declare layout_calendars_container with a compatible
   * type for the lookup's assignment to succeed.
   */
  @NonNull
  public final LinearLayout layoutCalendarsContainer;

  @NonNull
  public final CustomTextView tvSelectedDate;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityHistoricalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutCalendarsContainer,
      @NonNull CustomTextView tvSelectedDate, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutCalendarsContainer = layoutCalendarsContainer;
    this.tvSelectedDate = tvSelectedDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attach is false; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_historical_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricalDataBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with id holding that view's ID.
    int id;
    // Lookups run in a fixed order. For example, if both tv_selected_date and tv_title are absent,
    // id still holds tv_selected_date when the block is left, because it is checked first.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_calendars_container;
      LinearLayout layoutCalendarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarsContainer == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      CustomTextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the layout root must be a ConstraintLayout or
      // the cast throws.
      return new ActivityHistoricalDataBinding((ConstraintLayout) rootView, ivBack,
          layoutCalendarsContainer, tvSelectedDate, tvTitle);
    }
    // Converts the stored ID into a readable package:id/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
