/*
 * Binds the item_treatment_recommendations layout, rooted in a ShapeConstraintLayout, to two
 * ImageViews and four CustomTextViews. inflate creates the tree from the layout resource and
 * delegates to bind, so both entry points share one validation path. bind looks up six children by
 * id in a fixed order, stops at the first one that is absent and reports it by resource name. The
 * resulting object only holds view references and keeps no other state.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemTreatmentRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivReasonsRecommendation;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final CustomTextView tvAdditionalInfo;

  @NonNull
  public final CustomTextView tvDosage;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public static ItemTreatmentRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreatmentRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only provides layout params here. Adding to parent happens below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_treatment_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  private ItemTreatmentRecommendationsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivReasonsRecommendation, @NonNull ImageView ivType,
      @NonNull CustomTextView tvAdditionalInfo, @NonNull CustomTextView tvDosage,
      @NonNull CustomTextView tvDuration, @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.ivReasonsRecommendation = ivReasonsRecommendation;
    this.ivType = ivType;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvDosage = tvDosage;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemTreatmentRecommendationsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it stays readable after break, carrying
    // whichever id was last tried.
    int id;
    missingId: {
      id = R.id.iv_reasons_recommendation;
      ImageView ivReasonsRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ivReasonsRecommendation == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_additional_info;
      // findChildViewById returns the view typed by the assignment. A view with this id but of
      // another class fails with ClassCastException rather than being reported as missing.
      CustomTextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tv_dosage;
      CustomTextView tvDosage = ViewBindings.findChildViewById(rootView, id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below
      // rootView. Passing a view that is not a ShapeConstraintLayout throws ClassCastException
      // here.
      return new ItemTreatmentRecommendationsBinding((ShapeConstraintLayout) rootView,
          ivReasonsRecommendation, ivType, tvAdditionalInfo, tvDosage, tvDuration, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
