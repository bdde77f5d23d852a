// Stand-in for AMap's 2D/3D map SDK (com.amap.api.maps; its jar needs AMap's servers and native
// code, so MapView draws the overlays plainly itself): how AMap.addCircle draws a circle (radius in metres).
package com.amap.api.maps.model;

import android.graphics.Color;

public class CircleOptions {
    private LatLng center;
    private double radius;
    private int strokeColor = Color.BLACK;
    private float strokeWidth = 10f;
    private int fillColor = Color.TRANSPARENT;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }
}
