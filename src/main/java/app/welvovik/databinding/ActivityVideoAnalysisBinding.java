/*
 * Binds layout activity_video_analysis to ten typed child views, including a CameraX PreviewView
 * and a Chronometer, plus its ConstraintLayout root. Either inflate overload builds the tree and
 * passes its root to bind. bind checks the ids one after another and builds the object only when
 * none is missing. Otherwise it throws with the resource name of the first missing id. The binding
 * only holds the views; nothing here starts a camera or the chronometer.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ActivityVideoAnalysisBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView focusImage;

  @NonNull
  public final ImageView ivAutoFlash;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShapeFrameLayout ivFilming;

  @NonNull
  public final ImageView ivLargerPhotoTaking;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout layoutBottomButton;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final CustomTextView tvPhotoAlbum;

  /**
   * Private, so instances come only from bind, after every argument was checked for null.
   */
  private ActivityVideoAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometer, @NonNull ImageView focusImage,
      @NonNull ImageView ivAutoFlash, @NonNull AppCompatImageView ivBack,
      @NonNull ShapeFrameLayout ivFilming, @NonNull ImageView ivLargerPhotoTaking,
      @NonNull ImageView ivSwitchCamera, @NonNull LinearLayout layoutBottomButton,
      @NonNull PreviewView previewView, @NonNull CustomTextView tvPhotoAlbum) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.focusImage = focusImage;
    this.ivAutoFlash = ivAutoFlash;
    this.ivBack = ivBack;
    this.ivFilming = ivFilming;
    this.ivLargerPhotoTaking = ivLargerPhotoTaking;
    this.ivSwitchCamera = ivSwitchCamera;
    this.layoutBottomButton = layoutBottomButton;
    this.previewView = previewView;
    this.tvPhotoAlbum = tvPhotoAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attaching; the caller must add getRoot() to the screen itself.
   */
  @NonNull
  public static ActivityVideoAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which bind casts, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_video_analysis, parent, false);
    // Only this branch uses parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view tree with these ids, not only one from inflate. rootView must be a
   * ConstraintLayout, because the constructor call casts it after all lookups succeed.
   */
  @NonNull
  public static ActivityVideoAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it naming the absent view. The search
      // stops at the first null, so only one missing view is ever reported.
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.focusImage;
      ImageView focusImage = ViewBindings.findChildViewById(rootView, id);
      if (focusImage == null) {
        break missingId;
      }

      id = R.id.iv_auto_flash;
      ImageView ivAutoFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoFlash == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The lookup result takes the declared type, so iv_back must be an AppCompatImageView and
      // iv_filming below a ShapeFrameLayout; a different class throws ClassCastException here
      // rather than the missing-view error.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filming;
      ShapeFrameLayout ivFilming = ViewBindings.findChildViewById(rootView, id);
      if (ivFilming == null) {
        break missingId;
      }

      id = R.id.iv_larger_photo_taking;
      ImageView ivLargerPhotoTaking = ViewBindings.findChildViewById(rootView, id);
      if (ivLargerPhotoTaking == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.layout_bottom_button;
      LinearLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButton == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_photo_album;
      CustomTextView tvPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbum == null) {
        break missingId;
      }

      // All ten views are present.
      return new ActivityVideoAnalysisBinding((ConstraintLayout) rootView, chronometer, focusImage,
          ivAutoFlash, ivBack, ivFilming, ivLargerPhotoTaking, ivSwitchCamera, layoutBottomButton,
          previewView, tvPhotoAlbum);
    }
    // For a missing previewView, the message ends with a name of the form package:id/previewView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
