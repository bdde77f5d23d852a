/*
 * Binds the item_assistant layout, which has a FrameLayout root and sixteen descendant views found
 * by id, exposed as public final fields. Both inflate overloads create the tree from
 * R.layout.item_assistant and delegate to bind. bind resolves each id in turn and passes all
 * results to the private constructor. A missing id stops the lookup and raises an exception naming
 * it, so a returned binding has no null fields. bind can be used on any view that has this root
 * type and all sixteen ids.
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

public final class ItemAssistantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFinish;

  /**
   * Here ivLike is a LottieAnimationView, while in ItemAssistantAnswerBinding it is a
   * ShadowLayout. Code handling both item kinds cannot treat the two fields as one type, and the
   * same applies to ivStepOn and ivPlayLoading.
   */
  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMoreLenovo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LottieAnimationView ivPlayLoading;

  /**
   * A ShadowLayout container, not an ImageView.
   */
  @NonNull
  public final ShadowLayout ivReport;

  @NonNull
  public final LottieAnimationView ivStepOn;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final ShapeLinearLayout layoutContent;

  @NonNull
  public final ShapeFrameLayout layoutLoading;

  @NonNull
  public final ShapeConstraintLayout slTitle;

  @NonNull
  public final CustomTextView tvContent;

  /**
   * Bound to its own id, tv_deep_thinking_content. It is separate from tvContent, so the two texts
   * can be set independently.
   */
  @NonNull
  public final CustomTextView tvDeepThinkingContent;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemAssistantBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivFinish, @NonNull LottieAnimationView ivLike,
      @NonNull ImageView ivLoading, @NonNull ImageView ivMoreLenovo, @NonNull ImageView ivPlay,
      @NonNull LottieAnimationView ivPlayLoading, @NonNull ShadowLayout ivReport,
      @NonNull LottieAnimationView ivStepOn, @NonNull ConstraintLayout layoutButton,
      @NonNull ShapeLinearLayout layoutContent, @NonNull ShapeFrameLayout layoutLoading,
      @NonNull ShapeConstraintLayout slTitle, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvDeepThinkingContent, @NonNull CustomTextView tvTitle) {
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
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.slTitle = slTitle;
    this.tvContent = tvContent;
    this.tvDeepThinkingContent = tvDeepThinkingContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. The addView call
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and id is set before each one. On a break, id holds the first
    // missing view: with iv_finish and tv_title both absent, iv_finish is reported.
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

      id = R.id.iv_like;
      // The generic lookup casts to the declared type. A non-Lottie view under iv_like therefore
      // throws ClassCastException here instead of breaking out as missing.
      LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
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
      // Returns null if rootView is not a ViewGroup, which would report iv_copy as missing even
      // though the root type is the real cause.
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

      id = R.id.layout_content;
      ShapeLinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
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

      // Requires the inflated root to be a FrameLayout, and any other root type fails at this
      // cast.
      return new ItemAssistantBinding((FrameLayout) rootView, ivCopy, ivFinish, ivLike, ivLoading,
          ivMoreLenovo, ivPlay, ivPlayLoading, ivReport, ivStepOn, layoutButton, layoutContent,
          layoutLoading, slTitle, tvContent, tvDeepThinkingContent, tvTitle);
    }
    // Only reached through a break, so id is always assigned. The name is built as
    // package:type/name, and getResourceName throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
