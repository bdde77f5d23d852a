/*
 * Runs one AMap location client at a time: start() stops the previous client first, turns each fix
 * into a LocationInfo and passes it to a LocationCallback. It also keeps references to the map
 * objects it adds (the scene circle, pet and owner markers, and favourite markers), so later
 * update and clear calls can find them again. A rotation-vector listener turns the owner marker
 * with the phone's heading. stopLocation releases both the client and that listener. The remaining
 * functions are stateless map and geometry helpers.
 */
package app.welvovik.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.welvovik.R
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.weather.WeatherSearch
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * 高德定位与地图工具
 *
 * One location client per helper, plus the pet and owner markers, the travel-scene circle and the
 * favourite-place markers it puts on the screen's map. stopLocation ends the client and the
 * owner-marker rotation sensor.
 */
class AMapLocationHelper(private val context: Context) {

    /** 定位结果 */
    class LocationInfo(
        val latitude: Double,
        val longitude: Double,
        val province: String,
        val city: String,
        val district: String,
        val street: String,
        val streetNum: String,
        val poiName: String,
        /** 完整地址 */
        val placemark: String,
        /** "经度,纬度" */
        val locationString: String,
        val locationType: Int,
        val provider: String,
        /** GPS 方向，0 表示没有 */
        val bearing: Float
    )

    /**
     * Receives one call per fix attempt: success with the parsed fields, or failure with the
     * client's error code and text.
     */
    interface LocationCallback {
        fun onLocationSuccess(locationInfo: LocationInfo)
        fun onLocationFailure(errorCode: Int, errorInfo: String)
    }

    interface AddressCallback {
        fun onAddressSuccess(address: String)
        fun onAddressFailure(errorCode: Int, errorInfo: String)
    }

    private var locationClient: AMapLocationClient? = null
    private var weatherSearch: WeatherSearch? = null
    /**
     * The circle from setupPetTravelScene. updateCenterPosition moves it, and clearPetTravelScene
     * removes it.
     */
    private var sceneCircle: Circle? = null
    /**
     * Holds only the markers added through addFavoriteMarker. The show, hide, count and clear
     * calls act on this list.
     */
    private val favoriteMarkers = mutableListOf<Marker>()

    /**
     * Internal, so code elsewhere in the module can read and assign these fields.
     */
    internal var petMarker: Marker? = null
    internal var ownerMarker: Marker? = null
    internal var ownerMarkerAnchorV = 0.5f
    /** The owner marker's angle, counter-clockwise from north as AMap turns markers. */
    internal var currentRotation = 0f

    private val sensorManager by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    /**
     * Non-null exactly while a listener is registered. ensureOwnerRotationSensor uses it to
     * register only once.
     */
    private var rotationListener: SensorEventListener? = null

    // ==================== 定位 ====================

    /** Locates once, or every 2 s until stopLocation when [isOnceLocation] is false. */
    fun startLocation(callback: LocationCallback, isOnceLocation: Boolean = true) =
        start(isOnceLocation, 2000L, callback)

    /**
     * Starts locating every [interval] ms. A [presetLocation] "longitude,latitude" is first handed
     * to [onPreset] and the camera moved there; an empty or unreadable one is skipped.
     */
    fun startContinuousLocationWithPreset(
        aMap: AMap, presetLocation: String, zoom: Float,
        onPreset: (LatLng) -> Unit, callback: LocationCallback, interval: Long
    ) {
        // For example, "120.1,30.2" moves the camera to LatLng(30.2, 120.1) before any fix
        // arrives.
        val parts = presetLocation.split(",").mapNotNull { it.trim().toDoubleOrNull() }
        if (parts.size == 2) {
            val preset = LatLng(parts[1], parts[0])
            onPreset(preset)
            moveCamera(aMap, preset, zoom)
        }
        // Continuous locating begins only after the preset view is in place.
        start(false, interval, callback)
    }

    /** Locates once and joins the address parts into one line. */
    fun getCurrentAddress(callback: AddressCallback) = startLocation(AddressLocationCallback(callback), true)

    /**
     * Fields already null are skipped, so calling this with nothing running does nothing. It also
     * unregisters the rotation sensor, so every start() turns off owner-marker rotation until
     * ensureOwnerRotationSensor runs again.
     */
    fun stopLocation() {
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        // Cleared so that a later start() builds a fresh client.
        locationClient = null
        rotationListener?.let { sensorManager.unregisterListener(it) }
        rotationListener = null
    }

    private fun start(isOnceLocation: Boolean, interval: Long, callback: LocationCallback) {
        // Ensures at most one client runs per helper, and drops the rotation listener along with
        // it.
        stopLocation()
        val option = AMapLocationClientOption()
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        option.setOnceLocation(isOnceLocation)
        option.setInterval(interval)
        // The province, city and address fields are filled only when address lookup is requested.
        // Null ones become empty strings below.
        option.setNeedAddress(true)
        val client = AMapLocationClient(context)
        client.setLocationOption(option)
        client.setLocationListener { location ->
            if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                callback.onLocationSuccess(LocationInfo(
                    location.latitude, location.longitude,
                    location.province.orEmpty(), location.city.orEmpty(), location.district.orEmpty(),
                    location.street.orEmpty(), location.streetNum.orEmpty(), location.poiName.orEmpty(),
                    location.address.orEmpty(), "${location.longitude},${location.latitude}",
                    location.locationType, location.provider.orEmpty(), location.bearing
                ))
            } else {
                callback.onLocationFailure(location.errorCode, location.errorInfo.orEmpty())
            }
        }
        // Stored before starting, so stopLocation can always reach the running client.
        locationClient = client
        client.startLocation()
    }

    fun initWeatherSearch() {
        weatherSearch = WeatherSearch(context)
    }

    fun destroyWeatherSearch() {
        weatherSearch = null
    }

    // ==================== 地图 ====================

    fun setupMapStyle(
        aMap: AMap, mapType: Int, showMyLocation: Boolean, myLocationStyle: MyLocationStyle? = null,
        showScale: Boolean = true, showZoomControls: Boolean = false,
        showLocationButton: Boolean = false, enableGesture: Boolean = true
    ) {
        aMap.mapType = mapType
        aMap.uiSettings.isScaleControlsEnabled = showScale
        aMap.uiSettings.isZoomControlsEnabled = showZoomControls
        aMap.uiSettings.isMyLocationButtonEnabled = showLocationButton
        aMap.uiSettings.setAllGesturesEnabled(enableGesture)
        // The style is applied before the location layer is switched on, so the layer starts with
        // it. Passing null keeps the map's current style.
        myLocationStyle?.let { aMap.myLocationStyle = it }
        aMap.isMyLocationEnabled = showMyLocation
    }

    /**
     * Jumps straight to the position, while animateCamera below moves there smoothly.
     */
    fun moveCamera(aMap: AMap, latLng: LatLng, zoom: Float) =
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))

    fun animateCamera(aMap: AMap, latLng: LatLng, zoom: Float) =
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))

    /** A circle of [radius] metres, filled with a light tint of [strokeColor]. */
    fun addCircle(aMap: AMap, center: LatLng, radius: Double, strokeColor: Int, strokeWidth: Float): Circle =
        aMap.addCircle(CircleOptions().center(center).radius(radius).strokeColor(strokeColor)
            .strokeWidth(strokeWidth).fillColor(ColorUtils.setAlphaComponent(strokeColor, 0x33)))

    fun removeCircle(circle: Circle?) {
        circle?.remove()
    }

    fun addMarkerWithIcon(aMap: AMap, latLng: LatLng, iconRes: Int, title: String, snippet: String): Marker =
        aMap.addMarker(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(iconRes))
            .title(title).snippet(snippet))

    fun removeMarker(marker: Marker?) {
        marker?.remove()
    }

    fun updateMarkerPosition(marker: Marker?, latLng: LatLng) {
        marker?.position = latLng
    }

    fun updatePetPosition(aMap: AMap, latLng: LatLng) {
        val marker = petMarker
        // If no pet marker exists yet, one is created with the default avatar icon instead of
        // moving an existing one.
        if (marker != null) marker.position = latLng else addPetMarker(icon(R.drawable.pet_default_avatar), this, aMap, latLng)
    }

    fun updateOwnerPosition(aMap: AMap, latLng: LatLng) {
        val marker = ownerMarker
        if (marker != null) marker.position = latLng else restoreOwnerMarker(aMap, latLng)
    }

    fun removeOwnerMarker() {
        ownerMarker?.remove()
        ownerMarker = null
    }

    fun restoreOwnerMarker(aMap: AMap, latLng: LatLng) {
        // The old owner marker is removed first, so this helper never holds two.
        removeOwnerMarker()
        addOwnerMarker(icon(R.drawable.personal_center), this, aMap, false, latLng)
    }

    /** Turns the owner marker to face [direction], in degrees clockwise from north. */
    fun updateLocationRotateAngle(aMap: AMap, direction: Float) {
        // For example, a heading of 90 (east) gives (360 - 90) % 360 = 270, and a heading of 0
        // gives 0.
        currentRotation = (360f - direction) % 360f
        ownerMarker?.rotateAngle = currentRotation
    }

    /** Starts turning the owner marker with the phone's heading, once. */
    internal fun ensureOwnerRotationSensor() {
        // Runs only once. If the device has no rotation-vector sensor, the owner marker keeps its
        // last angle.
        if (rotationListener != null) return
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        val listener = object : SensorEventListener {
            // Both arrays are reused for every event rather than allocated each time.
            private val matrix = FloatArray(9)
            private val orientation = FloatArray(3)

            override fun onSensorChanged(event: SensorEvent) {
                SensorManager.getRotationMatrixFromVector(matrix, event.values)
                SensorManager.getOrientation(matrix, orientation)
                // getOrientation gives the azimuth from -180 to 180 degrees. For example, -90
                // (west) gives (360 + 90) % 360 = 90, and 90 gives 270, the same conversion
                // updateLocationRotateAngle uses.
                val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                currentRotation = (360f - azimuth) % 360f
                ownerMarker?.rotateAngle = currentRotation
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
        rotationListener = listener
    }

    // ==================== 出行场景 ====================

    /** Shows the safe circle around [centerPosition] with the pet and owner markers. */
    fun setupPetTravelScene(
        aMap: AMap, centerPosition: LatLng, radius: Double,
        petPosition: LatLng, ownerPosition: LatLng, autoMoveCamera: Boolean
    ) {
        // The old scene is cleared first, so repeated calls never stack circles or markers.
        clearPetTravelScene()
        sceneCircle = addCircle(aMap, centerPosition, radius, ContextCompat.getColor(context, R.color.color_447EFF), 3f)
        addPetMarker(icon(R.drawable.pet_default_avatar), this, aMap, petPosition)
        addOwnerMarker(icon(R.drawable.personal_center), this, aMap, true, ownerPosition)
        if (autoMoveCamera) moveCamera(aMap, centerPosition, 16f)
    }

    fun updateCenterPosition(center: LatLng) {
        // The circle moves while its radius stays the same. The markers are not moved.
        sceneCircle?.center = center
    }

    fun clearPetTravelScene() {
        removeCircle(sceneCircle)
        sceneCircle = null
        petMarker?.remove()
        petMarker = null
        removeOwnerMarker()
    }

    // ==================== 喜爱地标记 ====================

    /** Saved with the app's settings; turning it off hides the markers already shown. */
    fun setFavoriteMarkersEnabled(enabled: Boolean) {
        // The setting is stored and applied to markers already on the map. New markers are refused
        // while it is off.
        SharedPreferencesUtils.putFavoriteMarkersEnabled(enabled)
        favoriteMarkers.forEach { it.isVisible = enabled }
    }

    fun isFavoriteMarkersEnabled(): Boolean = SharedPreferencesUtils.favoriteMarkersEnabled

    /** Returns null while favourite markers are turned off. */
    fun addFavoriteMarker(aMap: AMap, latLng: LatLng, title: String, snippet: String): Marker? {
        if (!isFavoriteMarkersEnabled()) return null
        // Only markers added here enter the list, which all the other favourite-marker functions
        // act on.
        return aMap.addMarker(MarkerOptions().position(latLng).title(title).snippet(snippet))
            .also { favoriteMarkers.add(it) }
    }

    fun getFavoriteMarkersCount(): Int = favoriteMarkers.size

    /**
     * Shows every listed marker whatever the stored setting is.
     */
    fun showAllFavoriteMarkers() = favoriteMarkers.forEach { it.isVisible = true }

    fun getAllFavoriteMarkerPositions(): List<LatLng> = favoriteMarkers.map { it.position }

    fun clearAllFavoriteMarkers() {
        // Each marker is removed from the map before the list is emptied, so none is left on
        // screen untracked.
        favoriteMarkers.forEach { it.remove() }
        favoriteMarkers.clear()
    }

    // ==================== 计算 ====================

    /** 两点间直线距离（米） */
    fun calculateDistance(from: LatLng, to: LatLng): Float = AMapUtils.calculateLineDistance(from, to)

    /** Initial direction from [from] to [to], in degrees clockwise from north (0 to 360). */
    fun calculateBearing(from: LatLng, to: LatLng): Float {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLng) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
        // For example, from (0, 0) to (0, 1) gives x = 0 and y > 0, so the result is 90 (east).
        // Going the other way gives -90, and adding 360 makes it 270.
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }

    /** The point [distance] metres from [start] heading [bearing] degrees clockwise from north. */
    fun calculateDestinationPoint(start: LatLng, bearing: Double, distance: Double): LatLng {
        // The distance is turned into an angle at the Earth's centre. For example, 111195 m is
        // about 0.01745 rad, or 1 degree. From (0, 0) heading 90 degrees, that gives roughly (0,
        // 1).
        val angular = distance / EARTH_RADIUS
        val heading = Math.toRadians(bearing)
        val lat1 = Math.toRadians(start.latitude)
        val lng1 = Math.toRadians(start.longitude)
        val lat2 = asin(sin(lat1) * cos(angular) + cos(lat1) * sin(angular) * cos(heading))
        val lng2 = lng1 + atan2(sin(heading) * sin(angular) * cos(lat1), cos(angular) - sin(lat1) * sin(lat2))
        return LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2))
    }

    /** Draws the drawable [resId] as a 40 dp square bitmap for a marker. */
    private fun icon(resId: Int): Bitmap {
        // The side length is whatever DensityUtils.dpToPx returns for 40 dp on this device.
        val size = DensityUtils.dpToPx(context, 40f)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        ContextCompat.getDrawable(context, resId)!!.apply { setBounds(0, 0, size, size) }.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        /**
         * Earth's mean radius in metres, used by calculateDestinationPoint.
         */
        private const val EARTH_RADIUS = 6371000.0
    }
}
