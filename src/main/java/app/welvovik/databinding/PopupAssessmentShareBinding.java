/*
 * Binds the popup_assessment_share layout. inflate builds the tree and passes its root to bind,
 * which looks up six child views by id and returns an instance only when all are found, so every
 * field is non-null. The first missing id stops binding with a NullPointerException that carries
 * that id's resource name.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupAssessmentShareBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the given root to this type after all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAssessmentShare;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivHintAssessmentShare;

  @NonNull
  public final AppImageView ivShare;

  @NonNull
  public final ShapeLinearLayout layoutSave;

  @NonNull
  public final CustomTextView tvFree;

  private PopupAssessmentShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAssessmentShare, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivHintAssessmentShare, @NonNull AppImageView ivShare,
      @NonNull ShapeLinearLayout layoutSave, @NonNull CustomTextView tvFree) {
    this.rootView = rootView;
    this.ivAssessmentShare = ivAssessmentShare;
    this.ivDismiss = ivDismiss;
    this.ivHintAssessmentShare = ivHintAssessmentShare;
    this.ivShare = ivShare;
    this.layoutSave = layoutSave;
    this.tvFree = tvFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAssessmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens through addView after inflation rather than in the inflater, so the layout
   * root is always what gets bound; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PopupAssessmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_assessment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAssessmentShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Checks run in field-name order, so if both iv_dismiss and tv_free are absent, the error
    // names iv_dismiss.
    missingId: {
      id = R.id.iv_assessment_share;
      ImageView ivAssessmentShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAssessmentShare == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_hint_assessment_share;
      ImageView ivHintAssessmentShare = ViewBindings.findChildViewById(rootView, id);
      if (ivHintAssessmentShare == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_save;
      ShapeLinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.tv_free;
      CustomTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, even when all six views
      // exist.
      return new PopupAssessmentShareBinding((LinearLayout) rootView, ivAssessmentShare, ivDismiss,
          ivHintAssessmentShare, ivShare, layoutSave, tvFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
