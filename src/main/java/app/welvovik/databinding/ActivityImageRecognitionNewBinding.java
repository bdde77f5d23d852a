/*
 * Binds the views of the layout activity_image_recognition_new to typed final fields, so callers
 * reach them without repeated id lookups. Callers start with one of the inflate methods, which
 * inflate the layout and pass its root to bind, or they call bind directly on a root they already
 * hold. bind looks up 26 child views in a fixed order and builds the object only when every one is
 * present; otherwise it throws with the resource name of the first missing id. Each field is final
 * and points at a view inside the tree returned by getRoot.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CircularGlowAnimationView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RadarScanView;

import com.hjq.shape.layout.ShapeFrameLayout;

/**
 * Holds one reference per required view, and instances come only from bind because the constructor
 * is private.
 */
public final class ActivityImageRecognitionNewBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts the root it receives to ConstraintLayout
   * before storing it here, so a root of another type fails with ClassCastException and never
   * reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once construction finishes, because bind returns only
   * after all 26 lookups succeed, so callers need no null checks.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout deepIdentification;

  @NonNull
  public final CircularGlowAnimationView glowAnimationView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivForwardRotation;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivReverseRotation;

  @NonNull
  public final ShapeFrameLayout layoutDeepIdentification;

  @NonNull
  public final LinearLayout layoutIdentificationFailed;

  @NonNull
  public final FrameLayout layoutIdentifyBorders;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNetworkOutage;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final RadarScanView scanView;

  @NonNull
  public final CustomTextView tvBack;

  @NonNull
  public final CustomTextView tvCauseFailure;

  @NonNull
  public final CustomTextView tvDataSources;

  @NonNull
  public final CustomTextView tvFailure;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final CustomTextView tvSummary;

  @NonNull
  public final CustomTextView tvTip;

  @NonNull
  public final CustomTextView tvToHome;

  @NonNull
  public final CustomTextView tvTryAgain;

  @NonNull
  public final CustomTextView tvViewReport;

  @NonNull
  public final CustomTextView tvWaite;

  /**
   * Takes the root and then the 26 child views in the order bind finds them. Several parameters
   * share a type, so the argument order in the call at the end of bind must match this list,
   * because a swap would still compile.
   */
  private ActivityImageRecognitionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull LinearLayout deepIdentification,
      @NonNull CircularGlowAnimationView glowAnimationView, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivForwardRotation, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivReverseRotation, @NonNull ShapeFrameLayout layoutDeepIdentification,
      @NonNull LinearLayout layoutIdentificationFailed, @NonNull FrameLayout layoutIdentifyBorders,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutNetworkOutage,
      @NonNull ConstraintLayout layoutProgress, @NonNull RadarScanView scanView,
      @NonNull CustomTextView tvBack, @NonNull CustomTextView tvCauseFailure,
      @NonNull CustomTextView tvDataSources, @NonNull CustomTextView tvFailure,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvProgress,
      @NonNull CustomTextView tvSummary, @NonNull CustomTextView tvTip,
      @NonNull CustomTextView tvToHome, @NonNull CustomTextView tvTryAgain,
      @NonNull CustomTextView tvViewReport, @NonNull CustomTextView tvWaite) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.deepIdentification = deepIdentification;
    this.glowAnimationView = glowAnimationView;
    this.ivBack = ivBack;
    this.ivForwardRotation = ivForwardRotation;
    this.ivPicture = ivPicture;
    this.ivReverseRotation = ivReverseRotation;
    this.layoutDeepIdentification = layoutDeepIdentification;
    this.layoutIdentificationFailed = layoutIdentificationFailed;
    this.layoutIdentifyBorders = layoutIdentifyBorders;
    this.layoutLoading = layoutLoading;
    this.layoutNetworkOutage = layoutNetworkOutage;
    this.layoutProgress = layoutProgress;
    this.scanView = scanView;
    this.tvBack = tvBack;
    this.tvCauseFailure = tvCauseFailure;
    this.tvDataSources = tvDataSources;
    this.tvFailure = tvFailure;
    this.tvLoading = tvLoading;
    this.tvProgress = tvProgress;
    this.tvSummary = tvSummary;
    this.tvTip = tvTip;
    this.tvToHome = tvToHome;
    this.tvTryAgain = tvTryAgain;
    this.tvViewReport = tvViewReport;
    this.tvWaite = tvWaite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params derived from a container.
   */
  @NonNull
  public static ActivityImageRecognitionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false,
   * because the attach step dereferences it.
   */
  @NonNull
  public static ActivityImageRecognitionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params from the
    // parent's type without adding the view. Attaching is done separately below, so the inflated
    // root, and not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_image_recognition_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id surfaces here as a NullPointerException from bind, possibly after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere; rootView must be the ConstraintLayout root of this
   * layout and must contain all 26 ids.
   */
  @NonNull
  public static ActivityImageRecognitionNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to a single throw
    // site.
    missingId: {
      // id is assigned before each lookup, not after, so it already names the view when the null
      // check breaks out.
      id = R.id.bottom_view;
      // findChildViewById returns null rather than throwing when the id is absent. The result is
      // cast to the local's declared type on assignment, so a view of the wrong class fails with
      // ClassCastException here.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.deep_identification;
      LinearLayout deepIdentification = ViewBindings.findChildViewById(rootView, id);
      if (deepIdentification == null) {
        break missingId;
      }

      id = R.id.glowAnimationView;
      CircularGlowAnimationView glowAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (glowAnimationView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_forward_rotation;
      ImageView ivForwardRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardRotation == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_reverse_rotation;
      ImageView ivReverseRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivReverseRotation == null) {
        break missingId;
      }

      id = R.id.layout_deep_identification;
      ShapeFrameLayout layoutDeepIdentification = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeepIdentification == null) {
        break missingId;
      }

      id = R.id.layout_identification_failed;
      LinearLayout layoutIdentificationFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentificationFailed == null) {
        break missingId;
      }

      id = R.id.layout_identify_borders;
      FrameLayout layoutIdentifyBorders = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentifyBorders == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_network_outage;
      LinearLayout layoutNetworkOutage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkOutage == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.scanView;
      RadarScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // Order decides which id is reported: if both tv_back and tv_tip were absent, tv_back is
      // checked first, so its name appears in the message and tv_tip is never looked up.
      id = R.id.tv_back;
      CustomTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_causeFailure;
      CustomTextView tvCauseFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseFailure == null) {
        break missingId;
      }

      id = R.id.tv_data_sources;
      CustomTextView tvDataSources = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSources == null) {
        break missingId;
      }

      id = R.id.tv_failure;
      CustomTextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      CustomTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      CustomTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_toHome;
      CustomTextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      id = R.id.tv_tryAgain;
      CustomTextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_view_report;
      CustomTextView tvViewReport = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReport == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 26 views were found.
      id = R.id.tv_waite;
      CustomTextView tvWaite = ViewBindings.findChildViewById(rootView, id);
      if (tvWaite == null) {
        break missingId;
      }

      // The cast of rootView comes only after every lookup passes, so a root of the wrong type
      // that also lacks a child reports the missing id first.
      return new ActivityImageRecognitionNewBinding((ConstraintLayout) rootView, bottomView,
          deepIdentification, glowAnimationView, ivBack, ivForwardRotation, ivPicture,
          ivReverseRotation, layoutDeepIdentification, layoutIdentificationFailed,
          layoutIdentifyBorders, layoutLoading, layoutNetworkOutage, layoutProgress, scanView,
          tvBack, tvCauseFailure, tvDataSources, tvFailure, tvLoading, tvProgress, tvSummary, tvTip,
          tvToHome, tvTryAgain, tvViewReport, tvWaite);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here stops construction, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
