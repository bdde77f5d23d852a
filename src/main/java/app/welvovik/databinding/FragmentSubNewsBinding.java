/*
 * Wraps the fragment_sub_news layout, whose ten required children include an NCalendar, two
 * previous/next FrameLayout and ImageView pairs, a RecyclerView and four text views. inflate turns
 * the layout resource into a view tree and passes its root to bind. bind resolves every child by
 * id in a fixed order and builds the binding only if all ten are found; otherwise it throws,
 * naming the first missing id. Instances are immutable holders of those view references, and
 * getRoot returns the inflated root.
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

public final class FragmentSubNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NCalendar calendar;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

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
  public final CustomTextView tvTodayEvent;

  /**
   * Private, so bind is the only way to obtain an instance. That keeps every field a view found
   * under the same root that getRoot returns.
   */
  private FragmentSubNewsBinding(@NonNull ConstraintLayout rootView, @NonNull NCalendar calendar,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull FrameLayout layoutNext,
      @NonNull FrameLayout layoutPrevious, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvEmpty, @NonNull CustomTextView tvNewEvent,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTodayEvent) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.layoutNext = layoutNext;
    this.layoutPrevious = layoutPrevious;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvNewEvent = tvNewEvent;
    this.tvTime = tvTime;
    this.tvTodayEvent = tvTodayEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to create layout params from, so the root's
    // layout attributes are not turned into params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent is honoured through addView afterwards,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_sub_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Ten lookups run in this order, each overwriting id first. For example, if both iv_next and
      // tv_empty are absent, the break happens at iv_next and that name is the one reported.
      id = R.id.calendar;
      // findChildViewById is generic, so the check against NCalendar happens at this assignment. A
      // view with this id but another class throws ClassCastException here rather than returning
      // null.
      NCalendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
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

      // R.id.recyclerView is the same constant FragmentSubFunBinding uses, because ids are shared
      // by name across the app. The search is limited to this rootView, so the two layouts do not
      // interfere.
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

      id = R.id.tv_today_event;
      CustomTextView tvTodayEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEvent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; it is reached only after all
      // ten lookups returned non-null views.
      return new FragmentSubNewsBinding((ConstraintLayout) rootView, calendar, ivNext, ivPrevious,
          layoutNext, layoutPrevious, recyclerView, tvEmpty, tvNewEvent, tvTime, tvTodayEvent);
    }
    // Reached only by a break; id is the first missing view's id, and its resource name is put
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
