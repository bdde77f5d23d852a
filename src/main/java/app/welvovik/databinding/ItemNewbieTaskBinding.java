/*
 * Wraps the item_newbie_task layout, keeping its LinearLayout root and the LimitedTaskItemView
 * under the task_item_view id. Either inflate overload hands the new tree to bind, which returns a
 * filled binding or throws when that view cannot be found.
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
import app.welvovik.widget.LimitedTaskItemView;

public final class ItemNewbieTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LimitedTaskItemView taskItemView;

  @NonNull
  public static ItemNewbieTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewbieTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params that fit it. Attaching happens
    // through addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_newbie_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemNewbieTaskBinding(@NonNull LinearLayout rootView,
      @NonNull LimitedTaskItemView taskItemView) {
    this.rootView = rootView;
    this.taskItemView = taskItemView;
  }

  @NonNull
  public static ItemNewbieTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup searches within rootView. A null result jumps past the return with id still set
    // to task_item_view, and getResourceName turns that int into the readable name used in the
    // message.
    missingId: {
      id = R.id.task_item_view;
      LimitedTaskItemView taskItemView = ViewBindings.findChildViewById(rootView, id);
      if (taskItemView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; passing any other view type to bind
      // throws ClassCastException here.
      return new ItemNewbieTaskBinding((LinearLayout) rootView, taskItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
