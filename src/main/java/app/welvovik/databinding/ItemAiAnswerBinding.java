/*
 * Binds the item_ai_answer layout: a ConstraintLayout root, the tv_content text, a copy ImageView,
 * three ShadowLayout controls and layout_bottom. bind resolves the six children in order and
 * throws on the first one missing, so a returned binding has every field set.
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
import app.welvovik.widget.CustomTextView;

import com.lihang.ShadowLayout;

public final class ItemAiAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Here iv_like, iv_play and iv_stepOn are ShadowLayouts, while ItemAgentSessionAnswerBinding
   * types the same ids as LottieAnimationViews. Code shared between the two item types cannot
   * assume one class for these ids.
   */
  @NonNull
  public final ShadowLayout ivLike;

  @NonNull
  public final ShadowLayout ivPlay;

  @NonNull
  public final ShadowLayout ivStepOn;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final CustomTextView tvContent;

  /**
   * rootView and layoutBottom are both ConstraintLayouts, and ivLike, ivPlay and ivStepOn share
   * one type. Only the argument order keeps each field on its own view.
   */
  private ItemAiAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ShadowLayout ivLike, @NonNull ShadowLayout ivPlay, @NonNull ShadowLayout ivStepOn,
      @NonNull ConstraintLayout layoutBottom, @NonNull CustomTextView tvContent) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivStepOn = ivStepOn;
    this.layoutBottom = layoutBottom;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation, so parent only provides layout parameters. Passing
    // attachToParent as true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ai_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_copy;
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
      ShadowLayout ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // A missing iv_stepOn view stops the lookup here, before layout_bottom and tv_content are
      // checked.
      id = R.id.iv_stepOn;
      ShadowLayout ivStepOn = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOn == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemAiAnswerBinding((ConstraintLayout) rootView, ivCopy, ivLike, ivPlay, ivStepOn,
          layoutBottom, tvContent);
    }
    // id names the lookup that broke out of the block and appears in the message as its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
