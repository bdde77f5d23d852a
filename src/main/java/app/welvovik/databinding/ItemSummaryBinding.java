/*
 * Binds R.layout.item_summary to fourteen required children kept beside the private LinearLayout
 * root; three are LottieAnimationView, one is a plain View and one is the app's ShimmerView. Both
 * inflate overloads build the tree and pass it to bind. bind looks up each child once, in
 * declaration order, and calls the private constructor only when all fourteen were found, so no
 * field of a built binding is null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemSummaryBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it must be a LinearLayout, which bind checks by
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Although named with the iv prefix, ivLike, like ivPlayLoading and ivStepOn, is a
   * LottieAnimationView. The XML element must be of that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LottieAnimationView ivPlayLoading;

  @NonNull
  public final LottieAnimationView ivStepOn;

  @NonNull
  public final ImageView ivSummaryTip;

  @NonNull
  public final ShapeLinearLayout linReport;

  /**
   * Declared as plain View, so any view class under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final ShapeLinearLayout slTitle;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvReplenish;

  @NonNull
  public final CustomTextView tvReport;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull LottieAnimationView ivLike, @NonNull ImageView ivPlay,
      @NonNull LottieAnimationView ivPlayLoading, @NonNull LottieAnimationView ivStepOn,
      @NonNull ImageView ivSummaryTip, @NonNull ShapeLinearLayout linReport, @NonNull View line,
      @NonNull ShimmerView shimmerView, @NonNull ShapeLinearLayout slTitle,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvReplenish,
      @NonNull CustomTextView tvReport, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivPlayLoading = ivPlayLoading;
    this.ivStepOn = ivStepOn;
    this.ivSummaryTip = ivSummaryTip;
    this.linReport = linReport;
    this.line = line;
    this.shimmerView = shimmerView;
    this.slTitle = slTitle;
    this.tvContent = tvContent;
    this.tvReplenish = tvReplenish;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns the parent rather than the
    // layout root bind needs. When attachToParent is true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the ID
    // just tried. For example, if the first four children are found but R.id.iv_stepOn is not, id
    // holds that ID at the break, the remaining nine lookups are skipped, and the message names
    // iv_stepOn.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      // The IDs R.id.iv_stepOn and R.id.tv_Report mix case, unlike the other IDs. R field names
      // are case-sensitive Java identifiers, so the XML must use exactly these spellings.
      id = R.id.iv_stepOn;
      LottieAnimationView ivStepOn = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOn == null) {
        break missingId;
      }

      id = R.id.iv_summary_tip;
      ImageView ivSummaryTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryTip == null) {
        break missingId;
      }

      id = R.id.lin_report;
      ShapeLinearLayout linReport = ViewBindings.findChildViewById(rootView, id);
      if (linReport == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.tv_replenish;
      CustomTextView tvReplenish = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenish == null) {
        break missingId;
      }

      id = R.id.tv_Report;
      CustomTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSummaryBinding((LinearLayout) rootView, ivCopy, ivLike, ivPlay, ivPlayLoading,
          ivStepOn, ivSummaryTip, linReport, line, shimmerView, slTitle, tvContent, tvReplenish,
          tvReport, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException rather than a null return, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
