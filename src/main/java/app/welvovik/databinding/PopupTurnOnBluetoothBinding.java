/*
 * Gives typed access to the popup_turn_on_bluetooth layout, a ShapeLinearLayout root with an
 * ImageView and three CustomTextViews. inflate creates the tree and delegates to bind, which
 * resolves the four children in a fixed order and stops at the first one missing. Only a complete
 * set reaches the private constructor, so the public fields are never null once a binding exists.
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

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupTurnOnBluetoothBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CustomTextView tvNotEnabledYet;

  @NonNull
  public final CustomTextView tvOpen;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupTurnOnBluetoothBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull CustomTextView tvNotEnabledYet,
      @NonNull CustomTextView tvOpen, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvNotEnabledYet = tvNotEnabledYet;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    // Returns the same root instance on every call; the override narrows the type so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static PopupTurnOnBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTurnOnBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_turn_on_bluetooth, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the two steps separate; with attachToParent true and a null
      // parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTurnOnBluetoothBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        // The checks run in declaration order: iv_logo, tv_not_enabled_yet, tv_open, then
        // tv_title. So if both tv_open and tv_title are absent, the error names tv_open.
        break missingId;
      }

      id = R.id.tv_not_enabled_yet;
      CustomTextView tvNotEnabledYet = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEnabledYet == null) {
        break missingId;
      }

      id = R.id.tv_open;
      CustomTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupTurnOnBluetoothBinding((ShapeLinearLayout) rootView, ivLogo, tvNotEnabledYet,
          tvOpen, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as NullPointerException with the resource name appended, not
    // returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
