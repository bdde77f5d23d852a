/*
 * Wraps the item_management_plan layout: a check image, a ShapeView and two CustomTextViews under
 * a ConstraintLayout root. Inflate creates the tree and always finishes through bind, so both
 * creating and wrapping a view run the same id checks. Bind looks up the four ids in a fixed order
 * and throws on the first one missing, so every field of a returned binding is set.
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;

public final class ItemManagementPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivManagementCheck;

  /**
   * Declared as ShapeView, so the management_line view in the layout must be of that type for the
   * generic lookup's assignment to succeed.
   */
  @NonNull
  public final ShapeView managementLine;

  @NonNull
  public final CustomTextView tvManagementContent;

  @NonNull
  public final CustomTextView tvManagementPlanTime;

  /**
   * Private constructor: instances come only from bind, after each of the four views has been
   * found.
   */
  private ItemManagementPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivManagementCheck, @NonNull ShapeView managementLine,
      @NonNull CustomTextView tvManagementContent,
      @NonNull CustomTextView tvManagementPlanTime) {
    this.rootView = rootView;
    this.ivManagementCheck = ivManagementCheck;
    this.managementLine = managementLine;
    this.tvManagementContent = tvManagementContent;
    this.tvManagementPlanTime = tvManagementPlanTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagementPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagementPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only for layout params; when attachToParent is true the
    // root is added once here, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_management_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagementPlanBinding bind(@NonNull View rootView) {
    int id;
    // If iv_management_check is found but management_line is not, id is left at management_line
    // and the two text views are never looked up.
    missingId: {
      id = R.id.iv_management_check;
      ImageView ivManagementCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivManagementCheck == null) {
        break missingId;
      }

      id = R.id.management_line;
      ShapeView managementLine = ViewBindings.findChildViewById(rootView, id);
      if (managementLine == null) {
        break missingId;
      }

      id = R.id.tv_management_content;
      CustomTextView tvManagementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementContent == null) {
        break missingId;
      }

      id = R.id.tv_management_plan_time;
      CustomTextView tvManagementPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementPlanTime == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; passing a view of another type to bind throws
      // ClassCastException.
      return new ItemManagementPlanBinding((ConstraintLayout) rootView, ivManagementCheck,
          managementLine, tvManagementContent, tvManagementPlanTime);
    }
    // Resolving the name from the root's resources yields the package:type/entry form, so the
    // message names the view that is missing instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
