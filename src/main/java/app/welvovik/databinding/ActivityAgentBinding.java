/*
 * Gives typed references to the views of the activity_agent layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up fourteen child views by id in a fixed order and returns an instance only if every one
 * is found; otherwise it throws. An instance keeps the same view objects for its whole life, so
 * callers hold on to it instead of looking views up again.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * bind, either directly or through inflate.
 */
public final class ActivityAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgent;

  @NonNull
  public final ImageView ivAgentTitle;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ShapeConstraintLayout layoutCenter;

  @NonNull
  public final ShapeLinearLayout layoutEnquireNow;

  @NonNull
  public final ShapeLinearLayout linPetInfo;

  /**
   * Only the reference is kept; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvAgentIntroduction;

  @NonNull
  public final CustomTextView tvAgentText;

  @NonNull
  public final CustomTextView tvEnquireNow;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvPetName;

  private ActivityAgentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAgent,
      @NonNull ImageView ivAgentTitle, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivChange, @NonNull ShapeConstraintLayout layoutCenter,
      @NonNull ShapeLinearLayout layoutEnquireNow, @NonNull ShapeLinearLayout linPetInfo,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvAgentIntroduction,
      @NonNull CustomTextView tvAgentText, @NonNull CustomTextView tvEnquireNow,
      @NonNull CustomTextView tvName, @NonNull CustomTextView tvPetName) {
    this.rootView = rootView;
    this.ivAgent = ivAgent;
    this.ivAgentTitle = ivAgentTitle;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.layoutCenter = layoutCenter;
    this.layoutEnquireNow = layoutEnquireNow;
    this.linPetInfo = linPetInfo;
    this.recyclerView = recyclerView;
    this.tvAgentIntroduction = tvAgentIntroduction;
    this.tvAgentText = tvAgentText;
    this.tvEnquireNow = tvEnquireNow;
    this.tvName = tvName;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; with true it would return parent instead of
    // the layout's root, and bind would search and cast the wrong view. Passing parent still lets
    // the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_agent, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it receives the new root
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all fourteen ids below it. The lookups run in field
   * order, and that order decides which id is reported when several are absent: if iv_back and
   * tv_name are both missing, the break at iv_back comes first and only that name reaches the
   * message.
   */
  @NonNull
  public static ActivityAgentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_agent;
      ImageView ivAgent = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent == null) {
        break missingId;
      }

      id = R.id.iv_agent_title;
      ImageView ivAgentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentTitle == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.layout_center;
      ShapeConstraintLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_enquire_now;
      ShapeLinearLayout layoutEnquireNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnquireNow == null) {
        break missingId;
      }

      id = R.id.lin_petInfo;
      ShapeLinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_agent_introduction;
      CustomTextView tvAgentIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_agent_text;
      CustomTextView tvAgentText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentText == null) {
        break missingId;
      }

      id = R.id.tv_enquire_now;
      CustomTextView tvEnquireNow = ViewBindings.findChildViewById(rootView, id);
      if (tvEnquireNow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityAgentBinding((ConstraintLayout) rootView, ivAgent, ivAgentTitle, ivAvatar,
          ivBack, ivChange, layoutCenter, layoutEnquireNow, linPetInfo, recyclerView,
          tvAgentIntroduction, tvAgentText, tvEnquireNow, tvName, tvPetName);
    }
    // getResourceName gives the name in package:type/entry form, so the message names the absent
    // id rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
