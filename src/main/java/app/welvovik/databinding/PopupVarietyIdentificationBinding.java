/*
 * Holds typed references to the fifteen child views of the popup_variety_identification layout and
 * to its ShapeConstraintLayout root, so callers read fields instead of repeating ID lookups. An
 * instance is built in one of two ways: inflate builds the view tree from
 * R.layout.popup_variety_identification and hands its root to bind, or a caller passes an already
 * inflated root straight to bind. bind resolves every child by ID and calls the private
 * constructor only when all of them are found. As a result, every field of a returned instance is
 * non-null, and because the fields are final, the references never change after binding.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.GradientRoundProgressView;
import app.welvovik.widget.ZebraProgressBar;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;

public final class PopupVarietyIdentificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete ShapeConstraintLayout type instead
   * of plain View.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGenerated;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ShapeFrameLayout layoutGenerating;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ShapeConstraintLayout layoutVariety;

  @NonNull
  public final ZebraProgressBar progress;

  @NonNull
  public final GradientRoundProgressView progressView;

  @NonNull
  public final CustomTextView tvGenerating;

  @NonNull
  public final CustomTextView tvIdentificationStandards;

  @NonNull
  public final CustomTextView tvMoreSecrets;

  @NonNull
  public final CustomTextView tvPercentage;

  @NonNull
  public final CustomTextView tvProbability;

  @NonNull
  public final CustomTextView tvVariety;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores them.
   */
  private PopupVarietyIdentificationBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivGenerated, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivTop, @NonNull ShapeFrameLayout layoutGenerating,
      @NonNull ConstraintLayout layoutProgress, @NonNull ShapeConstraintLayout layoutVariety,
      @NonNull ZebraProgressBar progress, @NonNull GradientRoundProgressView progressView,
      @NonNull CustomTextView tvGenerating, @NonNull CustomTextView tvIdentificationStandards,
      @NonNull CustomTextView tvMoreSecrets, @NonNull CustomTextView tvPercentage,
      @NonNull CustomTextView tvProbability, @NonNull CustomTextView tvVariety) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGenerated = ivGenerated;
    this.ivPicture = ivPicture;
    this.ivTop = ivTop;
    this.layoutGenerating = layoutGenerating;
    this.layoutProgress = layoutProgress;
    this.layoutVariety = layoutVariety;
    this.progress = progress;
    this.progressView = progressView;
    this.tvGenerating = tvGenerating;
    this.tvIdentificationStandards = tvIdentificationStandards;
    this.tvMoreSecrets = tvMoreSecrets;
    this.tvPercentage = tvPercentage;
    this.tvProbability = tvProbability;
    this.tvVariety = tvVariety;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ShapeConstraintLayout root without a
   * cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static PopupVarietyIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params even though attaching is
   * deferred. Passing attachToParent as true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static PopupVarietyIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind needs exactly that root to search its children.
    View root = inflater.inflate(R.layout.popup_variety_identification, parent, false);
    // Attaching by hand after inflation keeps the returned root the same view whether or not it is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the direct children of rootView and their descendants, not rootView
   * itself, and returns the first match in child order, so a duplicated ID binds whichever copy
   * sits under the earlier child.
   */
  @NonNull
  public static PopupVarietyIdentificationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    // A break jumps past the return to the error path below; the block otherwise ends only by
    // returning the finished binding.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_generated;
      ImageView ivGenerated = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerated == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      // findChildViewById is generic, so the cast to AppImageView happens at this assignment, and
      // a view of another type under this ID throws ClassCastException rather than counting as
      // missing.
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_generating;
      ShapeFrameLayout layoutGenerating = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerating == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_variety;
      ShapeConstraintLayout layoutVariety = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariety == null) {
        break missingId;
      }

      id = R.id.progress;
      ZebraProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressView;
      GradientRoundProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_generating;
      CustomTextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tv_identification_standards;
      CustomTextView tvIdentificationStandards = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificationStandards == null) {
        break missingId;
      }

      id = R.id.tv_more_secrets;
      CustomTextView tvMoreSecrets = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSecrets == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      CustomTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_probability;
      CustomTextView tvProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvProbability == null) {
        break missingId;
      }

      id = R.id.tv_variety;
      CustomTextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast means a root that is not a
      // ShapeConstraintLayout fails here with ClassCastException, after the children were already
      // found.
      return new PopupVarietyIdentificationBinding((ShapeConstraintLayout) rootView, ivBack,
          ivGenerated, ivPicture, ivTop, layoutGenerating, layoutProgress, layoutVariety, progress,
          progressView, tvGenerating, tvIdentificationStandards, tvMoreSecrets, tvPercentage,
          tvProbability, tvVariety);
    }
    // The numeric ID left in id from the failed step becomes a readable name such as
    // package:id/iv_back for the message; an ID unknown to the resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
