/*
 * Binds four required views of the activity_my_invitation layout to final fields: a RecyclerView,
 * an ImageView, a SmartRefreshLayout and a title. Both inflate overloads build the layout and call
 * bind. bind resolves each id in turn, throws naming the first one missing, and otherwise wraps
 * the views around a ConstraintLayout root.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView invitationList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Called only from bind, once all four views have been found.
   */
  private ActivityMyInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView invitationList, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.invitationList = invitationList;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually only when asked. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.invitation_list;
      RecyclerView invitationList = ViewBindings.findChildViewById(rootView, id);
      if (invitationList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Unlike the other ids here, this one is camelCase, so it must match that exact name in the
      // layout.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityMyInvitationBinding((ConstraintLayout) rootView, invitationList, ivBack,
          refreshLayout, tvTitle);
    }
    // id still holds the value of the failed lookup. For example, if R.id.refreshLayout is absent,
    // tv_title is never checked, and the message carries refreshLayout's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
