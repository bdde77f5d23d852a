/*
 * Lets the user pick a place from nearby or keyword-matched AMap POIs and hands it back to the
 * caller. A one-shot location fix centres the map and runs the first nearby search. After that, a
 * nearby search runs each time the camera settles with an empty search box and on each tap of the
 * recovery button, while typing switches to a keyword search in the located city. Every search
 * goes through search(), which numbers it in searchSeq so that only the newest reply reaches the
 * list. Tapping a row returns its coordinates and names through setResult and closes the page.
 */
package app.welvovik.ui.bluetooth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityMapSelectAddressBinding
import app.welvovik.utils.AMapLocationHelper
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.hjq.toast.Toaster

/**
 * 地图选址：拖动地图让中心标记落在家的位置，或搜索地名，点选附近的地点返回。
 *
 * Started for a result by HomeSiteSelectionFragment and AddressSettingActivity. The chosen place
 * comes back with RESULT_OK as "lat", "lng" (Double), "address" (the place's name) and
 * "detailed_address" (its street address).
 */
@Route(path = "/bluetooth/map_select_address/activity")
class MapSelectAddressActivity : BaseBindingActivity<ActivityMapSelectAddressBinding, BasePresenter>() {

    companion object {
        /** AMap POI categories searched around the pin: homes, place names, companies, services. */
        private const val NEARBY_TYPES = "商务住宅|地名地址信息|公司企业|生活服务"
    }

    private lateinit var aMap: AMap
    /**
     * Built on first use. onDestroy stops its location client.
     */
    private val mapHelper: AMapLocationHelper by lazy { AMapLocationHelper(this) }

    /**
     * 当前定位；定位成功前为空，此时“回到当前位置”重新定位
     */
    private var currentLatLng: LatLng? = null
    /**
     * Keeps its initial value until the first successful fix sets it. Both kinds of search pass it
     * as the query city.
     */
    private var city = ""

    /**
     * 最近一次周边搜索的中心
     */
    private var centerLatLng: LatLng? = null

    /**
     * 最近一次发起的搜索序号，只显示这次搜索的结果
     */
    private var searchSeq = 0

    private val poiListAdapter: PoiListAdapter by lazy {
        // A tap on a row ends the page through selectAddress.
        PoiListAdapter { poi -> selectAddress(poi) }
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapView must receive the activity's lifecycle calls. This call and the overrides at the
        // end forward them, and the saved state is passed along so the map can restore itself.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        // initListen and every location and search callback read aMap, and a lateinit throws if
        // any of them runs before this assignment.
        aMap = binding.mapView.map
        mapHelper.setupMapStyle(aMap = aMap, mapType = 1, showMyLocation = true)
        binding.rvPoiList.layoutManager = LinearLayoutManager(this)
        binding.rvPoiList.adapter = poiListAdapter
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // 地图停止移动后，搜索中心标记附近的地点
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {}

            override fun onCameraChangeFinish(position: CameraPosition) {
                // While a keyword is typed, the list shows its results, not the places around the pin.
                if (binding.etSearch.text.toString().trim().isEmpty()) {
                    searchNearby(position.target)
                }
            }
        })
        // 回到当前位置
        binding.layoutRecovery.setDebounceClickListener {
            // Copied into a local so the null check smart-casts.
            val latLng = currentLatLng
            if (latLng == null) {
                // No fix yet, so location is retried. Its success moves the camera and runs the
                // nearby search itself.
                startLocation()
            } else {
                mapHelper.animateCamera(aMap, latLng, 17f)
                // Searches at once instead of waiting for the camera to settle.
                searchNearby(latLng)
            }
        }
        // 关键字搜索
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit starts a new search. searchSeq discards replies to the earlier
                // keywords.
                val keyword = s.toString().trim()
                if (keyword.isNotEmpty()) {
                    // No bound is set, so matches come from the whole city rather than from around
                    // the pin.
                    search(PoiSearch.Query(keyword, "", city), null)
                } else {
                    // Clearing the keyword goes back to the places around the pin.
                    centerLatLng?.let { searchNearby(aMap.cameraPosition?.target ?: it) }
                }
            }
        })
    }

    override fun initData() {
        startLocation()
    }

    private fun startLocation() {
        mapHelper.startLocation(object : AMapLocationHelper.LocationCallback {
            override fun onLocationSuccess(locationInfo: AMapLocationHelper.LocationInfo) {
                val latLng = LatLng(locationInfo.latitude, locationInfo.longitude)
                // Kept so the recovery button can return here without a new fix.
                currentLatLng = latLng
                city = locationInfo.city
                mapHelper.moveCamera(aMap, latLng, 17f)
                searchNearby(latLng)
            }

            override fun onLocationFailure(errorCode: Int, errorInfo: String) {
                LogUtils.e("定位失败: $errorInfo")
                // currentLatLng stays null, so the next tap on the recovery button tries locating
                // again.
                Toaster.show("定位失败: $errorInfo")
            }
        }, true)
    }

    /**
     * 搜索某点周边 1 公里内的住宅、地名等地点，最近的排在第一个（列表里显示为当前位置）
     */
    private fun searchNearby(center: LatLng) {
        // The keyword watcher reads this to decide whether clearing the box should search again.
        centerLatLng = center
        search(
            PoiSearch.Query("", NEARBY_TYPES, city),
            PoiSearch.SearchBound(LatLonPoint(center.latitude, center.longitude), 1000)
        )
    }

    private fun search(query: PoiSearch.Query, bound: PoiSearch.SearchBound?) {
        // Only the first page of up to 20 places is requested, and no later pages are loaded.
        query.setPageSize(20)
        query.setPageNum(0)
        // For example, if searches 3 and 4 are both in flight, the reply to 3 arrives with seq 3
        // while searchSeq is 4, and it is ignored.
        val seq = ++searchSeq
        try {
            val poiSearch = PoiSearch(this, query)
            bound?.let { poiSearch.setBound(it) }
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                    if (seq != searchSeq) return
                    // 1000 is AMap's success code.
                    if (rCode == 1000 && result != null) {
                        // A result whose pois is null shows an empty list.
                        poiListAdapter.submitList(result.pois.orEmpty())
                    } else {
                        LogUtils.e("地点搜索失败: $rCode")
                        // A failed search empties the list rather than leaving stale places on
                        // screen.
                        poiListAdapter.submitList(emptyList())
                    }
                }

                override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}
            })
            poiSearch.searchPOIAsyn()
        } catch (e: Exception) {
            // If building the search throws, the list keeps whatever it showed before.
            LogUtils.e("地点搜索失败: ${e.message}")
        }
    }

    /**
     * 选中地点，带回经纬度、名称和详细地址
     */
    private fun selectAddress(poi: PoiItem) {
        val point = poi.latLonPoint
        val data = Intent()
        data.putExtra("lat", point.latitude)
        data.putExtra("lng", point.longitude)
        data.putExtra("address", poi.title)
        data.putExtra("detailed_address", poi.snippet)
        // The caller reads these extras in its activity-result handler.
        setResult(Activity.RESULT_OK, data)
        finish()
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
        // The location client stops before the map is destroyed, so no late fix can move the
        // camera of a destroyed map.
        mapHelper.stopLocation()
        binding.mapView.onDestroy()
    }
}
