// Stand-in for AMap's location SDK (com.amap.api.location; its jar needs AMap's servers and native
// code): the location client, handing on to Android's LocationManager. A one-off request answers
// with the phone's last known position when there is one, else with the first fix; a continuous
// one with every fix at the option's interval until stopLocation. With the option's needAddress the
// address parts come from Android's Geocoder (off the main thread). Results and failures (no
// location permission, no provider on) reach the listener on the main thread. As AMap does, a
// client can only be built once the app has recorded that its privacy notice was shown and agreed.
package com.amap.api.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("MissingPermission")
public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final List<LocationListener> updates = new ArrayList<>();
    private boolean running;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!(privacyShown && privacyContained && privacyAgreed)) {
            throw new Exception("The privacy notice must be shown and agreed to (updatePrivacyShow/updatePrivacyAgree) first");
        }
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!fine && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            report(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
            return;
        }
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (fine && mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        providers.removeIf(provider -> manager == null || !manager.isProviderEnabled(provider));
        if (providers.isEmpty()) {
            report(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位服务未开启"));
            return;
        }
        running = true;
        if (option.isOnceLocation()) {
            Location last = null;
            for (String provider : providers) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
            }
            if (last != null) {
                fix(last, AMapLocation.LOCATION_TYPE_SAME_REQ);
                return;
            }
        }
        for (String provider : providers) {
            int type = LocationManager.GPS_PROVIDER.equals(provider)
                    ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
            LocationListener update = location -> fix(location, type);
            updates.add(update);
            manager.requestLocationUpdates(provider, option.getInterval(), 0f, update, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        running = false;
        for (LocationListener update : updates) manager.removeUpdates(update);
        updates.clear();
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void fix(Location location, int type) {
        if (!running) return;
        if (option.isOnceLocation()) stopLocation();
        AMapLocation result = new AMapLocation(location);
        result.setLocationType(type);
        // Where the device has no Geocoder, or the lookup below fails or finds nothing, this stub
        // still reports the fix, just without address fields, whereas AMap gets the address from
        // its own online service rather than from Android's Geocoder.
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            report(result);
            return;
        }
        GEOCODER.execute(() -> {
            try {
                @SuppressWarnings("deprecation")
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    result.setAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(),
                            a.getSubThoroughfare(), a.getFeatureName(),
                            a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (IOException | IllegalArgumentException e) {
                // The position is still reported, without its address.
            }
            report(result);
        });
    }

    private void report(AMapLocation location) {
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }
}
