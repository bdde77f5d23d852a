/*
 * Binds the item_assistant_answer layout, which has a LinearLayout root and thirteen child views
 * found by id, each kept in a public final field so callers avoid repeated searches. Either
 * inflate overload builds the tree from R.layout.item_assistant_answer and hands it to bind. bind
 * resolves every id and only then calls the private constructor. bind also accepts a view inflated
 * elsewhere, provided it carries the same ids and root type. Any missing id ends in an exception,
 * so every field of a returned binding is non-null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.ShimmerView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

public final class ItemAssistantAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  /**
   * This field is a ShadowLayout container, not an ImageView, so image-specific calls are not
   * available on it. The same holds for ivStepOn.
   */
  @NonNull
  public final ShadowLayout ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayLoading;

  @NonNull
  public final ShadowLayout ivStepOn;

  @NonNull
  public final ShapeLinearLayout layoutItem;

  @NonNull
  public final ShapeFrameLayout linSubmitFeedback;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final ShapeLinearLayout slTitle;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvSubmitFeedback;

  /**
   * Bound to R.id.tv_submitFeedback, which is a separate id from tv_submit_feedback (the id behind
   * tvSubmitFeedback). The two differ only in spelling, so check which id a layout edit touches.
   */
  @NonNull
  public final CustomTextView tvSubmitFeedback1;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemAssistantAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ShadowLayout ivLike, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayLoading,
      @NonNull ShadowLayout ivStepOn, @NonNull ShapeLinearLayout layoutItem,
      @NonNull ShapeFrameLayout linSubmitFeedback, @NonNull ShimmerView shimmerView,
      @NonNull ShapeLinearLayout slTitle, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvSubmitFeedback, @NonNull CustomTextView tvSubmitFeedback1,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivPlayLoading = ivPlayLoading;
    this.ivStepOn = ivStepOn;
    this.layoutItem = layoutItem;
    this.linSubmitFeedback = linSubmitFeedback;
    this.shimmerView = shimmerView;
    this.slTitle = slTitle;
    this.tvContent = tvContent;
    this.tvSubmitFeedback = tvSubmitFeedback;
    this.tvSubmitFeedback1 = tvSubmitFeedback1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by the addView call below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_assistant_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that failed.
    // Checks run in field order: if both iv_play and tv_title are absent, the message reports
    // iv_play.
    missingId: {
      id = R.id.iv_copy;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent or rootView is not a ViewGroup. The result is cast to the declared type, so a view
      // of another class under this id throws ClassCastException rather than yielding null.
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ShadowLayout ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_loading;
      ImageView ivPlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLoading == null) {
        break missingId;
      }

      id = R.id.iv_stepOn;
      ShadowLayout ivStepOn = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOn == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ShapeLinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.lin_submit_feedback;
      ShapeFrameLayout linSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.sl_title;
      ShapeLinearLayout slTitle = ViewBindings.findChildViewById(rootView, id);
      if (slTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_submit_feedback;
      CustomTextView tvSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.tv_submitFeedback;
      CustomTextView tvSubmitFeedback1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitFeedback1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout's top element is a LinearLayout, and any other root type fails at this
      // cast.
      return new ItemAssistantAnswerBinding((LinearLayout) rootView, ivCopy, ivLike, ivPlay,
          ivPlayLoading, ivStepOn, layoutItem, linSubmitFeedback, shimmerView, slTitle, tvContent,
          tvSubmitFeedback, tvSubmitFeedback1, tvTitle);
    }
    // Reached only through a break, so id always holds the failing id. getResourceName turns it
    // into its package:type/name form for the message, and it throws if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
