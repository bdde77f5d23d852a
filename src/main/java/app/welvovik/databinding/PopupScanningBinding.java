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

/**
 * @Description: This class represents the PopupScanningBinding, which is a ViewBinding for the popup_scanning layout file.
 */
public final class PopupScanningBinding implements ViewBinding {
  // The root view of the layout
  private final @NonNull ConstraintLayout rootView;

  // The ImageView to display the scanning line
  public final @NonNull ImageView ivScanLine;

  // Constructor for the PopupScanningBinding class
  private PopupScanningBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivScanLine) {
    this.rootView = rootView;
    this.ivScanLine = ivScanLine;
  }

  // Method to return the root view of the layout
  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  // Static method to inflate the PopupScanningBinding
  public static @NonNull PopupScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Static method to inflate the PopupScanningBinding with parent and attachToParent
  public static @NonNull PopupScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout params for the root, and leaves the
    // attach to the step below. If attachToParent is true and parent is null, the addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Static method to bind the PopupScanningBinding
  public static @NonNull PopupScanningBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and ends in the exception below
    int id;
    // With a single required view, id can only be iv_scanLine when the exception below is reached.
    missingId: {
      // The id name is mixed case and must match the layout exactly.
      id = R.id.iv_scanLine;
      ImageView ivScanLine = ViewBindings.findChildViewById(rootView, id);
      if (ivScanLine == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root. Any other root type throws a ClassCastException
      // even when the scan line is found.
      return new PopupScanningBinding((ConstraintLayout) rootView, ivScanLine);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
