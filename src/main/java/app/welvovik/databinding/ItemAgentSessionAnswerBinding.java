/*
 * Binds the item_agent_session_answer layout: a FrameLayout root and seventeen named descendants,
 * including copy, play and finish images, four Lottie animation views, shape-styled layouts and
 * four CustomTextViews. inflate produces the tree and passes it to bind, which resolves each id in
 * a fixed order and stops at the first one missing. Only a fully resolved set reaches the private
 * constructor, so every public field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

/**
 * Instances cannot be changed once built: every view reference is final, and a binding is obtained
 * only through inflate or bind.
 */
public final class ItemAgentSessionAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFinish;

  /**
   * ivLike, ivLoading, ivPlayLoading and ivStepOn are LottieAnimationViews, so they offer playback
   * calls such as playAnimation in addition to the ImageView methods.
   */
  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivMoreLenovo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LottieAnimationView ivPlayLoading;

  /**
   * Typed as a ShadowLayout container rather than an ImageView, so ImageView calls such as
   * setImageResource do not apply to it.
   */
  @NonNull
  public final ShadowLayout ivReport;

  @NonNull
  public final LottieAnimationView ivStepOn;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final ShapeLinearLayout layoutItem;

  @NonNull
  public final ShapeFrameLayout layoutLoading;

  @NonNull
  public final ShapeConstraintLayout slTitle;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvDeepThinkingContent;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserInterrupted;

  /**
   * Argument order must match the call in bind. There are four parameters each of ImageView,
   * LottieAnimationView and CustomTextView, so a swap within a type still compiles but binds a
   * field to the wrong view.
   */
  private ItemAgentSessionAnswerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivFinish, @NonNull LottieAnimationView ivLike,
      @NonNull LottieAnimationView ivLoading, @NonNull ImageView ivMoreLenovo,
      @NonNull ImageView ivPlay, @NonNull LottieAnimationView ivPlayLoading,
      @NonNull ShadowLayout ivReport, @NonNull LottieAnimationView ivStepOn,
      @NonNull ConstraintLayout layoutButton, @NonNull ShapeLinearLayout layoutItem,
      @NonNull ShapeFrameLayout layoutLoading, @NonNull ShapeConstraintLayout slTitle,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvDeepThinkingContent,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUserInterrupted) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivFinish = ivFinish;
    this.ivLike = ivLike;
    this.ivLoading = ivLoading;
    this.ivMoreLenovo = ivMoreLenovo;
    this.ivPlay = ivPlay;
    this.ivPlayLoading = ivPlayLoading;
    this.ivReport = ivReport;
    this.ivStepOn = ivStepOn;
    this.layoutButton = layoutButton;
    this.layoutItem = layoutItem;
    this.layoutLoading = layoutLoading;
    this.slTitle = slTitle;
    this.tvContent = tvContent;
    this.tvDeepThinkingContent = tvDeepThinkingContent;
    this.tvTitle = tvTitle;
    this.tvUserInterrupted = tvUserInterrupted;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentSessionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentSessionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent only lends layout parameters. addView attaches
    // it afterwards if attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_agent_session_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentSessionAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one is reported by its id.
    int id;
    // The seventeen lookups run in field order, so the first missing id wins. If both iv_play and
    // tv_title were absent, iv_play is checked earlier and is the one named in the exception.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // iv_like is fetched as a LottieAnimationView. If the layout gives that id a different view
      // class, the assignment fails with ClassCastException rather than yielding null.
      id = R.id.iv_like;
      LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_more_lenovo;
      ImageView ivMoreLenovo = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLenovo == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_loading;
      LottieAnimationView ivPlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLoading == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ShadowLayout ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_stepOn;
      LottieAnimationView ivStepOn = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOn == null) {
        break missingId;
      }

      id = R.id.layout_button;
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ShapeLinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ShapeFrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.sl_title;
      ShapeConstraintLayout slTitle = ViewBindings.findChildViewById(rootView, id);
      if (slTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tv_deep_thinking_content is a separate CustomTextView from tv_content, so the two texts
      // can be filled, shown or hidden independently.
      id = R.id.tv_deep_thinking_content;
      CustomTextView tvDeepThinkingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepThinkingContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_interrupted;
      CustomTextView tvUserInterrupted = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInterrupted == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, and the arguments follow the
      // constructor's parameter order exactly.
      return new ItemAgentSessionAnswerBinding((FrameLayout) rootView, ivCopy, ivFinish, ivLike,
          ivLoading, ivMoreLenovo, ivPlay, ivPlayLoading, ivReport, ivStepOn, layoutButton,
          layoutItem, layoutLoading, slTitle, tvContent, tvDeepThinkingContent, tvTitle,
          tvUserInterrupted);
    }
    // Only a break lands here, leaving id at the lookup that failed; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
