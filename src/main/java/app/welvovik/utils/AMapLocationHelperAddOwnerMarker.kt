/*
 * Wraps the bitmap as a marker icon and adds it to the map as a flat owner marker. The marker is
 * horizontally centred, with its vertical anchor taken from the helper. It is stored on the
 * helper, turned to the helper's current rotation, and the rotation sensor is started only when
 * enableRotation is true.
 */
package app.welvovik.utils

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions

/**
 * 添加宠物主标记
 */
internal fun addOwnerMarker(
    bitmap: Bitmap,
    helper: AMapLocationHelper,
    map: AMap,
    enableRotation: Boolean,
    position: LatLng
) {
    val markerBitmap = BitmapDescriptorFactory.fromBitmap(bitmap)

    val ownerMarkerOptions = MarkerOptions().apply {
        position(position)
        icon(markerBitmap)
        anchor(0.5f, helper.ownerMarkerAnchorV)
        setFlat(true) // 平贴地图
    }

    // The helper keeps this reference so later rotation updates can reach the marker; rotateAngle
    // is set below only because the marker exists by then.
    helper.ownerMarker = map.addMarker(ownerMarkerOptions)
    helper.ownerMarker?.isVisible = true

    // 应用当前旋转角度
    helper.ownerMarker?.rotateAngle = helper.currentRotation

    // 按需初始化旋转传感器
    if (enableRotation) {
        helper.ensureOwnerRotationSensor()
    }

    LogUtils.e("AMapLocationHelper: 添加宠物主标记成功")
}
