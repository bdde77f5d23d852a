/*
 * Lets the user edit a device binding's home address and safety radius, and sends the result to
 * the presenter's changeBindInfo. initView fills the screen from intent extras, and the map
 * picker's result updates the coordinates and both address texts in onActivityResult. The radio
 * group sets the radius to 10, 20 or 30. Meanwhile, initLocation asks AMap for one location fix,
 * which locationListener stores as the current position. A picked point more than MAX_DISTANCE
 * metres from that fix is only applied after a confirmation popup. The lat and lng fields are what
 * the confirm button sends, as "lng,lat", and a successful save finishes the activity.
 */
package app.welvovik.ui.bluetooth

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.DeviceBindingBean
import app.welvovik.bean.DeviceInfoBean
import app.welvovik.bean.DeviceListBean
import app.welvovik.bean.UserBindingBean
import app.welvovik.databinding.ActivityAddressSettingBinding
import app.welvovik.popup.ExitBindingProcessPopup
import app.welvovik.popup.LocationPermissionRequestPopup
import app.welvovik.popup.SafetyRangeRulesPopup
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.presenter.DeviceListPresenterContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Route(path = "/bluetooth/address_setting/activity")
class AddressSettingActivity :
    BaseBindingActivity<ActivityAddressSettingBinding, DeviceListPresenterContract.Presenter>(),
    DeviceListPresenterContract.View {

    /**
     * Extras are read lazily on first access, and a missing int extra gives 0. bindingId is the id
     * passed to changeBindInfo.
     */
    private val bindingId: Int by lazy {
        intent.getIntExtra("binding_id", 0)
    }

    private val location: String? by lazy {
        intent.getStringExtra("location")
    }

    private val address: String? by lazy {
        intent.getStringExtra("address")
    }

    private val placemark: String? by lazy {
        intent.getStringExtra("placemark")
    }

    /**
     * Both default to 0 when absent, and a safetyRadius of 0 or less makes initView use 10
     * instead.
     */
    private val petProfileId: Int by lazy {
        intent.getIntExtra("pet_profile_id", 0)
    }

    private val safetyRadius: Int by lazy {
        intent.getIntExtra("safety_radius", 0)
    }

    /**
     * Passed when opening the map picker and checked in onActivityResult to recognise its result.
     */
    private val REQUEST_CODE_SELECT_ADDRESS = 1001
    /**
     * The coordinates sent on confirm. They are seeded from the location extra and replaced by a
     * picked point, and stay 0.0 if neither supplies them.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    /**
     * Sent as safety_radius. initView copies any positive extra, and the radio group sets 10, 20
     * or 30.
     */
    private var safetyRangeRadius: Int = 10


    // 当前位置
    private var currentLatitude: Double = 0.0
    /**
     * Last successful fix written by locationListener. While both stay 0.0, onActivityResult
     * treats the position as unknown and skips the distance check.
     */
    private var currentLongitude: Double = 0.0

    // 定位客户端
    private var mLocationClient: AMapLocationClient? = null

    /**
     * Threshold in metres, compared with the haversine distance from calculateDistance.
     */
    private val MAX_DISTANCE = 200  // 最大允许距离（米）

    override fun getTrackPageName(): String {
        return ""
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    override fun getDeviceInfoSuccess(result: DeviceBindingBean) {

    }

    override fun getDeviceInfoBeanSuccess(result: DeviceInfoBean) {
    }

    /**
     * The only presenter callback that acts. Every failure callback is empty, so a failed save
     * leaves the screen as it is.
     */
    override fun changeBindInfoSuccess(result: DeviceBindingBean) {
        finish()
    }

    override fun changeBindInfoFailed() {
    }

    override fun getDeviceInfoBeanFailed() {
    }

    override fun getUserBindingFailed() {
    }

    override fun getUserBindingSuccess(result: MutableList<DeviceListBean.DataBean>) {
    }

    override fun getAvailablePetsSuccess(result: MutableList<UserBindingBean.DataBean>) {
    }

    override fun getAvailablePetsFailed() {
    }

    override fun initData() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // The body is built from what the screen shows now, not from the extras: placemark from
        // tvSelectAddress, address from tvSelectYourHomeAddress, and location with longitude
        // first, the same order splitCoordinates reads. mPresenter!! throws if setPresenter has
        // not run.
        binding.tvConfirmAddress.setOnClickListener {
            val jsonBody = JSONObject().apply {
                put("pet_profile_id", petProfileId)
                put("placemark", binding.tvSelectAddress.text.toString())
                put("address", binding.tvSelectYourHomeAddress.text.toString())
                put("safety_radius", safetyRangeRadius)
                put("location", "$lng,$lat")
            }
            LogUtils.e("jsonBody:$jsonBody")
            mPresenter!!.changeBindInfo(bindingId, jsonBody.toString())
        }


        // When the saved permission flag is set, the map picker opens directly. Otherwise the
        // popup's callback records AMap privacy consent and navigates only when it receives true,
        // and a false answer does nothing.
        binding.layoutSelectAddress.setOnClickListener {

            //选择地址
            LogUtils.e("选择地址")
            //先判断是否有地理位置权限
            if (SharedPreferencesUtils.getLocationPermission()) {
                ARouter.getInstance()
                    .build("/bluetooth/map_select_address/activity")
                    .navigation(this, REQUEST_CODE_SELECT_ADDRESS)
            } else {
                val locationPermissionRequestPopup = XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(LocationPermissionRequestPopup(this@AddressSettingActivity) {
                        if (it) {
                            AMapLocationClient.updatePrivacyAgree(this, true);
                            AMapLocationClient.updatePrivacyShow(this, true, true);
                            ARouter.getInstance()
                                .build("/bluetooth/map_select_address/activity")
                                .navigation(this, REQUEST_CODE_SELECT_ADDRESS)
                        }
                    })
                locationPermissionRequestPopup.show()
            }
        }

        // A checked id other than the three buttons leaves the radius unchanged. Confirm is
        // enabled only while the home-address text is non-empty.
        binding.rgButton.setOnCheckedChangeListener { group, checkedId ->

            when (checkedId) {
                R.id.btn_10 -> {
                    safetyRangeRadius = 10
                }

                R.id.btn_20 -> {
                    safetyRangeRadius = 20

                }

                R.id.btn_30 -> {
                    safetyRangeRadius = 30
                }

            }
            binding.tvConfirmAddress.isEnabled =
                safetyRangeRadius > 0 && !TextUtils.isEmpty(binding.tvSelectYourHomeAddress.text.toString())
        }

        binding.tvCancelThisAddition.setOnClickListener {
            finish()
        }

        // 初始化定位
        initLocation()

    }


    /**
     * 计算两点之间的距离（米）
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Haversine formula on a sphere of radius r. Example: two points 0.001° of latitude apart
        // give dLat ≈ 1.745e-5 rad and c ≈ dLat, so the distance is about 111 m, under
        // MAX_DISTANCE.
        val r = 6371000.0 // 地球半径（米）
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)
        // c is the central angle in radians. The atan2 form stays accurate when a is very small.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return r * c
    }

    override fun initView() {
        // 创建Presenter实例
        DeviceListPresenterContractImpl(this, this, lifecycle())
        //不可点击
        binding.tvConfirmAddress.isEnabled = false

        // Only non-empty extras overwrite the texts, so otherwise the layout's own text remains.
        if (!TextUtils.isEmpty(address)) {
            binding.tvSelectYourHomeAddress.setText(address)
        }
        if (!TextUtils.isEmpty(placemark)) {
            binding.tvSelectAddress.setText(placemark)
        }
        // Called for its side effect on lng and lat; the returned pair is unused. For example,
        // "113.9,22.5" sets lng to 113.9 and lat to 22.5.
        if (!TextUtils.isEmpty(location)) {
            //将 location 字串按"," 分成经纬度
            splitCoordinates(location!!)
        }
        // Only 20 and 30 select their own button. Every other value, including the default 10,
        // checks btn10.
        safetyRangeRadius = if (safetyRadius > 0) {
            safetyRadius
        } else {
            10
        }
        when (safetyRadius) {
            20 -> {
                binding.btn20.isChecked = true
            }

            30 -> {
                binding.btn30.isChecked = true
            }

            else -> {
                binding.btn10.isChecked = true
            }
        }
        // Enables confirm at once when an address came in through the extras.
        binding.tvConfirmAddress.isEnabled =
            safetyRangeRadius > 0 && !TextUtils.isEmpty(binding.tvSelectYourHomeAddress.text.toString())
    }

    /**
     * 将 location 字串按"," 分成经纬度
     */
    private fun splitCoordinates(coordinateString: String): Pair<Double, Double> {
        // 按逗号分割字符串
        val parts = coordinateString.split(",")
        // 检查分割后是否有两个部分
        if (parts.size != 2) {
            // 如果格式不正确，返回默认值 (0.0, 0.0)
            return Pair(0.0, 0.0)
        }
        // 提取并转换为 Double 类型
        lng = parts[0].trim().toDouble() // 经度
        lat = parts[1].trim().toDouble()  // 纬度
        return Pair(lng, lat)
    }

    override fun initListen() {
        // The tip icon opens a popup with the safety range rules.
        binding.ivSelectAddressTip.setOnClickListener {
            val safetyRangeRulesPopup = XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(SafetyRangeRulesPopup(this))
            safetyRangeRulesPopup.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to an OK result from the map picker that carries data. Missing lat or lng
        // extras read as 0.0.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            val pickedLat = data.getDoubleExtra("lat", 0.0)
            val pickedLng = data.getDoubleExtra("lng", 0.0)
            val address = data.getStringExtra("address")
            val detailedAddress = data.getStringExtra("detailed_address")
            // Example: a fix at (22.5, 113.9) and a pick at (22.503, 113.9) are about 334 m apart,
            // over MAX_DISTANCE, so the popup is shown.
            val distance = calculateDistance(currentLatitude, currentLongitude, pickedLat, pickedLng)
            LogUtils.e("距离当前位置: ${distance.toInt()}米")
            // Beyond MAX_DISTANCE from a known fix, the picked point and both address fields are
            // applied only inside the popup's callback.
            if (distance > MAX_DISTANCE && (currentLatitude != 0.0 || currentLongitude != 0.0)) {
                // The callback repeats the else branch's updates. Until it runs, the earlier
                // coordinates and texts remain and confirm would send them.
                val removeDeviceIsExitPopup = XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(
                        ExitBindingProcessPopup(
                            this,
                            5,
                            getString(R.string.far_distance_content)
                        ) {
                            lat = pickedLat
                            lng = pickedLng
                            binding.tvSelectAddress.setText(address)
                            binding.tvSelectYourHomeAddress.setText(detailedAddress)
                            binding.tvConfirmAddress.isEnabled =
                                safetyRangeRadius > 0 && !TextUtils.isEmpty(binding.tvSelectYourHomeAddress.text.toString())
                        })
                removeDeviceIsExitPopup.show()
            } else {
                // Reached when the pick is within MAX_DISTANCE or no fix has arrived yet.
                lat = pickedLat
                lng = pickedLng
                binding.tvSelectAddress.setText(address)
                binding.tvSelectYourHomeAddress.setText(detailedAddress)
                binding.tvConfirmAddress.isEnabled =
                    safetyRangeRadius > 0 && !TextUtils.isEmpty(binding.tvSelectYourHomeAddress.text.toString())

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mLocationClient is null when setup in initLocation threw, hence the null-safe call.
        mLocationClient?.onDestroy()
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // DeviceListPresenterContract.Presenter.
        setMPresenter(presenter as DeviceListPresenterContract.Presenter)
    }

    /**
     * 初始化定位
     */
    private fun initLocation() {
        // Any exception during setup is only logged. The screen keeps working without a fix, the
        // current coordinates stay 0.0, and the distance check is skipped.
        try {
            // 创建定位客户端
            mLocationClient = AMapLocationClient(getApplicationContext())

            // 设置定位参数
            val option = AMapLocationClientOption().apply {
                // 设置定位模式为高精度模式
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // 设置是否只定位一次
                isOnceLocation = true
            }

            // 设置定位参数
            mLocationClient?.apply {
                setLocationOption(option)
                setLocationListener(locationListener)
                // Requests a single high-accuracy fix, which arrives in locationListener.
                startLocation()
            }
        } catch (e: Exception) {
            LogUtils.e("初始化定位失败: ${e.message}")
        }
    }

    // 定位监听器
    private val locationListener = AMapLocationListener { location ->
        location?.let {
            // On a failed fix the previous coordinates, initially 0.0, are kept.
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                currentLatitude = it.latitude
                currentLongitude = it.longitude
                LogUtils.e("当前位置 - 纬度: $currentLatitude, 经度: $currentLongitude")
            } else {
                LogUtils.e("定位失败: ${it.errorInfo}")
            }
        }
    }

}
