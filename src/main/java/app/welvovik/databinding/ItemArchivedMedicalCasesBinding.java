/*
 * Typed holder for the item_archived_medical_cases layout, whose root is a ShapeConstraintLayout,
 * with ten children: two ImageViews, a ShapeView and seven CustomTextViews. inflate builds the
 * tree detached and adds it to the parent only on request. bind then looks up each child by id in
 * field order and passes them to the private constructor. A single missing view makes bind throw
 * NullPointerException naming that id, so no partly filled instance is created.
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
import com.hjq.shape.view.ShapeView;

public final class ItemArchivedMedicalCasesBinding implements ViewBinding {
  /**
   * The root is a ShapeConstraintLayout here, so the cast in bind fails if the view passed in is
   * any other class.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivPdf;

  /**
   * This layout's line id resolves to a ShapeView; the field type comes from this layout, not from
   * the line view of other item layouts.
   */
  @NonNull
  public final ShapeView line;

  @NonNull
  public final CustomTextView tvAnalysisProgress;

  @NonNull
  public final CustomTextView tvPetHospital;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUploadTime;

  @NonNull
  public final CustomTextView tvViewAiAnalysis;

  @NonNull
  public final CustomTextView tvViewCase;

  @NonNull
  public static ItemArchivedMedicalCasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchivedMedicalCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation gives back the layout root itself. parent is used for layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_archived_medical_cases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order, from iv_document to tv_view_case. If, say, tv_title is absent,
   * six lookups succeed and the exception names tv_title.
   */
  @NonNull
  public static ItemArchivedMedicalCasesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.iv_document;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.iv_pdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_analysis_progress;
      CustomTextView tvAnalysisProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisProgress == null) {
        break missingId;
      }

      id = R.id.tv_pet_hospital;
      CustomTextView tvPetHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvPetHospital == null) {
        break missingId;
      }

      // tv_time also appears in the analyze-records binding, but each binding resolves ids only
      // inside its own rootView.
      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_time;
      CustomTextView tvUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTime == null) {
        break missingId;
      }

      id = R.id.tv_view_ai_analysis;
      CustomTextView tvViewAiAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAiAnalysis == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every argument below is non-null.
      id = R.id.tv_view_case;
      CustomTextView tvViewCase = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCase == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Seven of them are CustomTextView,
      // so a swap would compile yet bind the wrong views.
      return new ItemArchivedMedicalCasesBinding((ShapeConstraintLayout) rootView, ivDocument,
          ivPdf, line, tvAnalysisProgress, tvPetHospital, tvTime, tvTitle, tvUploadTime,
          tvViewAiAnalysis, tvViewCase);
    }
    // Only reached through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  private ItemArchivedMedicalCasesBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivDocument, @NonNull ImageView ivPdf, @NonNull ShapeView line,
      @NonNull CustomTextView tvAnalysisProgress, @NonNull CustomTextView tvPetHospital,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUploadTime, @NonNull CustomTextView tvViewAiAnalysis,
      @NonNull CustomTextView tvViewCase) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.ivPdf = ivPdf;
    this.line = line;
    this.tvAnalysisProgress = tvAnalysisProgress;
    this.tvPetHospital = tvPetHospital;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUploadTime = tvUploadTime;
    this.tvViewAiAnalysis = tvViewAiAnalysis;
    this.tvViewCase = tvViewCase;
  }
}
