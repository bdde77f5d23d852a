/*
 * Binds the item_select_variety layout, a ShapeLinearLayout root holding three ShapeButton
 * children, to typed fields. inflate creates the tree and hands it to bind. bind looks up btn_cat,
 * btn_dog and btn_exotic_pets in that order. It returns the holder only when all three are found,
 * and otherwise throws a NullPointerException naming the first missing ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

public final class ItemSelectVarietyBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnCat;

  @NonNull
  public final ShapeButton btnDog;

  @NonNull
  public final ShapeButton btnExoticPets;

  private ItemSelectVarietyBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton btnCat, @NonNull ShapeButton btnDog,
      @NonNull ShapeButton btnExoticPets) {
    this.rootView = rootView;
    this.btnCat = btnCat;
    this.btnDog = btnDog;
    this.btnExoticPets = btnExoticPets;
  }

  /**
   * The root type here is ShapeLinearLayout, so callers get that type without a cast.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVarietyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params, but attaching waits for the explicit
    // addView below. This keeps root as the inflated ShapeLinearLayout.
    View root = inflater.inflate(R.layout.item_select_variety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups run in fixed order. The first null ends the labeled block with id pointing at
   * that button.
   */
  @NonNull
  public static ItemSelectVarietyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btn_cat;
      ShapeButton btnCat = ViewBindings.findChildViewById(rootView, id);
      if (btnCat == null) {
        break missingId;
      }

      id = R.id.btn_dog;
      ShapeButton btnDog = ViewBindings.findChildViewById(rootView, id);
      if (btnDog == null) {
        break missingId;
      }

      id = R.id.btn_exotic_pets;
      ShapeButton btnExoticPets = ViewBindings.findChildViewById(rootView, id);
      if (btnExoticPets == null) {
        break missingId;
      }

      // Casting rootView to ShapeLinearLayout comes last. A root of another type throws
      // ClassCastException only after all three buttons were found.
      return new ItemSelectVarietyBinding((ShapeLinearLayout) rootView, btnCat, btnDog,
          btnExoticPets);
    }
    // Example: if btn_cat exists but btn_dog is missing, id holds R.id.btn_dog and btn_exotic_pets
    // is not searched. The message reports the btn_dog resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
