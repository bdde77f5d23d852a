/*
 * Gives typed access to the five buttons, the map view and the status text of the
 * activity_pet_travel_scene_test layout. The inflate variants load that layout and pass its root
 * to bind. bind looks up each of the seven views by ID and builds the binding only after all are
 * found, so every public field is non-null. A missing view ends bind with an exception naming its
 * ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.amap.api.maps.MapView;

public final class ActivityPetTravelSceneTestBinding implements ViewBinding {
  /**
   * Top view of the layout, stored as the LinearLayout that bind cast it to, and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearScene;

  @NonNull
  public final Button btnSetupScene;

  @NonNull
  public final Button btnUpdateCenter;

  @NonNull
  public final Button btnUpdateOwner;

  @NonNull
  public final Button btnUpdatePet;

  /**
   * bind only finds this view and the class makes no calls on it, so any lifecycle handling the
   * map needs belongs to the code holding the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvStatus;

  private ActivityPetTravelSceneTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearScene, @NonNull Button btnSetupScene, @NonNull Button btnUpdateCenter,
      @NonNull Button btnUpdateOwner, @NonNull Button btnUpdatePet, @NonNull MapView mapView,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnClearScene = btnClearScene;
    this.btnSetupScene = btnSetupScene;
    this.btnUpdateCenter = btnUpdateCenter;
    this.btnUpdateOwner = btnUpdateOwner;
    this.btnUpdatePet = btnUpdatePet;
    this.mapView = mapView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetTravelSceneTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetTravelSceneTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_pet_travel_scene_test, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetTravelSceneTestBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A lookup that fails breaks out here with id holding the ID just tried. For example, if only
    // btnUpdateOwner is absent, the first three lookups pass and the message names btnUpdateOwner.
    missingId: {
      id = R.id.btnClearScene;
      Button btnClearScene = ViewBindings.findChildViewById(rootView, id);
      if (btnClearScene == null) {
        break missingId;
      }

      id = R.id.btnSetupScene;
      Button btnSetupScene = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupScene == null) {
        break missingId;
      }

      id = R.id.btnUpdateCenter;
      Button btnUpdateCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateCenter == null) {
        break missingId;
      }

      id = R.id.btnUpdateOwner;
      Button btnUpdateOwner = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateOwner == null) {
        break missingId;
      }

      id = R.id.btnUpdatePet;
      Button btnUpdatePet = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePet == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or this throws
      // ClassCastException.
      return new ActivityPetTravelSceneTestBinding((LinearLayout) rootView, btnClearScene,
          btnSetupScene, btnUpdateCenter, btnUpdateOwner, btnUpdatePet, mapView, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
