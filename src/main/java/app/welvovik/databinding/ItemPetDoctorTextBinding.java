/*
 * Binds the single-text pet doctor item. inflate builds R.layout.item_pet_doctor_text, and bind
 * finds the ShapeTextView under tv_content and wraps it with the LinearLayout root, or throws
 * naming tv_content.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.hjq.shape.view.ShapeTextView;

/**
 * ui类
 */
public final class ItemPetDoctorTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShapeTextView, while other bindings here use CustomTextView for their tv_content. The
   * view this layout places under that id must be a ShapeTextView, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvContent;

  private ItemPetDoctorTextBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetDoctorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetDoctorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent; the root is added before bind checks for
    // tv_content.
    View root = inflater.inflate(R.layout.item_pet_doctor_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetDoctorTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemPetDoctorTextBinding((LinearLayout) rootView, tvContent);
    }
    // id can only be R.id.tv_content here, since bind makes no other lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
