/*
 * Binds the schedule layout to typed references for twelve child views, among them an NCalendar, a
 * RecyclerView and five CustomTextViews, with a ConstraintLayout root. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up every child in turn and builds
 * the instance only when all of them exist. Otherwise it throws an exception that names the first
 * absent ID in lookup order.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.necer.calendar.NCalendar;

public final class ActivityScheduleBinding implements ViewBinding {
  /**
   * This is the view handed to bind after the ConstraintLayout cast, and it is returned unchanged
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a third-party calendar widget. It is looked up first, so a layout without it reports
   * R.id.calendar before any other missing view.
   */
  @NonNull
  public final NCalendar calendar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * This FrameLayout and layoutPrevious are distinct lookups from ivNext and ivPrevious. Each of
   * the four IDs must be present on its own.
   */
  @NonNull
  public final FrameLayout layoutNext;

  @NonNull
  public final FrameLayout layoutPrevious;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvEmpty;

  @NonNull
  public final CustomTextView tvNewEvent;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTodayEvent;

  private ActivityScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull NCalendar calendar,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull FrameLayout layoutNext, @NonNull FrameLayout layoutPrevious,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvEmpty,
      @NonNull CustomTextView tvNewEvent, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTodayEvent) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.layoutNext = layoutNext;
    this.layoutPrevious = layoutPrevious;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvNewEvent = tvNewEvent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTodayEvent = tvTodayEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so its root gets no layout params from a container
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, because the inflater would otherwise return the
    // parent instead of the layout root that bind must receive. The attach happens through addView
    // below.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    // attachToParent set to true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // For example, if only tv_time is absent, the nine lookups from calendar through tv_new_event
    // succeed, id becomes R.id.tv_time, its lookup returns null, and control jumps past this
    // block.
    missingId: {
      id = R.id.calendar;
      // findChildViewById searches below rootView, and it returns null both for an absent ID and
      // when rootView has no children to search.
      NCalendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.layout_next;
      FrameLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layout_previous;
      FrameLayout layoutPrevious = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrevious == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      CustomTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_new_event;
      CustomTextView tvNewEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewEvent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_event;
      CustomTextView tvTodayEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEvent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ActivityScheduleBinding((ConstraintLayout) rootView, calendar, ivBack, ivNext,
          ivPrevious, layoutNext, layoutPrevious, recyclerView, tvEmpty, tvNewEvent, tvTime, tvTitle,
          tvTodayEvent);
    }
    // This point is reached only after a break. The exception message carries the full resource
    // name of the missing ID, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
