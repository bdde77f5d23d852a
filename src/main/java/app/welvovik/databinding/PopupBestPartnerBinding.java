/*
 * Inflates the popup_best_partner layout and binds six of its views: two images, a shape-drawn
 * inner layout, a RecyclerView and two text views. Both inflate overloads route into bind(), which
 * looks up each ID under the root in alphabetical order of the ID names. It then either builds the
 * immutable binding or throws, naming the first ID that is missing. getRoot() returns the outer
 * ConstraintLayout, which holds layoutMain.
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

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupBestPartnerBinding implements ViewBinding {
  /**
   * This ConstraintLayout is the view bind() receives. It is distinct from layoutMain, which is a
   * ShapeConstraintLayout child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivRepresentativeVarieties;

  @NonNull
  public final ShapeConstraintLayout layoutMain;

  /**
   * This field holds only the RecyclerView itself. Any adapter or layout manager must be set by
   * the caller after binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvBestPartnerType;

  @NonNull
  public final CustomTextView tvReasonsInclusion;

  /**
   * Only bind() calls this, once every lookup has returned non-null. The argument order must match
   * the call at the end of bind().
   */
  private PopupBestPartnerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivRepresentativeVarieties, @NonNull ShapeConstraintLayout layoutMain,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvBestPartnerType,
      @NonNull CustomTextView tvReasonsInclusion) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivRepresentativeVarieties = ivRepresentativeVarieties;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.tvBestPartnerType = tvBestPartnerType;
    this.tvReasonsInclusion = tvReasonsInclusion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBestPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBestPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attachment is done by addView below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_best_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBestPartnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that failed. For example, if iv_dismiss is found and
    // iv_representative_varieties is not, id ends as R.id.iv_representative_varieties.
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_representative_varieties;
      ImageView ivRepresentativeVarieties = ViewBindings.findChildViewById(rootView, id);
      if (ivRepresentativeVarieties == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ShapeConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // This ID is written recyclerView, in camelCase unlike the others, so the layout must use
      // exactly that name for the lookup to find it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_best_partner_type;
      CustomTextView tvBestPartnerType = ViewBindings.findChildViewById(rootView, id);
      if (tvBestPartnerType == null) {
        break missingId;
      }

      id = R.id.tv_reasons_inclusion;
      CustomTextView tvReasonsInclusion = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonsInclusion == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown after all lookups have passed.
      return new PopupBestPartnerBinding((ConstraintLayout) rootView, ivDismiss,
          ivRepresentativeVarieties, layoutMain, recyclerView, tvBestPartnerType,
          tvReasonsInclusion);
    }
    // The message carries the full resource name of the missing ID, in package:id/name form, to
    // show which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
