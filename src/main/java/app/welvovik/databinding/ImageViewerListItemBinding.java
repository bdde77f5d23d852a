/*
 * Wraps the image_viewer_list_item layout, a ConstraintLayout holding a PhotoView and an
 * ImageView. inflate creates the tree and bind checks both children by id, returning an immutable
 * binding or throwing with the first missing id.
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

import com.github.chrisbanes.photoview.PhotoView;

public final class ImageViewerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiLogo;

  @NonNull
  public final PhotoView photoView;

  private ImageViewerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiLogo, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.ivAiLogo = ivAiLogo;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_viewer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Only two lookups run. iv_ai_logo is checked first, so if both views are missing that name
      // is the one reported.
      id = R.id.iv_ai_logo;
      ImageView ivAiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLogo == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast needs the root element to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ImageViewerListItemBinding((ConstraintLayout) rootView, ivAiLogo, photoView);
    }
    // If only photoView is missing, id was overwritten with R.id.photoView before the failed
    // lookup, so the message names the entry id/photoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
