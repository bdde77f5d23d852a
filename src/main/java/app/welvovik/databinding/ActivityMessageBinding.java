/*
 * Binds the views of the activity_message layout to typed final fields, so the screen's code reads
 * them through one object instead of searching by id. inflate creates the layout from
 * R.layout.activity_message and passes its root to bind; bind can also be called on a root built
 * elsewhere. Sixteen of the twenty-one looked-up views form four groups sharing a name stem
 * (dialogue, health management, like comments, system notifications), each group holding a
 * MagicRedDotView, an ImageView, a ConstraintLayout and a CustomTextView. bind builds an instance
 * only when every one of the twenty-one ids resolves, and throws for the first one that does not.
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
import app.welvovik.utils.FixedViewPager;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.MagicRedDotView;

/**
 * Every public field is final and set once by the private constructor, which only bind calls after
 * checking each view for null.
 */
public final class ActivityMessageBinding implements ViewBinding {
  /**
   * The same root that bind received, cast to ConstraintLayout; getRoot returns this instance
   * every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicRedDotView dialogueDot;

  @NonNull
  public final MagicRedDotView healthManagementDot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluScanBg;

  @NonNull
  public final ImageView ivDialogue;

  @NonNull
  public final ImageView ivHealthManagement;

  @NonNull
  public final ImageView ivLikeComments;

  @NonNull
  public final ImageView ivMessageDelete;

  @NonNull
  public final ImageView ivSystemNotifications;

  @NonNull
  public final ConstraintLayout layoutDialogue;

  @NonNull
  public final ConstraintLayout layoutHealthManagement;

  @NonNull
  public final ConstraintLayout layoutLikeComments;

  @NonNull
  public final ConstraintLayout layoutSystemNotifications;

  @NonNull
  public final MagicRedDotView likeCommentsDot;

  @NonNull
  public final MagicRedDotView systemNotificationsDot;

  @NonNull
  public final CustomTextView tvDialogue;

  @NonNull
  public final CustomTextView tvHealthManagement;

  @NonNull
  public final CustomTextView tvLikeComments;

  @NonNull
  public final CustomTextView tvSystemNotifications;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Typed as FixedViewPager from app.welvovik.utils, unlike the other custom views, which come
   * from the widget package; it is the last id bind checks.
   */
  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Takes the views in the same alphabetical id order in which bind checks them, and assigns them
   * without further checks.
   */
  private ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicRedDotView dialogueDot, @NonNull MagicRedDotView healthManagementDot,
      @NonNull ImageView ivBack, @NonNull ImageView ivBluScanBg, @NonNull ImageView ivDialogue,
      @NonNull ImageView ivHealthManagement, @NonNull ImageView ivLikeComments,
      @NonNull ImageView ivMessageDelete, @NonNull ImageView ivSystemNotifications,
      @NonNull ConstraintLayout layoutDialogue, @NonNull ConstraintLayout layoutHealthManagement,
      @NonNull ConstraintLayout layoutLikeComments,
      @NonNull ConstraintLayout layoutSystemNotifications, @NonNull MagicRedDotView likeCommentsDot,
      @NonNull MagicRedDotView systemNotificationsDot, @NonNull CustomTextView tvDialogue,
      @NonNull CustomTextView tvHealthManagement, @NonNull CustomTextView tvLikeComments,
      @NonNull CustomTextView tvSystemNotifications, @NonNull CustomTextView tvTitle,
      @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.dialogueDot = dialogueDot;
    this.healthManagementDot = healthManagementDot;
    this.ivBack = ivBack;
    this.ivBluScanBg = ivBluScanBg;
    this.ivDialogue = ivDialogue;
    this.ivHealthManagement = ivHealthManagement;
    this.ivLikeComments = ivLikeComments;
    this.ivMessageDelete = ivMessageDelete;
    this.ivSystemNotifications = ivSystemNotifications;
    this.layoutDialogue = layoutDialogue;
    this.layoutHealthManagement = layoutHealthManagement;
    this.layoutLikeComments = layoutLikeComments;
    this.layoutSystemNotifications = layoutSystemNotifications;
    this.likeCommentsDot = likeCommentsDot;
    this.systemNotificationsDot = systemNotificationsDot;
    this.tvDialogue = tvDialogue;
    this.tvHealthManagement = tvHealthManagement;
    this.tvLikeComments = tvLikeComments;
    this.tvSystemNotifications = tvSystemNotifications;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // leaving the actual addView to the code below.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null; the view is
      // attached before bind checks it, so a failing bind leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all twenty-one null checks one exit to the error path; id is set
    // before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.dialogue_dot;
      // Lookups run in alphabetical order of id name, not grouped by screen section, which decides
      // what is reported when several views are missing. Example: if both dialogue_dot and
      // tv_title are absent, the first check breaks with id equal to R.id.dialogue_dot, and
      // tv_title is never searched.
      MagicRedDotView dialogueDot = ViewBindings.findChildViewById(rootView, id);
      if (dialogueDot == null) {
        break missingId;
      }

      id = R.id.health_management_dot;
      MagicRedDotView healthManagementDot = ViewBindings.findChildViewById(rootView, id);
      if (healthManagementDot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blu_scan_bg;
      ImageView ivBluScanBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBluScanBg == null) {
        break missingId;
      }

      id = R.id.iv_dialogue;
      ImageView ivDialogue = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogue == null) {
        break missingId;
      }

      id = R.id.iv_health_management;
      ImageView ivHealthManagement = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthManagement == null) {
        break missingId;
      }

      id = R.id.iv_like_comments;
      ImageView ivLikeComments = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeComments == null) {
        break missingId;
      }

      id = R.id.iv_message_delete;
      ImageView ivMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageDelete == null) {
        break missingId;
      }

      id = R.id.iv_system_notifications;
      ImageView ivSystemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemNotifications == null) {
        break missingId;
      }

      id = R.id.layout_dialogue;
      ConstraintLayout layoutDialogue = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogue == null) {
        break missingId;
      }

      id = R.id.layout_health_management;
      ConstraintLayout layoutHealthManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthManagement == null) {
        break missingId;
      }

      id = R.id.layout_like_comments;
      ConstraintLayout layoutLikeComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeComments == null) {
        break missingId;
      }

      id = R.id.layout_system_notifications;
      ConstraintLayout layoutSystemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemNotifications == null) {
        break missingId;
      }

      id = R.id.like_comments_dot;
      MagicRedDotView likeCommentsDot = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentsDot == null) {
        break missingId;
      }

      id = R.id.system_notifications_dot;
      MagicRedDotView systemNotificationsDot = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationsDot == null) {
        break missingId;
      }

      id = R.id.tv_dialogue;
      CustomTextView tvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogue == null) {
        break missingId;
      }

      id = R.id.tv_health_management;
      CustomTextView tvHealthManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthManagement == null) {
        break missingId;
      }

      id = R.id.tv_like_comments;
      CustomTextView tvLikeComments = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeComments == null) {
        break missingId;
      }

      id = R.id.tv_system_notifications;
      CustomTextView tvSystemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotifications == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The last check; reaching the return below means all twenty-one lookups found a view.
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after every view was found, so a root that is not a
      // ConstraintLayout raises ClassCastException here rather than the missing-view exception.
      return new ActivityMessageBinding((ConstraintLayout) rootView, dialogueDot,
          healthManagementDot, ivBack, ivBluScanBg, ivDialogue, ivHealthManagement, ivLikeComments,
          ivMessageDelete, ivSystemNotifications, layoutDialogue, layoutHealthManagement,
          layoutLikeComments, layoutSystemNotifications, likeCommentsDot, systemNotificationsDot,
          tvDialogue, tvHealthManagement, tvLikeComments, tvSystemNotifications, tvTitle, viewPager);
    }
    // getResourceName turns the int id into its full resource name, for instance one ending in
    // id/viewPager when the last lookup failed, which is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so code catching a missing layout view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
