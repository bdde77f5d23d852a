/*
 * Binds the item_creation_info layout to a holder with a style image, a loading LinearLayout, a
 * ShapeFrameLayout and a MagicGenerationLoading view under a ConstraintLayout root. inflate
 * produces the tree, and bind resolves the four children in order, returning the holder only when
 * all of them exist. The fields are final, so the holder's references stay fixed to the tree it
 * was built from.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.MagicGenerationLoading;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ItemCreationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivStyleImage;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ShapeFrameLayout layoutSelect;

  @NonNull
  public final MagicGenerationLoading loadingView;

  @NonNull
  public static ItemCreationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout parameters during inflation, but the root is attached only by addView when
   * attachToParent is true. A true flag with a null parent fails there.
   */
  @NonNull
  public static ItemCreationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_creation_info, parent, false);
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

  /**
   * Private constructor, so bind is the only path to an instance, and bind passes views already
   * confirmed non-null.
   */
  private ItemCreationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivStyleImage, @NonNull LinearLayout layoutLoading,
      @NonNull ShapeFrameLayout layoutSelect, @NonNull MagicGenerationLoading loadingView) {
    this.rootView = rootView;
    this.ivStyleImage = ivStyleImage;
    this.layoutLoading = layoutLoading;
    this.layoutSelect = layoutSelect;
    this.loadingView = loadingView;
  }

  @NonNull
  public static ItemCreationInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_style_image;
      AppImageView ivStyleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleImage == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ShapeFrameLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      // loadingView is checked last, so it is reported only when the three earlier children are
      // all present.
      id = R.id.loadingView;
      MagicGenerationLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemCreationInfoBinding((ConstraintLayout) rootView, ivStyleImage, layoutLoading,
          layoutSelect, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
