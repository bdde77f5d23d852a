/*
 * Binds the layout_favorite_marker layout: a LinearLayout root holding an ImageView, ivHeartIcon,
 * and a CustomTextView, tvFavoriteLabel. Both inflate overloads end in bind. bind finds the two
 * children by id and builds the binding only when both exist. Otherwise it throws with the
 * resource name of the first missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class LayoutFavoriteMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeartIcon;

  @NonNull
  public final CustomTextView tvFavoriteLabel;

  /**
   * Private; bind passes both children only after checking each one for null.
   */
  private LayoutFavoriteMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeartIcon, @NonNull CustomTextView tvFavoriteLabel) {
    this.rootView = rootView;
    this.ivHeartIcon = ivHeartIcon;
    this.tvFavoriteLabel = tvFavoriteLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, which leaves the returned root detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below. Here parent only shapes the root's LayoutParams,
    // and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_favorite_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The iv_heart_icon lookup runs first, so if both children are missing, only iv_heart_icon is
    // reported.
    missingId: {
      id = R.id.iv_heart_icon;
      ImageView ivHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartIcon == null) {
        break missingId;
      }

      id = R.id.tv_favorite_label;
      CustomTextView tvFavoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteLabel == null) {
        break missingId;
      }

      // Both children were found; the cast requires the layout's root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new LayoutFavoriteMarkerBinding((LinearLayout) rootView, ivHeartIcon, tvFavoriteLabel);
    }
    // The message carries the full resource name of id, which is the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
