/*
 * Hosts an AMap map view for trying out the helper's pet-travel scene, which is a safe-area circle
 * around a center point plus pet and owner positions. onCreate sets up the map, applies the style,
 * registers debounced buttons and then requests the device location. A successful fix replaces the
 * center and recomputes the pet and owner positions from fixed offsets. The buttons pass the
 * current positions to the helper or move them randomly around the center, and the pet update
 * checks its distance against the radius. The activity forwards its lifecycle calls to the
 * MapView, and onDestroy tears down the helper state before destroying the map.
 */
package app.welvovik.ui.demo

import android.os.Bundle
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityPetTravelSceneTestBinding
import app.welvovik.utils.AMapLocationHelper
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import kotlin.Pair

/**
 * 宠物出行场景测试页面
 * 用于测试宠物出行安全区域功能
 */
@Route(path = "/demo/pet_travel_scene_test/activity")
class PetTravelSceneTestActivity : BaseBindingActivity<ActivityPetTravelSceneTestBinding, BasePresenter>() {

    /**
     * Assigned in onCreate only after mapView.onCreate has run, and passed to every helper call
     * that draws or moves the camera.
     */
    private lateinit var aMap: AMap
    private lateinit var mapHelper: AMapLocationHelper

    // 当前设置的场景参数（定位成功后会被当前位置覆盖）
    private var centerPosition = LatLng(22.681954, 114.126238)
    /**
     * Used only by setupPetTravelScene. The pet and owner update buttons do not write back here,
     * so a later scene setup still uses the values derived from the offsets.
     */
    private var petPosition = LatLng(22.682454, 114.126738)
    private var ownerPosition = LatLng(22.680454, 114.125238)

    // 相对中心点的偏移量
    private val petOffset = Pair(0.0005, 0.0005)  // 宠物位置相对中心的偏移
    /**
     * Adding these offsets to the default center gives the default positions. For the pet,
     * 22.681954 + 0.0005 = 22.682454 and 114.126238 + 0.0005 = 114.126738. For the owner,
     * 22.681954 - 0.0015 = 22.680454 and 114.126238 - 0.001 = 114.125238.
     */
    private val ownerOffset = Pair(-0.0015, -0.001)  // 主人位置相对中心的偏移

    /**
     * Shown as meters in the status text and compared against calculateDistance in
     * updatePetPosition.
     */
    private val testRadius = 200.0
    private val zoom = 17f

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListen() {
        // 监听器在 setupClickListeners 中处理
    }

    override fun getTrackPageName(): String {
        return "PetTravelSceneTest"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化地图
        binding.mapView.onCreate(savedInstanceState)
        // The map is read only after mapView.onCreate, and the helper is built before
        // setupMapStyle and requestCurrentLocation use it.
        aMap = binding.mapView.map
        mapHelper = AMapLocationHelper(this)

        // 设置地图样式
        setupMapStyle()

        // 设置点击事件
        setupClickListeners()

        // 更新状态文字
        updateStatusText("点击下方按钮开始测试")

        // 请求当前位置
        requestCurrentLocation()
    }

    /**
     * 请求当前位置
     */
    private fun requestCurrentLocation() {
        mapHelper.startLocation(object : AMapLocationHelper.LocationCallback {
            override fun onLocationSuccess(locationInfo: AMapLocationHelper.LocationInfo) {
                // On success the center becomes the fix, and the pet and owner positions are
                // rebuilt from the offsets so the scene stays centered on the user.
                val currentLocation = LatLng(locationInfo.latitude, locationInfo.longitude)

                // 更新所有场景位置
                centerPosition = currentLocation
                petPosition = LatLng(
                    currentLocation.latitude + petOffset.first,
                    currentLocation.longitude + petOffset.second
                )
                ownerPosition = LatLng(
                    currentLocation.latitude + ownerOffset.first,
                    currentLocation.longitude + ownerOffset.second
                )

                // 移动地图到当前位置
                mapHelper.animateCamera(aMap, currentLocation, zoom)

                updateStatusText("已定位到当前位置\n纬度: ${currentLocation.latitude}\n经度: ${currentLocation.longitude}")
                LogUtils.e("PetTravelSceneTest: 定位成功 -> ${currentLocation.latitude}, ${currentLocation.longitude}")
            }

            // Failure leaves the previous or default positions unchanged and shows only the error
            // text.
            override fun onLocationFailure(errorCode: Int, errorInfo: String) {
                LogUtils.e("PetTravelSceneTest: 定位失败 - $errorCode $errorInfo")
                updateStatusText("定位失败：$errorInfo")
            }
        }, true)
    }

    /**
     * 设置地图样式
     */
    private fun setupMapStyle() {
        mapHelper.setupMapStyle(
            aMap,
            6,
            false,
            showLocationButton = false,
            enableGesture = false
        )

        // 移动到初始位置
        mapHelper.moveCamera(aMap, centerPosition, zoom)

        LogUtils.e("PetTravelSceneTest: 地图样式设置成功")
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 设置宠物出行场景
        binding.btnSetupScene.setDebounceClickListener {
            setupPetTravelScene()
        }

        // 更新宠物位置
        binding.btnUpdatePet.setDebounceClickListener {
            updatePetPosition()
        }

        // 更新主人位置
        binding.btnUpdateOwner.setDebounceClickListener {
            updateOwnerPosition()
        }

        // 更新中心点
        binding.btnUpdateCenter.setDebounceClickListener {
            updateCenterPosition()
        }

        // 清除场景
        binding.btnClearScene.setDebounceClickListener {
            clearScene()
        }
    }

    /**
     * 设置宠物出行场景
     */
    private fun setupPetTravelScene() {
        updateStatusText("正在设置宠物出行场景...")

        // Takes whatever the fields hold at the moment of the click, which are either the defaults
        // or values derived from the location fix.
        mapHelper.setupPetTravelScene(
            aMap = aMap,
            centerPosition = centerPosition,
            radius = testRadius,
            petPosition = petPosition,
            ownerPosition = ownerPosition,
            autoMoveCamera = true
        )

        // 移动到安全区域中心
        mapHelper.animateCamera(aMap, centerPosition, zoom)

        updateStatusText(
            "宠物出行场景设置成功！\n" +
            "中心点: ${centerPosition.latitude}, ${centerPosition.longitude}\n" +
            "半径: ${testRadius}米\n" +
            "宠物位置: ${petPosition.latitude}, ${petPosition.longitude}\n" +
            "宠物主位置: ${ownerPosition.latitude}, ${ownerPosition.longitude}"
        )

        LogUtils.e("PetTravelSceneTest: 宠物出行场景设置成功")
    }

    /**
     * 更新中心点位置
     */
    private fun updateCenterPosition() {
        // 在周围随机偏移
        val newLat = centerPosition.latitude + (Math.random() - 0.5) * 0.01
        // Each coordinate shifts by (random - 0.5) * 0.01, which stays within ±0.005 degrees. For
        // example, a random value of 0.8 moves it by +0.003.
        val newLng = centerPosition.longitude + (Math.random() - 0.5) * 0.01
        val newCenter = LatLng(newLat, newLng)

        // The helper is updated first, and then the field, so later pet and owner moves and the
        // distance check use the new center.
        mapHelper.updateCenterPosition(newCenter)
        centerPosition = newCenter

        mapHelper.animateCamera(aMap, centerPosition, zoom)
        updateStatusText("中心点位置已更新\n新位置: ${newCenter.latitude}, ${newCenter.longitude}")

        LogUtils.e("PetTravelSceneTest: 中心点位置更新成功")
    }

    /**
     * 更新宠物主位置
     */
    private fun updateOwnerPosition() {
        // 在中心点周围随机移动
        val newLat = centerPosition.latitude + (Math.random() - 0.5) * 0.004
        // The owner lands within ±0.002 degrees of the current center on each axis.
        val newLng = centerPosition.longitude + (Math.random() - 0.5) * 0.004
        val newOwnerPos = LatLng(newLat, newLng)

        mapHelper.updateOwnerPosition(aMap, newOwnerPos)

        updateStatusText("宠物主位置已更新\n新位置: ${newOwnerPos.latitude}, ${newOwnerPos.longitude}")

        LogUtils.e("PetTravelSceneTest: 宠物主位置更新成功")
    }

    /**
     * 更新宠物位置
     */
    private fun updatePetPosition() {
        // 在中心点周围移动
        val newLat = centerPosition.latitude + (Math.random() - 0.5) * 0.004
        val newLng = centerPosition.longitude + (Math.random() - 0.5) * 0.004
        val newPetPos = LatLng(newLat, newLng)

        // Same ±0.002 degree jitter as the owner, measured from the current center.
        mapHelper.updatePetPosition(aMap, newPetPos)

        // 计算距离并更新状态
        val distance = mapHelper.calculateDistance(centerPosition, newPetPos)
        // The comparison is strict, so a distance of exactly 200.0 still counts as inside the safe
        // circle.
        val isOutOfSafeArea = distance > testRadius

        val statusText = buildString {
            append("宠物位置已更新\n")
            append("新位置: ${newPetPos.latitude}, ${newPetPos.longitude}\n")
            // Formats the distance to two decimals using the default locale.
            append(String.format("与中心距离: %.2f 米", distance))
            if (isOutOfSafeArea) {
                append("\n\u26a0\ufe0f 宠物已超出安全圈")
                LogUtils.e("宠物已超出安全圈")
            }
        }

        updateStatusText(statusText)

        LogUtils.e("PetTravelSceneTest: 宠物位置更新成功，距离=${distance}")
    }

    /**
     * 清除场景
     */
    private fun clearScene() {
        // The status text updates regardless of what the helper had drawn.
        mapHelper.clearPetTravelScene()
        updateStatusText("宠物出行场景已清除")

        LogUtils.e("PetTravelSceneTest: 场景清除成功")
    }

    /**
     * 更新状态文字
     */
    private fun updateStatusText(text: String) {
        binding.tvStatus.text = text
    }

    /**
     * MapView needs each of these activity lifecycle calls forwarded so that it can resume, pause
     * and save its state.
     */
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
        // The scene is cleared and location stopped before the map view is destroyed, so no helper
        // work targets a destroyed map.
        mapHelper.clearPetTravelScene()
        mapHelper.stopLocation()
        binding.mapView.onDestroy()
    }
}
