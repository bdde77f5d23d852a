/*
 * Inflates the popup_behavior_recognition_report layout and exposes 26 of its descendant views as
 * typed, non-null fields: images, text views, a ShadowLayout and several nested layouts. Callers
 * inflate it or bind an existing view, then use getRoot() as the popup content and reach each
 * child directly through the public fields. bind() checks the IDs in alphabetical order of their
 * names. Binding either fully succeeds or throws before any object exists, so a half-bound
 * instance is never seen.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

public final class PopupBehaviorRecognitionReportBinding implements ViewBinding {
  /**
   * The top-level view of the layout. It is private and handed out only by getRoot(), while the
   * same view is also the search root for every lookup in bind().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared class is also the type of the local that bind() assigns from
   * findChildViewById. If the real view in the layout is of another, unrelated class, binding
   * fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ShadowLayout dashedLine;

  @NonNull
  public final ImageView ivBehaviorAnalysis;

  @NonNull
  public final ImageView ivBehaviorAnalysisLogo;

  @NonNull
  public final ImageView ivComma;

  /**
   * Declared as AppImageView rather than ImageView, so callers can use AppImageView members
   * without a cast.
   */
  @NonNull
  public final AppImageView ivImage;

  @NonNull
  public final ImageView ivPetEmotion;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivShareLogo;

  @NonNull
  public final ImageView ivSpiral;

  @NonNull
  public final ImageView ivTelevision;

  @NonNull
  public final ImageView ivVariety;

  /**
   * layoutBottom and layoutInfo use shape-drawing layout classes, so the layout must declare
   * exactly those classes (or subclasses) for these IDs.
   */
  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ShapeConstraintLayout layoutInfo;

  /**
   * layoutMain is a child ConstraintLayout under the root. It is a separate object from rootView,
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * The save row and the three share rows are plain LinearLayouts, each exposed so callers can
   * reach that row directly.
   */
  @NonNull
  public final LinearLayout layoutSaveImage;

  @NonNull
  public final LinearLayout layoutShareCircle;

  @NonNull
  public final LinearLayout layoutShareQq;

  @NonNull
  public final LinearLayout layoutShareWechat;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvEmotion;

  @NonNull
  public final CustomTextView tvPetEmotion;

  @NonNull
  public final CustomTextView tvPetVariety;

  @NonNull
  public final CustomTextView tvResult;

  @NonNull
  public final CustomTextView tvScan;

  @NonNull
  public final CustomTextView tvVariety;

  /**
   * Private so that only bind() can create instances, and only after all 26 lookups succeed. The
   * argument order must match the call at the end of bind().
   */
  private PopupBehaviorRecognitionReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout dashedLine, @NonNull ImageView ivBehaviorAnalysis,
      @NonNull ImageView ivBehaviorAnalysisLogo, @NonNull ImageView ivComma,
      @NonNull AppImageView ivImage, @NonNull ImageView ivPetEmotion, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivShareLogo, @NonNull ImageView ivSpiral, @NonNull ImageView ivTelevision,
      @NonNull ImageView ivVariety, @NonNull ShapeLinearLayout layoutBottom,
      @NonNull ShapeConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout layoutSaveImage, @NonNull LinearLayout layoutShareCircle,
      @NonNull LinearLayout layoutShareQq, @NonNull LinearLayout layoutShareWechat,
      @NonNull ConstraintLayout layoutTitle, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvEmotion, @NonNull CustomTextView tvPetEmotion,
      @NonNull CustomTextView tvPetVariety, @NonNull CustomTextView tvResult,
      @NonNull CustomTextView tvScan, @NonNull CustomTextView tvVariety) {
    this.rootView = rootView;
    this.dashedLine = dashedLine;
    this.ivBehaviorAnalysis = ivBehaviorAnalysis;
    this.ivBehaviorAnalysisLogo = ivBehaviorAnalysisLogo;
    this.ivComma = ivComma;
    this.ivImage = ivImage;
    this.ivPetEmotion = ivPetEmotion;
    this.ivQrcode = ivQrcode;
    this.ivShareLogo = ivShareLogo;
    this.ivSpiral = ivSpiral;
    this.ivTelevision = ivTelevision;
    this.ivVariety = ivVariety;
    this.layoutBottom = layoutBottom;
    this.layoutInfo = layoutInfo;
    this.layoutMain = layoutMain;
    this.layoutSaveImage = layoutSaveImage;
    this.layoutShareCircle = layoutShareCircle;
    this.layoutShareQq = layoutShareQq;
    this.layoutShareWechat = layoutShareWechat;
    this.layoutTitle = layoutTitle;
    this.tvCancel = tvCancel;
    this.tvEmotion = tvEmotion;
    this.tvPetEmotion = tvPetEmotion;
    this.tvPetVariety = tvPetVariety;
    this.tvResult = tvResult;
    this.tvScan = tvScan;
    this.tvVariety = tvVariety;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBehaviorRecognitionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBehaviorRecognitionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false lets the inflater apply parent's layout params without
    // attaching. The manual addView below then attaches, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_behavior_recognition_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind(), so a layout lacking any required ID fails here at
    // inflate time rather than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static PopupBehaviorRecognitionReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id before searching. A break therefore leaves id on the first
    // missing view in alphabetical order; if dashed_line exists but iv_behavior_analysis does not,
    // the error names iv_behavior_analysis.
    missingId: {
      id = R.id.dashed_line;
      // findChildViewById searches the views under rootView, so these IDs must belong to
      // descendants of the root.
      ShadowLayout dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.iv_behavior_analysis;
      ImageView ivBehaviorAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ivBehaviorAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_behavior_analysis_logo;
      ImageView ivBehaviorAnalysisLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBehaviorAnalysisLogo == null) {
        break missingId;
      }

      id = R.id.iv_comma;
      ImageView ivComma = ViewBindings.findChildViewById(rootView, id);
      if (ivComma == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The generic lookup result is cast to AppImageView by this assignment, so the view with ID
      // iv_image must be that class or a subclass of it.
      AppImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_pet_emotion;
      ImageView ivPetEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPetEmotion == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      ImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.iv_spiral;
      ImageView ivSpiral = ViewBindings.findChildViewById(rootView, id);
      if (ivSpiral == null) {
        break missingId;
      }

      id = R.id.iv_television;
      ImageView ivTelevision = ViewBindings.findChildViewById(rootView, id);
      if (ivTelevision == null) {
        break missingId;
      }

      id = R.id.iv_variety;
      ImageView ivVariety = ViewBindings.findChildViewById(rootView, id);
      if (ivVariety == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ShapeConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_main;
      // layout_main is looked up like any other child. The same name appears in
      // PopupBestPartnerBinding with a different class, so each layout fixes its own type for it.
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_save_image;
      LinearLayout layoutSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveImage == null) {
        break missingId;
      }

      id = R.id.layout_share_circle;
      LinearLayout layoutShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCircle == null) {
        break missingId;
      }

      id = R.id.layout_share_qq;
      LinearLayout layoutShareQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareQq == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat;
      LinearLayout layoutShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechat == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // tv_cancel is the first text view checked. If all twenty image and layout views before it
      // exist but it does not, this is the ID reported.
      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      CustomTextView tvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_pet_emotion;
      CustomTextView tvPetEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPetEmotion == null) {
        break missingId;
      }

      id = R.id.tv_pet_variety;
      CustomTextView tvPetVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVariety == null) {
        break missingId;
      }

      id = R.id.tv_result;
      CustomTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      CustomTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_variety;
      CustomTextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      // The cast of rootView is the last check: if the top element is not a ConstraintLayout, a
      // ClassCastException is thrown here even though every child was found.
      return new PopupBehaviorRecognitionReportBinding((ConstraintLayout) rootView, dashedLine,
          ivBehaviorAnalysis, ivBehaviorAnalysisLogo, ivComma, ivImage, ivPetEmotion, ivQrcode,
          ivShareLogo, ivSpiral, ivTelevision, ivVariety, layoutBottom, layoutInfo, layoutMain,
          layoutSaveImage, layoutShareCircle, layoutShareQq, layoutShareWechat, layoutTitle,
          tvCancel, tvEmotion, tvPetEmotion, tvPetVariety, tvResult, tvScan, tvVariety);
    }
    // Reached only through a break, with id set to the missing view's ID. getResourceName needs
    // that ID to exist in resources, which holds because every ID comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
