// Stand-in for AMap's 2D/3D map SDK (com.amap.api.maps; its jar needs AMap's servers and native
// code, so MapView draws the overlays plainly itself): the style of the own-position dot; the app only passes it through (AMap.setMyLocationStyle).
package com.amap.api.maps.model;

public class MyLocationStyle {
}
