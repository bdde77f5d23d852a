/*
 * Gives typed access to the view_gui_welfare_hut layout: its root ConstraintLayout and the
 * iv_dismiss image. Instances are made only in bind, which each inflate overload calls after
 * inflating. bind throws rather than return a binding without the dismiss image.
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

public final class ViewGuiWelfareHutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  private ViewGuiWelfareHutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDismiss) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuiWelfareHutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuiWelfareHutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gui_welfare_hut, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than in inflate so that the returned root is the layout
      // root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuiWelfareHutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      return new ViewGuiWelfareHutBinding((ConstraintLayout) rootView, ivDismiss);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
