// Stand-in for AMap's location SDK (com.amap.api.location; its jar needs AMap's servers and native
// code): the listener AMapLocationClient reports each fix or failure to, on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
