/*
 * Binds item_intelligent_agent_operation_guide, a ConstraintLayout with an image view, a
 * RecyclerView and five text views. bind checks the seven children in field order. If all are
 * present, it casts the root and constructs the instance; otherwise the first absent child ends
 * binding with an exception naming it. Nothing in this class sets an adapter or layout manager on
 * the RecyclerView, so the code using the binding has to configure it.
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

public final class ItemIntelligentAgentOperationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final RecyclerView optionRecyclerView;

  @NonNull
  public final CustomTextView tvChange;

  @NonNull
  public final CustomTextView tvDoctor;

  /**
   * This is distinct from welcomeContent below: this field maps to the id tv_welcomeContent and
   * that one to the id welcomeContent. bind requires both.
   */
  @NonNull
  public final CustomTextView tvWelcomeContent;

  @NonNull
  public final CustomTextView welcomeContent;

  @NonNull
  public final CustomTextView youCanTryAskingMe;

  @NonNull
  public static ItemIntelligentAgentOperationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentAgentOperationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind sees the item root, not the parent. Attachment happens only
    // through the addView below, when the flag is set.
    View root = inflater.inflate(R.layout.item_intelligent_agent_operation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only path and all seven fields come from successful lookups.
   */
  private ItemIntelligentAgentOperationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChange, @NonNull RecyclerView optionRecyclerView,
      @NonNull CustomTextView tvChange, @NonNull CustomTextView tvDoctor,
      @NonNull CustomTextView tvWelcomeContent, @NonNull CustomTextView welcomeContent,
      @NonNull CustomTextView youCanTryAskingMe) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.optionRecyclerView = optionRecyclerView;
    this.tvChange = tvChange;
    this.tvDoctor = tvDoctor;
    this.tvWelcomeContent = tvWelcomeContent;
    this.welcomeContent = welcomeContent;
    this.youCanTryAskingMe = youCanTryAskingMe;
  }

  @NonNull
  public static ItemIntelligentAgentOperationGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.optionRecyclerView;
      // The assignment casts the found view to RecyclerView. A view with this id but of another
      // class throws ClassCastException instead of being reported missing.
      RecyclerView optionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_change;
      CustomTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_doctor;
      CustomTextView tvDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_welcomeContent;
      CustomTextView tvWelcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeContent == null) {
        break missingId;
      }

      id = R.id.welcomeContent;
      CustomTextView welcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContent == null) {
        break missingId;
      }

      id = R.id.you_can_try_asking_me;
      CustomTextView youCanTryAskingMe = ViewBindings.findChildViewById(rootView, id);
      if (youCanTryAskingMe == null) {
        break missingId;
      }

      // Reached only with all seven children found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemIntelligentAgentOperationGuideBinding((ConstraintLayout) rootView, ivChange,
          optionRecyclerView, tvChange, tvDoctor, tvWelcomeContent, welcomeContent,
          youCanTryAskingMe);
    }
    // For example, if only you_can_try_asking_me is absent, six lookups pass and id is left at
    // R.id.you_can_try_asking_me. The message ends with that id's resource name, of the form
    // package:id/you_can_try_asking_me.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
