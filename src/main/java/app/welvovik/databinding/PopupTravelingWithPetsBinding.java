/*
 * Holds typed references to the root LinearLayout and three ImageViews of the
 * popup_traveling_with_pets layout. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by id and calls the private constructor only when all three are
 * found, so every instance has non-null fields. Code that already has an inflated tree can call
 * bind on it directly.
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

public final class PopupTravelingWithPetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivTravelingWithPets;

  private PopupTravelingWithPetsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDismiss, @NonNull ImageView ivGo, @NonNull ImageView ivTravelingWithPets) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivGo = ivGo;
    this.ivTravelingWithPets = ivTravelingWithPets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTravelingWithPetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTravelingWithPetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent here; parent only lets the root's layout params be
    // resolved. Attaching is done separately on the next line, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_traveling_with_pets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTravelingWithPetsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        // Leaving the block keeps id at the failed lookup. For example, if iv_dismiss is found but
        // iv_go is not, the exception names iv_go and iv_traveling_with_pets is never searched.
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_traveling_with_pets;
      ImageView ivTravelingWithPets = ViewBindings.findChildViewById(rootView, id);
      if (ivTravelingWithPets == null) {
        break missingId;
      }

      return new PopupTravelingWithPetsBinding((LinearLayout) rootView, ivDismiss, ivGo,
          ivTravelingWithPets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
