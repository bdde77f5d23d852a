/*
 * Wraps the intelligent_agent_welcome layout, a ConstraintLayout root with ten required children:
 * three image views, a nested ConstraintLayout, an option RecyclerView and five text views. Both
 * inflate overloads create the tree from the layout resource and delegate to bind. bind searches
 * each id under the root in a fixed order, building the binding if all are found and throwing with
 * the first missing id otherwise. Every field is final and assigned once in the private
 * constructor, so an instance always refers to a single view tree.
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

public final class IntelligentAgentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivGreetingBubble;

  @NonNull
  public final ImageView ivIntelligentAgentLogo;

  /**
   * A ConstraintLayout found by id under the root; it is a separate view from the root that
   * getRoot returns, even though both share the same class.
   */
  @NonNull
  public final ConstraintLayout layoutIntelligentAgent;

  @NonNull
  public final RecyclerView optionRecyclerView;

  @NonNull
  public final CustomTextView tvChange;

  @NonNull
  public final CustomTextView tvDoctor;

  @NonNull
  public final CustomTextView tvIntroductionGreetings;

  @NonNull
  public final CustomTextView welcomeContent;

  @NonNull
  public final CustomTextView youCanTryAskingMe;

  /**
   * Private; bind is the only caller and passes the ten children in the same order as the fields.
   */
  private IntelligentAgentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChange, @NonNull ImageView ivGreetingBubble,
      @NonNull ImageView ivIntelligentAgentLogo, @NonNull ConstraintLayout layoutIntelligentAgent,
      @NonNull RecyclerView optionRecyclerView, @NonNull CustomTextView tvChange,
      @NonNull CustomTextView tvDoctor, @NonNull CustomTextView tvIntroductionGreetings,
      @NonNull CustomTextView welcomeContent, @NonNull CustomTextView youCanTryAskingMe) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivGreetingBubble = ivGreetingBubble;
    this.ivIntelligentAgentLogo = ivIntelligentAgentLogo;
    this.layoutIntelligentAgent = layoutIntelligentAgent;
    this.optionRecyclerView = optionRecyclerView;
    this.tvChange = tvChange;
    this.tvDoctor = tvDoctor;
    this.tvIntroductionGreetings = tvIntroductionGreetings;
    this.welcomeContent = welcomeContent;
    this.youCanTryAskingMe = youCanTryAskingMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntelligentAgentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntelligentAgentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent true leads to addView on the parent, so a
    // null parent with that flag throws NullPointerException.
    View root = inflater.inflate(R.layout.intelligent_agent_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntelligentAgentWelcomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Ten lookups run in this order, each assigning id first. For example, if tv_doctor and
      // welcomeContent are both missing, the break happens at tv_doctor and that name is reported.
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_greeting_bubble;
      ImageView ivGreetingBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivGreetingBubble == null) {
        break missingId;
      }

      id = R.id.iv_intelligent_agent_logo;
      ImageView ivIntelligentAgentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIntelligentAgentLogo == null) {
        break missingId;
      }

      id = R.id.layout_intelligent_agent;
      // The generic result is checked against ConstraintLayout at this assignment, so a view of
      // another class with this id throws ClassCastException instead of reaching the missing-view
      // path.
      ConstraintLayout layoutIntelligentAgent = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntelligentAgent == null) {
        break missingId;
      }

      // Uses its own id, optionRecyclerView, rather than the recyclerView id used by other
      // bindings, so a layout that has only recyclerView fails here.
      id = R.id.optionRecyclerView;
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

      id = R.id.tv_introduction_greetings;
      CustomTextView tvIntroductionGreetings = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionGreetings == null) {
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

      // Reached only when all ten views are non-null; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new IntelligentAgentWelcomeBinding((ConstraintLayout) rootView, ivChange,
          ivGreetingBubble, ivIntelligentAgentLogo, layoutIntelligentAgent, optionRecyclerView,
          tvChange, tvDoctor, tvIntroductionGreetings, welcomeContent, youCanTryAskingMe);
    }
    // id still holds the value set just before the failed lookup; a missing you_can_try_asking_me,
    // checked last, gives a message ending in id/you_can_try_asking_me.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
