/*
 * Binds the item_more_features layout, a ShapeConstraintLayout root holding an image and two text
 * views, to typed fields. The inflate methods build the tree and hand it to bind. bind looks the
 * three children up in a fixed order and either builds the holder or throws, naming the first
 * missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemMoreFeaturesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ShapeConstraintLayout, so a root of another
   * class fails with a ClassCastException.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CustomTextView tvDetails;

  @NonNull
  public final CustomTextView tvText;

  /**
   * Private, so instances are built only by bind, after all three children were found.
   */
  private ItemMoreFeaturesBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull CustomTextView tvDetails,
      @NonNull CustomTextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDetails = tvDetails;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without layout params from a container.
   */
  @NonNull
  public static ItemMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes the parent with attachToRoot false, so it only sets layout params, and the
   * view is attached by addView. That call needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are matched only among the descendants of rootView, so each must sit below the root.
   */
  @NonNull
  public static ItemMoreFeaturesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each null result breaks out with id still set. If tv_details and tv_text are both absent,
    // the message names tv_details.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_details;
      CustomTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_text;
      CustomTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemMoreFeaturesBinding((ShapeConstraintLayout) rootView, ivImage, tvDetails,
          tvText);
    }
    // getResourceName turns the numeric id into a name, for example one ending in id/tv_text, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
