/*
 * Binds the big picture screen's layout. inflate inflates R.layout.activity_big_picture and passes
 * the tree to bind, which finds four required child views by ID and passes them with the root to
 * the private constructor, or throws if any is missing. getRoot exposes the root as a
 * ConstraintLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.LoadingView;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityBigPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final CustomTextView tvSavePicture;

  /**
   * Called only from bind, after all four lookups have succeeded, so no argument is null.
   */
  private ActivityBigPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LoadingView loadingView,
      @NonNull PhotoView photoView, @NonNull CustomTextView tvSavePicture) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.photoView = photoView;
    this.tvSavePicture = tvSavePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_big_picture, parent, false);
    // Attaching happens here rather than in the inflater; a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigPictureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      // If iv_back is absent, id still holds R.id.iv_back when the break lands, so the thrown
      // message names iv_back.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_save_picture;
      CustomTextView tvSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePicture == null) {
        break missingId;
      }

      // rootView is cast only after every lookup; a root of another class throws
      // ClassCastException at this point.
      return new ActivityBigPictureBinding((ConstraintLayout) rootView, ivBack, loadingView,
          photoView, tvSavePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
