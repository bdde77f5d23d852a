/*
 * Binds the item_month_calendar layout, a LinearLayout root holding an NCalendar and a month
 * label, to typed fields. Inflation ends in bind, which finds both children below the root. bind
 * then either builds the holder or throws, naming the first id that was not found.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.necer.calendar.NCalendar;

public final class ItemMonthCalendarBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given view to LinearLayout, so another root class
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NCalendar calendar;

  @NonNull
  public final CustomTextView tvMonth;

  /**
   * Private, so every instance comes from bind with both children already checked as non-null.
   */
  private ItemMonthCalendarBinding(@NonNull LinearLayout rootView, @NonNull NCalendar calendar,
      @NonNull CustomTextView tvMonth) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without layout params from a container.
   */
  @NonNull
  public static ItemMonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params, and attaching is done by addView below.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemMonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both ids are searched among the descendants of rootView, so a root carrying one of them does
   * not satisfy the lookup.
   */
  @NonNull
  public static ItemMonthCalendarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // When calendar is missing the block exits before tv_month is checked, so the message names
    // calendar.
    missingId: {
      id = R.id.calendar;
      NCalendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.tv_month;
      CustomTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new ItemMonthCalendarBinding((LinearLayout) rootView, calendar, tvMonth);
    }
    // Reached only through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
