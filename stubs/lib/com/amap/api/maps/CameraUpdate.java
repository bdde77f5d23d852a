// Stand-in for AMap's 2D/3D map SDK (com.amap.api.maps; its jar needs AMap's servers and native
// code, so MapView draws the overlays plainly itself): a camera move: a new target, a new zoom level, or both.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
