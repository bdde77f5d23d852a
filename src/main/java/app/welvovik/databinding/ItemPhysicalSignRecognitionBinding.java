/*
 * Binds the item_physical_sign_recognition layout, exposing an icon image and a text view under a
 * ShapeConstraintLayout root. The inflate overloads build the tree and hand the root to bind. bind
 * finds iv_icon first and tv_text second, and returns a binding only when both exist. Otherwise it
 * throws with the first missing ID, and the final fields are set once.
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

public final class ItemPhysicalSignRecognitionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CustomTextView tvText;

  private ItemPhysicalSignRecognitionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull CustomTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhysicalSignRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the new root detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhysicalSignRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so bind always receives the item's own root. When inflate
    // attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.item_physical_sign_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhysicalSignRecognitionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If iv_icon is missing, tv_text is never looked up, and the message names iv_icon alone.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      CustomTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapeConstraintLayout, the type getRoot
      // returns.
      return new ItemPhysicalSignRecognitionBinding((ShapeConstraintLayout) rootView, ivIcon,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
