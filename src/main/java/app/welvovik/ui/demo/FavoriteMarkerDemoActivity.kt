/*
 * Demo screen that shows the user's position on an AMap map and lets buttons enable or disable
 * favorite markers, add one at the current fix, and clear, show or report them. initView styles
 * the map and starts location; the success callback stores the latest fix in currentLatLng, which
 * the add button reads, so nothing can be added before a fix arrives. Each toggle goes through
 * mapHelper and then updateButtonStates, which reads the enabled flag back from the helper.
 * Lifecycle overrides forward to the MapView after calling super.
 */
package app.welvovik.ui.demo

import android.os.Bundle
import android.widget.Toast
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityFavoriteMarkerDemoBinding
import app.welvovik.utils.AMapLocationHelper
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng

class FavoriteMarkerDemoActivity :
    BaseBindingActivity<ActivityFavoriteMarkerDemoBinding, BasePresenter>() {

    private lateinit var aMap: AMap
    private lateinit var mapHelper: AMapLocationHelper
    /**
     * Null until the first successful location callback; overwritten on every later success.
     */
    private var currentLatLng: LatLng? = null

    override fun getTrackPageName(): String = "FavoriteMarkerDemo"

    override fun initView() {
        // 初始化地图
        aMap = binding.mapView.map
        mapHelper = AMapLocationHelper(this)

        // 配置地图样式
        mapHelper.setupMapStyle(
            aMap = aMap,
            mapType = 6,
            showMyLocation = true,
            showScale = true,
            showZoomControls = false
        )

        // 开始定位
        mapHelper.startLocation(object : AMapLocationHelper.LocationCallback {
            override fun onLocationSuccess(locationInfo: AMapLocationHelper.LocationInfo) {
                LogUtils.e("定位成功 - POI: ${locationInfo.poiName}")
                // The field is assigned just before the !! below, so that non-null assertion
                // cannot fail here.
                currentLatLng = LatLng(locationInfo.latitude, locationInfo.longitude)
                // 定位成功后动画移动到当前位置
                mapHelper.animateCamera(aMap, currentLatLng!!, 17f)
            }

            // On failure currentLatLng keeps its previous value, so an earlier fix can still be
            // used by the add button.
            override fun onLocationFailure(errorCode: Int, errorInfo: String) {
                LogUtils.e("定位失败: $errorInfo")
                Toast.makeText(this@FavoriteMarkerDemoActivity, "定位失败: $errorInfo", Toast.LENGTH_SHORT).show()
            }
        }, true)

        // 设置点击事件
        setupClickListeners()

        // 更新按钮状态
        updateButtonStates()
    }

    override fun initData() {
        // 无需额外数据初始化
    }

    override fun initListen() {
    }

    /**
     * 设置按钮点击事件
     */
    private fun setupClickListeners() {
        binding.btnEnableFavoriteMarkers.setDebounceClickListener {
            mapHelper.setFavoriteMarkersEnabled(true)
            // Called after the toggle so the buttons reflect the state the helper now reports, not
            // the intended one.
            updateButtonStates()
            Toast.makeText(this, "喜爱地标记功能已开启", Toast.LENGTH_SHORT).show()
        }

        binding.btnDisableFavoriteMarkers.setDebounceClickListener {
            mapHelper.setFavoriteMarkersEnabled(false)
            updateButtonStates()
            Toast.makeText(this, "喜爱地标记功能已关闭", Toast.LENGTH_SHORT).show()
        }

        binding.btnAddFavoriteMarker.setDebounceClickListener {
            // Guards the case where the add button is pressed before any location has arrived.
            if (currentLatLng != null) {
                val marker = mapHelper.addFavoriteMarker(
                    aMap = aMap,
                    latLng = currentLatLng!!,
                    title = "喜爱地",
                    snippet = "这是一个喜爱地标记"
                )
                // This code treats a null marker from addFavoriteMarker as the feature being off,
                // and the toast tells the user so.
                if (marker != null) {
                    Toast.makeText(this, "喜爱地标记添加成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "喜爱地标记添加失败，请先开启功能", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "请等待定位完成", Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnClearAllFavoriteMarkers.setDebounceClickListener {
            // The count is read before clearing so the toast reports how many markers were
            // removed; read afterwards it would not be that number.
            val count = mapHelper.getFavoriteMarkersCount()
            mapHelper.clearAllFavoriteMarkers()
            Toast.makeText(this, "已清除 $count 个喜爱地标记", Toast.LENGTH_SHORT).show()
        }

        binding.btnShowFavoriteMarkers.setDebounceClickListener {
            mapHelper.showAllFavoriteMarkers()
            Toast.makeText(this, "显示所有喜爱地标记", Toast.LENGTH_SHORT).show()
        }

        // 查看喜爱地标记信息的按钮点击事件
        binding.btnGetFavoriteMarkersInfo.setDebounceClickListener {
            val count = mapHelper.getFavoriteMarkersCount()
            val positions = mapHelper.getAllFavoriteMarkerPositions()
            // Each position becomes "lat,lng" and positions are joined with ", ", e.g. two markers
            // give "31.2,121.4, 30.1,120.2"; with none the list part is empty.
            val posStr = positions.joinToString(", ") { "${it.latitude},${it.longitude}" }
            val message = "当前有 $count 个喜爱地标记\n位置: $posStr"
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 更新按钮状态
     */
    private fun updateButtonStates() {
        // Worked case: when isEnabled is false, only the enable and info buttons are enabled and
        // only the enable button gets the dark text colour; when true, this flips for every button
        // except info.
        val isEnabled = mapHelper.isFavoriteMarkersEnabled()

        // 更新按钮启用状态
        binding.btnEnableFavoriteMarkers.isEnabled = !isEnabled
        binding.btnDisableFavoriteMarkers.isEnabled = isEnabled
        binding.btnAddFavoriteMarker.isEnabled = isEnabled
        binding.btnClearAllFavoriteMarkers.isEnabled = isEnabled
        binding.btnShowFavoriteMarkers.isEnabled = isEnabled
        // The info button stays enabled in both states, and its text colour is never changed
        // below.
        binding.btnGetFavoriteMarkersInfo.isEnabled = true

        // 更新按钮颜色
        val enabledColor = getColor(R.color.color_151515)
        val disabledColor = getColor(R.color.color_999999)

        binding.btnEnableFavoriteMarkers.setTextColor(
            if (isEnabled) disabledColor else enabledColor
        )
        binding.btnDisableFavoriteMarkers.setTextColor(
            if (isEnabled) enabledColor else disabledColor
        )
        binding.btnAddFavoriteMarker.setTextColor(
            if (isEnabled) enabledColor else disabledColor
        )
        binding.btnClearAllFavoriteMarkers.setTextColor(
            if (isEnabled) enabledColor else disabledColor
        )
        binding.btnShowFavoriteMarkers.setTextColor(
            if (isEnabled) enabledColor else disabledColor
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView must receive each lifecycle callback; these overrides forward onCreate,
        // onResume, onPause, onSaveInstanceState and onDestroy.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止定位
        mapHelper.stopLocation()
        binding.mapView.onDestroy()
    }
}
