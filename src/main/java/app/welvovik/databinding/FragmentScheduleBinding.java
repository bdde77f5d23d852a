/*
 * Binds the fragment_schedule layout: a SmartRefreshLayout, a RecyclerView, and the views with ids
 * rel_empty and iv_empty, all beneath a ConstraintLayout root. Both inflate overloads finish in
 * bind, so each path requires that all four ids exist. The first one missing stops the lookup and
 * is reported by resource name in a NullPointerException.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * findChildViewById is generic, so the cast to SmartRefreshLayout happens at the assignment in
   * bind; a view with this id but another class throws ClassCastException there instead of
   * breaking to missingId.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root proper layout params, while attaching is left to the
    // addView call, so bind runs on the same tree in both cases.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow field order; when both rel_empty and iv_empty are missing, iv_empty is the
    // one reported because it is checked first.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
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

      return new FragmentScheduleBinding((ConstraintLayout) rootView, ivEmpty, recyclerView,
          refreshLayout, relEmpty);
    }
    // Reached only by a break, so id names a view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
