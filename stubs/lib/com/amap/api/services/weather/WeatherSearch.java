// Stand-in for AMap's search SDK (com.amap.api.services; its searches run on AMap's servers): the
// weather search. The app only creates and drops it; queries would need AMap's servers.
package com.amap.api.services.weather;

import android.content.Context;

public class WeatherSearch {
    public WeatherSearch(Context context) {
    }
}
