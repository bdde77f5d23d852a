/*
 * Binds the activity_feedback_record layout to six child-view fields plus its ConstraintLayout
 * root. The inflate overloads create the tree and forward its root to bind. bind finds each view
 * by id and builds the instance only if none is missing; otherwise it throws with the first
 * missing id's name.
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
import app.welvovik.widget.CustomTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFeedbackRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the SmartRefresh library's SmartRefreshLayout. Because the generic lookup result is
   * assigned to this type, a view of another class under refreshLayout fails with
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only path in; every view it receives has already passed a null check.
   */
  private ActivityFeedbackRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relEmpty,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; attaching, if asked, happens
    // on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // iv_back is checked first, so a root that has none of the six views reports iv_back in the
    // exception message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rel_empty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityFeedbackRecordBinding((ConstraintLayout) rootView, ivBack, ivEmpty,
          recyclerView, refreshLayout, relEmpty, tvTitle);
    }
    // id holds the constant from the lookup that failed, and it is resolved to a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
