// Stand-in for AMap's 2D/3D map SDK (com.amap.api.maps; its jar needs AMap's servers and native
// code, so MapView draws the overlays plainly itself): a line on the map; each change redraws the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final Runnable changed;
    private final Runnable removed;
    private List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(PolylineOptions options, Runnable changed, Runnable removed) {
        this.changed = changed;
        this.removed = removed;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public void remove() {
        removed.run();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed.run();
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
