/*
 * Gives typed references to the ten required child views of the
 * activity_first_variety_identification layout, under a ConstraintLayout root. inflate builds the
 * tree and bind resolves each id in turn, returning an instance only when none is missing. The
 * bound views never change afterwards, so the binding stays valid for as long as the inflated tree
 * is in use.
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
import app.welvovik.widget.AutoLocateHorizontalView;
import app.welvovik.widget.CustomTextView;

public final class ActivityFirstVarietyIdentificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoLocateHorizontalView autoLocateHorizontalView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPhotoAlbum;

  @NonNull
  public final ImageView ivPhotograph;

  @NonNull
  public final ImageView ivReportRecord;

  @NonNull
  public final ImageView ivStatus;

  /**
   * A nested ConstraintLayout of its own, separate from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final CustomTextView tvPhotoAlbum;

  @NonNull
  public final CustomTextView tvReportRecord;

  /**
   * Reachable only from bind, once all ten views have been found, so no field is ever null.
   */
  private ActivityFirstVarietyIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoLocateHorizontalView autoLocateHorizontalView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivPhotoAlbum,
      @NonNull ImageView ivPhotograph, @NonNull ImageView ivReportRecord,
      @NonNull ImageView ivStatus, @NonNull ConstraintLayout layoutMenu,
      @NonNull CustomTextView tvPhotoAlbum, @NonNull CustomTextView tvReportRecord) {
    this.rootView = rootView;
    this.autoLocateHorizontalView = autoLocateHorizontalView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivPhotoAlbum = ivPhotoAlbum;
    this.ivPhotograph = ivPhotograph;
    this.ivReportRecord = ivReportRecord;
    this.ivStatus = ivStatus;
    this.layoutMenu = layoutMenu;
    this.tvPhotoAlbum = tvPhotoAlbum;
    this.tvReportRecord = tvReportRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the view bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFirstVarietyIdentificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without container layout params; the caller attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstVarietyIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout's own root, which
    // bind needs to search and cast. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_first_variety_identification, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, which this call adds the root to.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids from autoLocateHorizontalView through tv_report_record in that order and stops
   * at the first absent one. If iv_photograph and iv_status are both absent, the exception names
   * only iv_photograph, since its check runs first.
   */
  @NonNull
  public static ActivityFirstVarietyIdentificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.autoLocateHorizontalView;
      // The lookup is typed by the variable, so a view with this id that is not an
      // AutoLocateHorizontalView fails at this assignment instead of returning null.
      AutoLocateHorizontalView autoLocateHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (autoLocateHorizontalView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_photo_album;
      ImageView ivPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_photograph;
      ImageView ivPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotograph == null) {
        break missingId;
      }

      id = R.id.iv_report_record;
      ImageView ivReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivReportRecord == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      ConstraintLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.tv_photo_album;
      CustomTextView tvPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.tv_report_record;
      CustomTextView tvReportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReportRecord == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws here
      // after all lookups have passed.
      return new ActivityFirstVarietyIdentificationBinding((ConstraintLayout) rootView,
          autoLocateHorizontalView, ivBack, ivBackground, ivPhotoAlbum, ivPhotograph, ivReportRecord,
          ivStatus, layoutMenu, tvPhotoAlbum, tvReportRecord);
    }
    // Turns the failing integer id back into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
