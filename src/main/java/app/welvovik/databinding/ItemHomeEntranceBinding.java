/*
 * Gives typed access to the entrance_image and entrance_name views of the item_home_entrance
 * layout. Both inflate overloads end in bind. bind looks up each required child under the root,
 * casts the root to LinearLayout and passes everything to the private constructor, so the result
 * holds final references only. A missing child stops binding with an exception that names its id,
 * so a layout edit that drops or renames a view fails on the first bind rather than later.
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

public final class ItemHomeEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView entranceImage;

  @NonNull
  public final CustomTextView entranceName;

  @NonNull
  public static ItemHomeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives this item's root. With true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.item_home_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemHomeEntranceBinding(@NonNull LinearLayout rootView, @NonNull ImageView entranceImage,
      @NonNull CustomTextView entranceName) {
    this.rootView = rootView;
    this.entranceImage = entranceImage;
    this.entranceName = entranceName;
  }

  @NonNull
  public static ItemHomeEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.entrance_image;
      ImageView entranceImage = ViewBindings.findChildViewById(rootView, id);
      if (entranceImage == null) {
        break missingId;
      }

      id = R.id.entrance_name;
      CustomTextView entranceName = ViewBindings.findChildViewById(rootView, id);
      if (entranceName == null) {
        break missingId;
      }

      return new ItemHomeEntranceBinding((LinearLayout) rootView, entranceImage, entranceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
