/*
 * Inflates or wraps the popup_companion layout and exposes its ConstraintLayout root and six child
 * views, including a RecyclerView and a ShapeConstraintLayout, as final fields. Both inflate
 * overloads delegate to bind, which looks up each required ID and builds the binding only when all
 * are found. Otherwise it throws, so callers never receive a partly filled binding.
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

public final class PopupCompanionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivRepresentativeVarieties;

  @NonNull
  public final ShapeConstraintLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvReasonsInclusion;

  @NonNull
  public final CustomTextView tvSoulMateType;

  /**
   * Only bind calls this constructor, after confirming every argument is non-null, so the stored
   * fields never need null checks.
   */
  private PopupCompanionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivRepresentativeVarieties, @NonNull ShapeConstraintLayout layoutMain,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvReasonsInclusion,
      @NonNull CustomTextView tvSoulMateType) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivRepresentativeVarieties = ivRepresentativeVarieties;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.tvReasonsInclusion = tvReasonsInclusion;
    this.tvSoulMateType = tvSoulMateType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCompanionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCompanionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, so LayoutInflater returns the
    // inflated root rather than parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.popup_companion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCompanionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set. If iv_dismiss,
    // iv_representative_varieties and layout_main exist but recyclerView does not, id is
    // R.id.recyclerView when the exception is built.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_reasons_inclusion;
      CustomTextView tvReasonsInclusion = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonsInclusion == null) {
        break missingId;
      }

      id = R.id.tv_soul_mate_type;
      CustomTextView tvSoulMateType = ViewBindings.findChildViewById(rootView, id);
      if (tvSoulMateType == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown here.
      return new PopupCompanionBinding((ConstraintLayout) rootView, ivDismiss,
          ivRepresentativeVarieties, layoutMain, recyclerView, tvReasonsInclusion, tvSoulMateType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
