/*
 * Binds the image recognition screen layout, holding typed references to fourteen child views.
 * These include the picture and loading images, a radar scan view, a frame for identified borders,
 * a network outage panel and a set of status and action texts. Either inflate overload inflates
 * the layout and passes its root to bind, which resolves all fourteen children by ID in
 * declaration order before constructing the object. A returned binding therefore has every field
 * non-null. If any child is absent, a NullPointerException names the first one missing, and no
 * binding is created.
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
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RadarScanView;

public final class ActivityImageRecognitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an AppCompatImageView in the layout, since bind assigns the iv_back lookup to this
   * narrower type.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Uses the app's AppImageView type, so the iv_picture element must be declared as that class or
   * a subclass.
   */
  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final FrameLayout layoutIdentifyBorders;

  @NonNull
  public final LinearLayout layoutNetworkOutage;

  /**
   * The element with ID scanView must be a RadarScanView for the lookup to assign to this field.
   */
  @NonNull
  public final RadarScanView scanView;

  /**
   * The eight CustomTextView fields from here on are each resolved by their own ID. None is
   * optional; losing any one from the layout makes bind throw.
   */
  @NonNull
  public final CustomTextView tvCauseFailure;

  @NonNull
  public final CustomTextView tvFailure;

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
   * Private so that instances come only from bind, which guarantees that every argument has
   * already been checked for null.
   */
  private ActivityImageRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivLoading,
      @NonNull AppImageView ivPicture, @NonNull FrameLayout layoutIdentifyBorders,
      @NonNull LinearLayout layoutNetworkOutage, @NonNull RadarScanView scanView,
      @NonNull CustomTextView tvCauseFailure, @NonNull CustomTextView tvFailure,
      @NonNull CustomTextView tvSummary, @NonNull CustomTextView tvTip,
      @NonNull CustomTextView tvToHome, @NonNull CustomTextView tvTryAgain,
      @NonNull CustomTextView tvViewReport, @NonNull CustomTextView tvWaite) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.ivPicture = ivPicture;
    this.layoutIdentifyBorders = layoutIdentifyBorders;
    this.layoutNetworkOutage = layoutNetworkOutage;
    this.scanView = scanView;
    this.tvCauseFailure = tvCauseFailure;
    this.tvFailure = tvFailure;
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

  @NonNull
  public static ActivityImageRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while attach is forced
    // to false. If attachToParent is true, parent must be non-null, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.activity_image_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageRecognitionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with id holding that view's ID.
    int id;
    // The fourteen lookups run in declaration order, and each assigns id before searching. For
    // example, if scanView and tv_tip are both missing, the error reports scanView, the sixth
    // check, and tv_tip is never searched.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_identify_borders;
      FrameLayout layoutIdentifyBorders = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentifyBorders == null) {
        break missingId;
      }

      id = R.id.layout_network_outage;
      LinearLayout layoutNetworkOutage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkOutage == null) {
        break missingId;
      }

      // Unlike most IDs here, this one and iv_picture's siblings mix naming styles; each R.id
      // constant must match the exact ID declared in the layout.
      id = R.id.scanView;
      RadarScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // The IDs from here through tv_waite are all looked up as CustomTextView. A view found under
      // one of these IDs but of an unrelated type would fail at this typed assignment rather than
      // report a missing ID.
      id = R.id.tv_causeFailure;
      CustomTextView tvCauseFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseFailure == null) {
        break missingId;
      }

      id = R.id.tv_failure;
      CustomTextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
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

      id = R.id.tv_waite;
      CustomTextView tvWaite = ViewBindings.findChildViewById(rootView, id);
      if (tvWaite == null) {
        break missingId;
      }

      // Reached only once all fourteen views are found. The root cast requires the layout's top
      // element to be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new ActivityImageRecognitionBinding((ConstraintLayout) rootView, ivBack, ivLoading,
          ivPicture, layoutIdentifyBorders, layoutNetworkOutage, scanView, tvCauseFailure, tvFailure,
          tvSummary, tvTip, tvToHome, tvTryAgain, tvViewReport, tvWaite);
    }
    // Maps the last assigned ID to its package:id/entry resource name, so the message identifies
    // the missing view, for example one ending in id/tv_waite.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException rather than a custom type, so callers catching a broader
    // exception type will also catch this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
