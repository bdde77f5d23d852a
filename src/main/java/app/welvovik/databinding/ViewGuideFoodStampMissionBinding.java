/*
 * Binds the view_guide_food_stamp_mission layout, whose root is a FrameLayout, and exposes that
 * root and its iv_dismiss image. Either inflate overload passes the inflated view to bind. bind
 * looks up the image, then builds the instance through the private constructor, or throws when the
 * image is absent.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class ViewGuideFoodStampMissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  private ViewGuideFoodStampMissionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDismiss) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideFoodStampMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideFoodStampMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. It is attached below, so
    // root stays the inflated layout root.
    View root = inflater.inflate(R.layout.view_guide_food_stamp_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideFoodStampMissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a layout with another root type throws
      // ClassCastException here.
      return new ViewGuideFoodStampMissionBinding((FrameLayout) rootView, ivDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the full resource name, such as one ending
    // in id/iv_dismiss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
