// Stand-in for AMap's 2D/3D map SDK (com.amap.api.maps; its jar needs AMap's servers and native
// code, so MapView draws the overlays plainly itself): a view showing its AMap's circles, lines and
// markers on a plain background, in an equirectangular projection around the camera target (at
// zoom z one degree of latitude is 256 * 2^z / 360 dp; longitude is narrowed by the cosine of the
// target's latitude). Dragging with one finger (while the map's gestures are enabled) moves the
// camera target with the finger. The camera is kept across onSaveInstanceState / onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    private static final int LAND = Color.rgb(0xF2, 0xEF, 0xE9);
    private static final double METRES_PER_DEGREE = 111320.0;
    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState != null ? savedInstanceState.getDoubleArray(KEY_CAMERA) : null;
        if (camera != null) {
            map.target = new LatLng(camera[0], camera[1]);
            map.zoom = (float) camera[2];
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(KEY_CAMERA, new double[]{map.target.latitude, map.target.longitude, map.zoom});
    }

    public void onDestroy() {
        map.clear();
    }

    /** Pixels per degree of latitude at the current zoom. */
    private double scale() {
        return 256.0 * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom) / 360.0;
    }

    private float x(LatLng point) {
        return (float) (getWidth() / 2.0
                + (point.longitude - map.target.longitude) * Math.cos(Math.toRadians(map.target.latitude)) * scale());
    }

    private float y(LatLng point) {
        return (float) (getHeight() / 2.0 - (point.latitude - map.target.latitude) * scale());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!map.getUiSettings().isAllGesturesEnabled()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                // The map keeps the drag; a scrolling parent must not take it over.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) break;
                dragging = true;
                // The point under the finger stays under it: the target moves against the finger.
                double latitude = map.target.latitude + (event.getY() - lastY) / scale();
                double longitude = map.target.longitude
                        - (event.getX() - lastX) / (scale() * Math.cos(Math.toRadians(map.target.latitude)));
                lastX = event.getX();
                lastY = event.getY();
                map.dragTo(new LatLng(Math.max(-85.0, Math.min(85.0, latitude)), (longitude + 540.0) % 360.0 - 180.0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.dragFinished();
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(LAND);
        for (Circle circle : map.circles) {
            float radius = (float) (circle.getRadius() / METRES_PER_DEGREE * scale());
            float cx = x(circle.getCenter());
            float cy = y(circle.getCenter());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(cx, cy, radius, paint);
        }
        for (Polyline line : map.polylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                if (path.isEmpty()) path.moveTo(x(point), y(point));
                else path.lineTo(x(point), y(point));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getWidth());
            paint.setColor(line.getColor());
            canvas.drawPath(path, paint);
        }
        for (Marker marker : map.markers) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            float px = x(marker.getPosition());
            float py = y(marker.getPosition());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            canvas.save();
            canvas.rotate(-marker.getRotateAngle(), px, py);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, px - marker.getAnchorU() * bitmap.getWidth(),
                        py - marker.getAnchorV() * bitmap.getHeight(), null);
            } else {
                drawPin(canvas, px, py, marker.getIcon() != null ? marker.getIcon().getHue() : 0f);
            }
            canvas.restore();
        }
    }

    /** The default marker: a round pin of the given hue standing on the point. */
    private void drawPin(Canvas canvas, float px, float py, float hue) {
        float r = 8 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.9f, 0.9f}));
        canvas.drawCircle(px, py - 2 * r, r, paint);
        paint.setStrokeWidth(r / 3);
        canvas.drawLine(px, py - r, px, py, paint);
    }
}
