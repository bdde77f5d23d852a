// Stand-in for AMap's search SDK (com.amap.api.services; its searches run on AMap's servers): the
// place search, answered from what the phone can give, Android's Geocoder (off the main thread). A
// keyword is looked up by name (inside the bound's square when there is a bound); a search with a
// bound and no keyword takes the addresses Geocoder knows around the bound's centre. Each address
// becomes a PoiItem (its feature name as title, its first address line as snippet); with a bound,
// places beyond its radius are dropped and the rest carry their distance from its centre, nearest
// first. Geocoder knows no POI categories, and a keyword is looked up everywhere, so the query's
// category and city narrow nothing. The listener hears on the main thread: 1000 with the page (empty
// when nothing is found, or when the phone has no Geocoder), or an error code with no result.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    /** AMap's codes for a bad parameter and for a failed I/O (here: Geocoder's service unreachable). */
    private static final int CODE_INVALID_PARAMETER = 1901;
    private static final int CODE_IO = 1902;
    private static final double METRES_PER_DEGREE = 111320.0;
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor();

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to look for: a keyword (AMap's POI categories and city are not used); pages are counted from 0. */
    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword != null ? keyword.trim() : "";
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }
    }

    /** A circle to search in: its centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Context context;
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        SearchBound bound = this.bound;
        GEOCODER.execute(() -> {
            PoiResult result = null;
            int code;
            try {
                result = new PoiResult(search(bound));
                code = CODE_SUCCESS;
            } catch (IOException e) {
                code = CODE_IO;
            } catch (IllegalArgumentException e) {
                code = CODE_INVALID_PARAMETER;
            }
            PoiResult answer = result;
            int rCode = code;
            handler.post(() -> {
                if (listener != null) listener.onPoiSearched(answer, rCode);
            });
        });
    }

    @SuppressWarnings("deprecation")
    private ArrayList<PoiItem> search(SearchBound bound) throws IOException {
        ArrayList<PoiItem> items = new ArrayList<>();
        if (!Geocoder.isPresent() || (query.keyword.isEmpty() && bound == null)) return items;
        // Geocoder has no pages: ask for every page up to this one and keep its part.
        int wanted = query.pageSize * (query.pageNum + 1);
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> found;
        if (bound == null) {
            found = geocoder.getFromLocationName(query.keyword, wanted);
        } else if (query.keyword.isEmpty()) {
            found = geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), wanted);
        } else {
            double latitude = bound.center.getLatitude();
            double longitude = bound.center.getLongitude();
            double dLat = bound.radius / METRES_PER_DEGREE;
            double dLng = dLat / Math.cos(Math.toRadians(latitude));
            found = geocoder.getFromLocationName(query.keyword, wanted,
                    latitude - dLat, longitude - dLng, latitude + dLat, longitude + dLng);
        }
        if (found == null) return items;
        for (Address address : found) {
            if (!address.hasLatitude() || !address.hasLongitude()) continue;
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
            String title = address.getFeatureName() != null ? address.getFeatureName() : line;
            PoiItem item = new PoiItem(null, new LatLonPoint(address.getLatitude(), address.getLongitude()),
                    title, line);
            if (bound != null) {
                float[] distance = new float[1];
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                        address.getLatitude(), address.getLongitude(), distance);
                if (distance[0] > bound.radius) continue;
                item.setDistance(Math.round(distance[0]));
            }
            items.add(item);
        }
        if (bound != null) items.sort(Comparator.comparingInt(PoiItem::getDistance));
        int from = Math.min(items.size(), query.pageSize * query.pageNum);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), wanted)));
    }
}
