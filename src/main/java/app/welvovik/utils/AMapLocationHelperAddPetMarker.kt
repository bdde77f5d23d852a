/*
 * Adds the pet marker to the map with its icon centred on the position and stores it on the
 * helper. Unlike the owner marker, it is neither flat nor rotated.
 */
package app.welvovik.utils

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions

/**
 * 添加宠物标记
 */
internal fun addPetMarker(
    bitmap: Bitmap,
    helper: AMapLocationHelper,
    map: AMap,
    position: LatLng
) {
    val markerBitmap = BitmapDescriptorFactory.fromBitmap(bitmap)

    val petMarkerOptions = MarkerOptions().apply {
        position(position)
        icon(markerBitmap)
        anchor(0.5f, 0.5f)  // 中心
    }

    helper.petMarker = map.addMarker(petMarkerOptions)
    helper.petMarker?.isVisible = true

    LogUtils.e("AMapLocationHelper: 添加宠物标记成功")
}
