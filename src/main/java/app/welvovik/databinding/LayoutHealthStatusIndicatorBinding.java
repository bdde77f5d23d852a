/*
 * Wraps an inflated copy of the layout_health_status_indicator layout and keeps typed references
 * to its seventeen named child views: four indicator images, two linear layouts, three dividers,
 * four progress shapes and four labels. Both inflate overloads build the view tree and pass it to
 * bind, which can also take a tree inflated elsewhere. bind resolves every child by id and calls
 * the private constructor only once all of them are found, so no instance exists with a missing
 * view. The root is kept private and returned by getRoot as a ConstraintLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;

/**
 * Instances never change after construction, because every field is final and set once in the
 * constructor.
 */
public final class LayoutHealthStatusIndicatorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the scanned view to that type, so the top element
   * of the layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndicator1;

  @NonNull
  public final ImageView ivIndicator2;

  @NonNull
  public final ImageView ivIndicator3;

  @NonNull
  public final ImageView ivIndicator4;

  @NonNull
  public final LinearLayout layoutLabels;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * Dividers are numbered 2 to 4 and there is no svDivider1, so there are three dividers against
   * four indicators, progress shapes and labels. Code that loops over indexes 1 to 4 has to skip
   * index 1 for dividers.
   */
  @NonNull
  public final ShapeView svDivider2;

  @NonNull
  public final ShapeView svDivider3;

  @NonNull
  public final ShapeView svDivider4;

  @NonNull
  public final ShapeView svProgress1;

  @NonNull
  public final ShapeView svProgress2;

  @NonNull
  public final ShapeView svProgress3;

  @NonNull
  public final ShapeView svProgress4;

  @NonNull
  public final CustomTextView tvLabel1;

  @NonNull
  public final CustomTextView tvLabel2;

  @NonNull
  public final CustomTextView tvLabel3;

  @NonNull
  public final CustomTextView tvLabel4;

  private LayoutHealthStatusIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndicator1, @NonNull ImageView ivIndicator2,
      @NonNull ImageView ivIndicator3, @NonNull ImageView ivIndicator4,
      @NonNull LinearLayout layoutLabels, @NonNull LinearLayout layoutProgress,
      @NonNull ShapeView svDivider2, @NonNull ShapeView svDivider3, @NonNull ShapeView svDivider4,
      @NonNull ShapeView svProgress1, @NonNull ShapeView svProgress2,
      @NonNull ShapeView svProgress3, @NonNull ShapeView svProgress4,
      @NonNull CustomTextView tvLabel1, @NonNull CustomTextView tvLabel2,
      @NonNull CustomTextView tvLabel3, @NonNull CustomTextView tvLabel4) {
    this.rootView = rootView;
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.ivIndicator3 = ivIndicator3;
    this.ivIndicator4 = ivIndicator4;
    this.layoutLabels = layoutLabels;
    this.layoutProgress = layoutProgress;
    this.svDivider2 = svDivider2;
    this.svDivider3 = svDivider3;
    this.svDivider4 = svDivider4;
    this.svProgress1 = svProgress1;
    this.svProgress2 = svProgress2;
    this.svProgress3 = svProgress3;
    this.svProgress4 = svProgress4;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not applied against any container,
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutHealthStatusIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthStatusIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. A non-null parent still lets the inflater build
    // layout params for that container type, and the addView below attaches the root by hand, so
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_health_status_indicator, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthStatusIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that was not
    // found. Lookups run in a fixed order and only the first missing view is reported. If both
    // iv_indicator1 and tv_label4 are absent, the search stops at iv_indicator1 and the message
    // names it.
    missingId: {
      id = R.id.iv_indicator1;
      ImageView ivIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator1 == null) {
        break missingId;
      }

      id = R.id.iv_indicator2;
      ImageView ivIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator2 == null) {
        break missingId;
      }

      id = R.id.iv_indicator3;
      ImageView ivIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator3 == null) {
        break missingId;
      }

      id = R.id.iv_indicator4;
      ImageView ivIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator4 == null) {
        break missingId;
      }

      id = R.id.layout_labels;
      LinearLayout layoutLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabels == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.sv_divider2;
      ShapeView svDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (svDivider2 == null) {
        break missingId;
      }

      id = R.id.sv_divider3;
      ShapeView svDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (svDivider3 == null) {
        break missingId;
      }

      id = R.id.sv_divider4;
      ShapeView svDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (svDivider4 == null) {
        break missingId;
      }

      id = R.id.sv_progress1;
      ShapeView svProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (svProgress1 == null) {
        break missingId;
      }

      id = R.id.sv_progress2;
      ShapeView svProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (svProgress2 == null) {
        break missingId;
      }

      id = R.id.sv_progress3;
      ShapeView svProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (svProgress3 == null) {
        break missingId;
      }

      id = R.id.sv_progress4;
      ShapeView svProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (svProgress4 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      CustomTextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      CustomTextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      CustomTextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      CustomTextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast throws
      // ClassCastException if the scanned root is not a ConstraintLayout.
      return new LayoutHealthStatusIndicatorBinding((ConstraintLayout) rootView, ivIndicator1,
          ivIndicator2, ivIndicator3, ivIndicator4, layoutLabels, layoutProgress, svDivider2,
          svDivider3, svDivider4, svProgress1, svProgress2, svProgress3, svProgress4, tvLabel1,
          tvLabel2, tvLabel3, tvLabel4);
    }
    // getResourceName turns the remembered numeric id into its package:type/entry name, for
    // example ending in id/iv_indicator1, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that wants to handle a missing view must
    // catch that type. The failure happens at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
