/*
 * Binds the item_share layout to typed fields for an image entry with a delete icon and a loading
 * overlay. inflate builds the view tree and passes its root to bind. bind finds the four required
 * children below a ConstraintLayout root and builds the holder. It throws a NullPointerException
 * naming the first absent ID when one is missing.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView imageView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapeRelativeLayout relLoading;

  @NonNull
  public final CustomTextView tvProgress;

  private ItemShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView imageView,
      @NonNull ImageView ivDelete, @NonNull ShapeRelativeLayout relLoading,
      @NonNull CustomTextView tvProgress) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivDelete = ivDelete;
    this.relLoading = relLoading;
    this.tvProgress = tvProgress;
  }

  /**
   * Returns the ConstraintLayout root that contains imageView, ivDelete, relLoading and
   * tvProgress.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. The explicit addView below is what attaches, which
    // keeps bind working on the inflated root and not on parent.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is imageView, iv_delete, rel_loading, tv_progress. Note that the first ID is
   * written as imageView, not in the snake_case used by the others, so renaming it in the layout
   * must match R.id.imageView.
   */
  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.imageView;
      AppImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rel_loading;
      ShapeRelativeLayout relLoading = ViewBindings.findChildViewById(rootView, id);
      if (relLoading == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Every child is non-null at this point. The only remaining failure is a ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemShareBinding((ConstraintLayout) rootView, imageView, ivDelete, relLoading,
          tvProgress);
    }
    // Example: if rel_loading is absent, id holds R.id.rel_loading when the block exits.
    // tv_progress is never looked up, and the message names rel_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
