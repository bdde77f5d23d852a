/*
 * Holds typed references to the views of the activity_favorite_marker_demo layout: six
 * CustomTextViews used as buttons and one MapView, under a RelativeLayout root. inflate creates
 * the tree from that layout and passes it to bind, and bind may also wrap an existing tree. bind
 * searches for each id in order, stops at the first missing one and throws a NullPointerException
 * with that id's resource name. When all seven are found, it returns an instance whose fields are
 * all non-null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.amap.api.maps.MapView;

public final class ActivityFavoriteMarkerDemoBinding implements ViewBinding {
  /**
   * Unlike the other screens, the root type here is RelativeLayout, so bind casts to that and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnAddFavoriteMarker;

  @NonNull
  public final CustomTextView btnClearAllFavoriteMarkers;

  @NonNull
  public final CustomTextView btnDisableFavoriteMarkers;

  @NonNull
  public final CustomTextView btnEnableFavoriteMarkers;

  @NonNull
  public final CustomTextView btnGetFavoriteMarkersInfo;

  @NonNull
  public final CustomTextView btnShowFavoriteMarkers;

  @NonNull
  public final MapView mapView;

  /**
   * Private; bind is the only caller, and it passes the seven views only after each has been
   * found.
   */
  private ActivityFavoriteMarkerDemoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnAddFavoriteMarker,
      @NonNull CustomTextView btnClearAllFavoriteMarkers,
      @NonNull CustomTextView btnDisableFavoriteMarkers,
      @NonNull CustomTextView btnEnableFavoriteMarkers,
      @NonNull CustomTextView btnGetFavoriteMarkersInfo,
      @NonNull CustomTextView btnShowFavoriteMarkers, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.btnAddFavoriteMarker = btnAddFavoriteMarker;
    this.btnClearAllFavoriteMarkers = btnClearAllFavoriteMarkers;
    this.btnDisableFavoriteMarkers = btnDisableFavoriteMarkers;
    this.btnEnableFavoriteMarkers = btnEnableFavoriteMarkers;
    this.btnGetFavoriteMarkersInfo = btnGetFavoriteMarkersInfo;
    this.btnShowFavoriteMarkers = btnShowFavoriteMarkers;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so nothing is attached and the root has no
   * parent-generated LayoutParams.
   */
  @NonNull
  public static ActivityFavoriteMarkerDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteMarkerDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes the inflater return the new root itself, which bind must
    // receive; a true value would return parent instead.
    View root = inflater.inflate(R.layout.activity_favorite_marker_demo, parent, false);
    // With attachToParent true, parent must not be null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteMarkerDemoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from any check below jumps past the return to the exception code, so only a complete
    // set of seven views reaches the constructor.
    missingId: {
      id = R.id.btn_add_favorite_marker;
      CustomTextView btnAddFavoriteMarker = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFavoriteMarker == null) {
        break missingId;
      }

      id = R.id.btn_clear_all_favorite_markers;
      CustomTextView btnClearAllFavoriteMarkers = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAllFavoriteMarkers == null) {
        break missingId;
      }

      id = R.id.btn_disable_favorite_markers;
      CustomTextView btnDisableFavoriteMarkers = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableFavoriteMarkers == null) {
        break missingId;
      }

      id = R.id.btn_enable_favorite_markers;
      CustomTextView btnEnableFavoriteMarkers = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableFavoriteMarkers == null) {
        break missingId;
      }

      id = R.id.btn_get_favorite_markers_info;
      CustomTextView btnGetFavoriteMarkersInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGetFavoriteMarkersInfo == null) {
        break missingId;
      }

      id = R.id.btn_show_favorite_markers;
      CustomTextView btnShowFavoriteMarkers = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFavoriteMarkers == null) {
        break missingId;
      }

      // The map view is looked up last. Its id is camelCase, while the button ids are snake_case.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ActivityFavoriteMarkerDemoBinding((RelativeLayout) rootView,
          btnAddFavoriteMarker, btnClearAllFavoriteMarkers, btnDisableFavoriteMarkers,
          btnEnableFavoriteMarkers, btnGetFavoriteMarkersInfo, btnShowFavoriteMarkers, mapView);
    }
    // Resolves the id of the lookup that failed. For example, if btn_show_favorite_markers is the
    // first one missing, its full name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
