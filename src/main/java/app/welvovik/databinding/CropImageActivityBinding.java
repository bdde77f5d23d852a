/*
 * Binds the crop_image_activity layout, a ConstraintLayout root that holds a CropImageView, four
 * ImageView controls and two LinearLayout bars. The inflate overloads produce the view tree and
 * pass it to bind. bind looks up all seven children by id in the order the fields are declared and
 * constructs the binding only when every one is present. Callers then use the public fields and
 * getRoot instead of their own view lookups. The fields are final and set once, so a binding
 * always refers to the one tree it was built from.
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
import app.welvovik.widget.imagepicker.CropImageView;

public final class CropImageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cropImageBack;

  @NonNull
  public final CropImageView cropImageContent;

  @NonNull
  public final ImageView cropImageDone;

  @NonNull
  public final ImageView cropImageRotate;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that will be set as content or attached by the caller; with no
    // parent, no parent-specific layout params are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because addView below does the attaching; in
    // that case the parent must not be null.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private CropImageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cropImageBack, @NonNull CropImageView cropImageContent,
      @NonNull ImageView cropImageDone, @NonNull ImageView cropImageRotate,
      @NonNull ImageView ivDismiss, @NonNull LinearLayout linBottom, @NonNull LinearLayout linTop) {
    this.rootView = rootView;
    this.cropImageBack = cropImageBack;
    this.cropImageContent = cropImageContent;
    this.cropImageDone = cropImageDone;
    this.cropImageRotate = cropImageRotate;
    this.ivDismiss = ivDismiss;
    this.linBottom = linBottom;
    this.linTop = linTop;
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.crop_image_back;
      ImageView cropImageBack = ViewBindings.findChildViewById(rootView, id);
      if (cropImageBack == null) {
        break missingId;
      }

      id = R.id.crop_image_content;
      // The lookup result is assigned to this app's CropImageView type, so a view of another class
      // carrying this id would fail with ClassCastException.
      CropImageView cropImageContent = ViewBindings.findChildViewById(rootView, id);
      if (cropImageContent == null) {
        break missingId;
      }

      id = R.id.crop_image_done;
      ImageView cropImageDone = ViewBindings.findChildViewById(rootView, id);
      if (cropImageDone == null) {
        break missingId;
      }

      id = R.id.crop_image_rotate;
      ImageView cropImageRotate = ViewBindings.findChildViewById(rootView, id);
      if (cropImageRotate == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lin_top;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      return new CropImageActivityBinding((ConstraintLayout) rootView, cropImageBack,
          cropImageContent, cropImageDone, cropImageRotate, ivDismiss, linBottom, linTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
