/*
 * Holds typed references to the views of the activity_exotic_pet_recognition layout: a back image,
 * three suspension images, a ConstraintLayout container and three CustomTextViews. An instance
 * comes from inflate, which builds the view tree from that layout and then calls bind, or from
 * bind alone, which wraps a tree that already exists. bind looks up each child by resource id and
 * throws a NullPointerException naming the first id it cannot find, so a returned instance has
 * every field set.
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

public final class ActivityExoticPetRecognitionBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the root it receives to ConstraintLayout and stores that
   * same object here for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSuspension1;

  @NonNull
  public final ImageView ivSuspension2;

  @NonNull
  public final ImageView ivSuspension3;

  @NonNull
  public final ConstraintLayout layoutIdentifyImmediately;

  @NonNull
  public final CustomTextView tvIdentifyImmediately;

  @NonNull
  public final CustomTextView tvReportRecord;

  @NonNull
  public final CustomTextView tvUploadTips;

  /**
   * Private, so instances come only from bind, which passes a view here only after checking that
   * it is non-null.
   */
  private ActivityExoticPetRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivSuspension1, @NonNull ImageView ivSuspension2,
      @NonNull ImageView ivSuspension3, @NonNull ConstraintLayout layoutIdentifyImmediately,
      @NonNull CustomTextView tvIdentifyImmediately, @NonNull CustomTextView tvReportRecord,
      @NonNull CustomTextView tvUploadTips) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSuspension1 = ivSuspension1;
    this.ivSuspension2 = ivSuspension2;
    this.ivSuspension3 = ivSuspension3;
    this.layoutIdentifyImmediately = layoutIdentifyImmediately;
    this.tvIdentifyImmediately = tvIdentifyImmediately;
    this.tvReportRecord = tvReportRecord;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static ActivityExoticPetRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoticPetRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false: with true it would return parent instead of the new
    // root, and bind would search the wrong tree. Passing parent still lets the inflater build
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_exotic_pet_recognition, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoticPetRecognitionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup leaves this block at its first null, so the code after the block runs only when
    // a view is missing, and the return inside runs only when all eight were found.
    missingId: {
      // The lookup order decides which id the exception names when several are absent. If iv_back
      // and tv_upload_tips are both missing, iv_back is reported.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_suspension_1;
      ImageView ivSuspension1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension1 == null) {
        break missingId;
      }

      id = R.id.iv_suspension_2;
      ImageView ivSuspension2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension2 == null) {
        break missingId;
      }

      id = R.id.iv_suspension_3;
      ImageView ivSuspension3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension3 == null) {
        break missingId;
      }

      id = R.id.layout_identify_immediately;
      ConstraintLayout layoutIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentifyImmediately == null) {
        break missingId;
      }

      id = R.id.tv_identify_immediately;
      CustomTextView tvIdentifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyImmediately == null) {
        break missingId;
      }

      id = R.id.tv_report_record;
      CustomTextView tvReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReportRecord == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      CustomTextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // id was found.
      return new ActivityExoticPetRecognitionBinding((ConstraintLayout) rootView, ivBack,
          ivSuspension1, ivSuspension2, ivSuspension3, layoutIdentifyImmediately,
          tvIdentifyImmediately, tvReportRecord, tvUploadTips);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
