/*
 * Binds the item_send_image layout, a ConstraintLayout root with one AppImageView child, to a
 * typed holder. inflate builds the tree and bind finds iv_picture below the root.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;

public final class ItemSendImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivPicture;

  private ItemSendImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() and supply layout params
   * through that container.
   */
  @NonNull
  public static ItemSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned value is the inflated root. addView then attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendImageBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block or id variable is needed. The ID is used
    // directly in the lookup and again in the error message.
    AppImageView ivPicture = ViewBindings.findChildViewById(rootView, R.id.iv_picture);
    if (ivPicture == null) {
      // Reports the missing iv_picture by its resource name, in the form package:id/iv_picture,
      // before any cast of the root is tried.
      String missingId =
          rootView.getResources().getResourceName(R.id.iv_picture);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSendImageBinding((ConstraintLayout) rootView, ivPicture);
  }
}
