/*
 * Gives typed access to the single required view of adapter_item_layout, an AppCompatTextView,
 * beneath a LinearLayout root. inflate builds the layout and passes it to bind, which checks for
 * that view and either returns the binding or throws a NullPointerException naming its id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

@SuppressWarnings("unused")
public final class AdapterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPetName;

  private AdapterItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvPetName) {
    this.rootView = rootView;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.adapter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.tv_pet_name;
      // Looks the id up among rootView's child views, so the text view must sit inside the root.
      AppCompatTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a LinearLayout.
      return new AdapterItemLayoutBinding((LinearLayout) rootView, tvPetName);
    }
    // Produces a name of the form package:id/tv_pet_name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
