// Stand-in for AMap's 2D/3D map SDK (com.amap.api.maps; its jar needs AMap's servers and native
// code, so MapView draws the overlays plainly itself): the map behind a MapView: its camera (target and zoom level), its markers, circles and lines.
// Every change redraws the MapView. A camera move, and each step of a drag on the MapView, is reported to
// the OnCameraChangeListener; the move's end (at once for moveCamera, on lifting the finger for a drag)
// as onCameraChangeFinish.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = 1;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnCameraChangeListener cameraChangeListener;
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10f;
    final List<Circle> circles = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Marker> markers = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = Math.max(3f, Math.min(20f, update.zoom));
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(new CameraPosition(target));
            cameraChangeListener.onCameraChangeFinish(new CameraPosition(target));
        }
    }

    /** One step of a drag on the MapView: the camera now looks at [target]. */
    void dragTo(LatLng target) {
        this.target = target;
        view.invalidate();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(new CameraPosition(target));
    }

    /** The finger lifted after a drag. */
    void dragFinished() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(new CameraPosition(target));
    }

    /** Moves at once: the plain map has no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] marker = new Marker[1];
        marker[0] = new Marker(options, view::invalidate, () -> remove(markers, marker[0]));
        markers.add(marker[0]);
        view.invalidate();
        return marker[0];
    }

    public Circle addCircle(CircleOptions options) {
        Circle[] circle = new Circle[1];
        circle[0] = new Circle(options, view::invalidate, () -> remove(circles, circle[0]));
        circles.add(circle[0]);
        view.invalidate();
        return circle[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] line = new Polyline[1];
        line[0] = new Polyline(options, view::invalidate, () -> remove(polylines, line[0]));
        polylines.add(line[0]);
        view.invalidate();
        return line[0];
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        view.invalidate();
    }

    private <T> void remove(List<T> overlays, T overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }
}
