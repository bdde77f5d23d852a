// Stand-in for AMap's 2D/3D map SDK (com.amap.api.maps; its jar needs AMap's servers and native
// code, so MapView draws the overlays plainly itself): a marker on the map; each change redraws the map. The rotate angle turns the image
// counter-clockwise, in degrees.
package com.amap.api.maps.model;

public final class Marker {
    private final Runnable changed;
    private final Runnable removed;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private final float anchorU;
    private final float anchorV;
    private boolean visible = true;
    private float rotateAngle;

    public Marker(MarkerOptions options, Runnable changed, Runnable removed) {
        this.changed = changed;
        this.removed = removed;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public void remove() {
        removed.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed.run();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        changed.run();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
