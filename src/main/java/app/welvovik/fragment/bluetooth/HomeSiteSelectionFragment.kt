/*
 * Lets the user choose a home address and a safety radius while adding a device, then saves them
 * to the server and sends them to the device over Bluetooth. A one-shot location fix fills the
 * current coordinates, and a map picker started with startActivityForResult returns the chosen
 * point, which is checked against that fix. Every choice is written to a DeviceConfigViewModel
 * shared with the hosting AddDeviceActivity. Confirming sends a PUT to the server, and only after
 * a parsed response does it open the success screen and send the location command. Cancelling
 * marks the binding deleted, then sends a device reset command that clears the saved device.
 */
package app.welvovik.fragment.bluetooth

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.ViewModelProvider

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.DeviceBindingBean
import app.welvovik.databinding.FragmentHomeSiteSelectionBinding
import app.welvovik.popup.ExitBindingProcessPopup
import app.welvovik.popup.LocationPermissionRequestPopup
import app.welvovik.popup.SafetyRangeRulesPopup
import app.welvovik.ui.bluetooth.AddDeviceActivity
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.viewmodel.DeviceConfigViewModel

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The base class is assumed to call initView, which obtains the shared view model, before any
 * click handler here can use it.
 */
class HomeSiteSelectionFragment :
    BaseBindingFragment<FragmentHomeSiteSelectionBinding, BasePresenter>() {
    private lateinit var viewModel: DeviceConfigViewModel
    /**
     * Within this class it is only ever set to 10, 20 or 30, so the radius > 0 checks below always
     * pass.
     */
    var safetyRangeRadius = 10

    /**
     * Must match the check in onActivityResult, or the picker's result is ignored.
     */
    private val REQUEST_CODE_SELECT_ADDRESS = 1001
    private val bluetoothDeviceManager by lazy { BluetoothDeviceManager.getInstance() }
    private var mLocationClient: AMapLocationClient? = null
    /**
     * These defaults stay in use whenever the one-shot fix fails or has not arrived yet, both for
     * the distance check and as the fallback home point in confirmAddress.
     */
    var currentLatitude = 22.705631265673425
    var currentLongitude = 114.23531982810606
    /**
     * Stays null until a picker result is accepted; while it is null, confirmAddress falls back to
     * the current fix.
     */
    private var selectedLatitude: Double? = null
    private var selectedLongitude: Double? = null
    /**
     * In metres, compared directly with the result of calculateDistance.
     */
    private val MAX_DISTANCE = 200 // 最大验证范围200米

    /**
     * Updates the fields only on LOCATION_SUCCESS; on failure, the earlier values are kept.
     */
    private val locationListener = AMapLocationListener { location ->
        location?.let {
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                currentLatitude = it.latitude
                currentLongitude = it.longitude
                LogUtils.e("当前位置 - 纬度: $currentLatitude, 经度: $currentLongitude")
            } else {
                LogUtils.e("定位失败: ${it.errorInfo}")
            }
        }
    }

    /**
     * Haversine great-circle distance in metres on a sphere of radius r. Example: a 0.001°
     * difference in latitude gives dLat ≈ 1.745e-5 rad, so c ≈ 1.745e-5 and the distance ≈ 111 m;
     * at 0.002° it is ≈ 222 m, which exceeds MAX_DISTANCE.
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = 6371000.0 // 地球半径(米)
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)

        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2).pow(2)
        // atan2 of sqrt(a) and sqrt(1 − a) gives the central angle, staying accurate even when a
        // is close to 0 or 1.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return r * c
    }

    override fun initData() {
        binding.tvConfirmAddress.isEnabled = true
        binding.tvConfirmAddress.setOnClickListener {
            //发送经纬度
            confirmAddress()
        }
        binding.layoutSelectAddress.setOnClickListener {
            LogUtils.e("选择地址")
            // Only a stored permission flag is checked here; the runtime permission state is not
            // examined.
            if (SharedPreferencesUtils.getLocationPermission()) {
                val postcard =
                    ARouter.getInstance().build("/bluetooth/map_select_address/activity")
                // Resolves the route to its destination class and extras, so a plain Intent can be
                // started for a result that comes back to this fragment's onActivityResult.
                LogisticsCenter.completion(postcard)
                val startActivityIntent =
                    Intent(activity, postcard.destination)
                startActivityIntent.putExtras(postcard.extras)
                startActivityForResult(startActivityIntent, REQUEST_CODE_SELECT_ADDRESS)
            } else {
                XPopup
                    .Builder(requireContext())
                    .navigationBarColor(
                        requireContext().getColor(R.color.white)
                    )
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(LocationPermissionRequestPopup(requireContext(), { isAgree ->
                        if (isAgree) {
                            // The AMap privacy flags are set before the map screen opens, since
                            // that screen may use the location SDK.
                            AMapLocationClient.updatePrivacyAgree(requireContext(), true)
                            AMapLocationClient.updatePrivacyShow(requireContext(), true, true)
                            // 同意隐私协议时的处理
                            val postcard =
                                ARouter.getInstance().build("/bluetooth/map_select_address/activity")
                            LogisticsCenter.completion(postcard)
                            val startActivityIntent =
                                Intent(activity, postcard.destination)
                            startActivityIntent.putExtras(postcard.extras)
                            startActivityForResult(startActivityIntent, REQUEST_CODE_SELECT_ADDRESS)
                        }
                    }))
                    .show()
            }
        }
        // A checked id outside the three buttons leaves the radius unchanged, but the enable state
        // and the view model are still refreshed.
        binding.rgButton.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.btn_10 -> safetyRangeRadius = 10
                R.id.btn_20 -> safetyRangeRadius = 20
                R.id.btn_30 -> safetyRangeRadius = 30
            }
            // Confirm is enabled only once a detailed address is shown, which happens only after a
            // picker result has been applied.
            binding.tvConfirmAddress.isEnabled =
                safetyRangeRadius > 0 && !TextUtils.isEmpty(
                    binding.tvSelectYourHomeAddress.text.toString()
                )
            if (safetyRangeRadius > 0) {
                viewModel.updateSafetyRangeRadius(safetyRangeRadius)
            }
        }
        // After the popup confirms, the binding is marked deleted on the server with is_del = 1;
        // changeBindInfo then resets the device.
        binding.tvCancelThisAddition.setOnClickListener {
            XPopup
                .Builder(requireContext())
                .navigationBarColor(
                    requireContext().getColor(R.color.white)
                )
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(
                    ExitBindingProcessPopup(
                        requireContext(),
                        type = 3,
                        content = "",
                        callback = {
                            //删除设备
                            val jsonObject = JSONObject()
                            jsonObject.put("is_del", 1)
                            changeBindInfo(viewModel.getId(), jsonObject.toString())

                        }
                    )
                )
                .show()
        }
    }

    /**
     * The tip icon only shows the rules popup and changes no state.
     */
    override fun initListen() {
        binding.ivSelectAddressTip.setOnClickListener {
            XPopup
                .Builder(requireContext())
                .navigationBarColor(
                    requireContext().getColor(R.color.white)
                )
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(
                    SafetyRangeRulesPopup(
                        requireContext()
                    )
                )
                .show()
        }
    }

    private fun confirmAddress() {
        // This passes the coordinates picked on the map, or the current fix if none was picked,
        // together with the displayed text and the radius. It runs before the submit parameters are read.
        val homeLatitude = selectedLatitude ?: currentLatitude
        val homeLongitude = selectedLongitude ?: currentLongitude
        viewModel.updateLocationInfo(
            homeLatitude,
            homeLongitude,
            binding.tvSelectAddress.text.toString(),
            binding.tvSelectYourHomeAddress.text.toString(),
            safetyRangeRadius
        )
        showDialog()
        // The submit parameters are read after updateLocationInfo, so they include the values just
        // written.
        val params = viewModel.getSubmitParams()
        val id = viewModel.getId()
        LogUtils.e("params:$params")
        // Both response callbacks dismiss the dialog opened by showDialog. A response that parses
        // to null, or a failure, leaves the user on this screen.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(
                Url.change_device_info + id,
                params.toString(),
                func = { response ->
                    LogUtils.e("绑定宠物:$response")
                    dismissDialog()
                    val bean = GsonUtils.fromJson(response, DeviceBindingBean::class.java)
                    if (bean != null) {
                        // The success screen opens before the Bluetooth send, so it appears even
                        // if the device is not connected.
                        ARouter.getInstance().build("/bluetooth/add_device_success/activity")
                            .withInt("binding_id", id).navigation()
                        // Longitude comes before latitude, then the radius, all joined by &&; for
                        // example, 120.5, 30.25 and 20 give SWL_cmd_location:120.5&&30.25&&20.
                        sendData("SWL_cmd_location:${homeLongitude}&&${homeLatitude}&&${safetyRangeRadius}")
                    }
                },
                func2 = {
                    LogUtils.e("绑定宠物失败:$it")
                    dismissDialog()
                }
            )
        }
    }

    override fun initView() {
        // Scoping the view model to AddDeviceActivity lets the other fragments of that activity
        // share the same binding state.
        viewModel = ViewModelProvider(activity as AddDeviceActivity)[DeviceConfigViewModel::class.java]
        binding.tvConfirmAddress.isEnabled = false

        // 初始化定位
        initLocation()
    }

    private fun initLocation() {
        try {
            mLocationClient = AMapLocationClient(MainApplication.context)
            val mLocationOption = AMapLocationClientOption()

            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // A single fix is requested, so the listener normally runs once per initLocation call.
            mLocationOption.isOnceLocation = true

            mLocationClient?.setLocationOption(mLocationOption)
            mLocationClient?.setLocationListener(locationListener)
            mLocationClient?.startLocation()
        } catch (e: Exception) {
            LogUtils.e("初始化定位失败: ${e.message}")
        }
    }

    private fun isDeviceConnected() = bluetoothDeviceManager.isDeviceConnectedGlobally()

    /**
     * The location client is released here, before super, so no listener callback reaches a
     * fragment whose views are gone.
     */
    override fun onDestroyView() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroyView()
    }

    /**
     * 发送数据到设备
     */
    fun sendData(data: String) {
        // When there is no connection, the method only shows a toast; no retry is made and the
        // activity stays open.
        if (!isDeviceConnected()) {
            Toaster.show(getString(R.string.bluetooth_not_connected_to_collar))
            return
        }
        // On success the activity always finishes, for the location command as well as for the
        // reset command.
        bluetoothDeviceManager.sendData(data, {
            LogUtils.e("全局发送数据成功")
            // Only the reset command clears the saved device; a location command leaves it in
            // place.
            if (data == "SWL_cmd_init_device") {
                bluetoothDeviceManager.clearSavedDeviceGlobally()
            }
            LogUtils.e("设备删除后已清除全局设备信息")
            requireActivity().finish()
        }, { errorMsg ->
            LogUtils.e("全局发送数据失败: $errorMsg")
            Toaster.show("数据发送失败: $errorMsg")
        })
    }

    /**
     * The bindingId is appended to the change_device_info URL, and parameter is sent as the raw
     * JSON body.
     */
    fun changeBindInfo(bindingId: Int, parameter: String) {
        showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(
                Url.change_device_info + bindingId,
                parameter,
                func = { response ->
                    LogUtils.e("更换绑定信息:$response")
                    dismissDialog()
                    val bean = GsonUtils.fromJson(response, DeviceBindingBean::class.java)
                    if (bean != null) {
                        // The reset is sent only after the server accepts the change, and any
                        // failure path dismisses the dialog without contacting the device.
                        sendData("SWL_cmd_init_device")
                    }
                },
                func2 = {
                    dismissDialog()
                }
            )
        }
    }

    //通过活动回调来监听结果,回调数据
    /**
     * 通过活动回调来监听结果,回调数据
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a different request code leaves all fields unchanged.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            data?.let {
                // A missing extra defaults to 0.0, which the distance check then measures against
                // the current fix.
                val latitude = it.getDoubleExtra("lat", 0.0)
                val longitude = it.getDoubleExtra("lng", 0.0)
                val address = it.getStringExtra("address")
                val detailedAddress = it.getStringExtra("detailed_address")

                // 计算与当前位置的距离
                val distance = calculateDistance(
                    currentLatitude,
                    currentLongitude,
                    latitude,
                    longitude
                )

                // A point more than 200 m from the current fix is not applied until the user
                // confirms the warning popup; if it is dismissed, the earlier selection remains.
                if (distance > MAX_DISTANCE) {
                    // 超出范围
                    XPopup
                        .Builder(requireContext())
                        .navigationBarColor(
                            requireContext().getColor(R.color.white)
                        )
                        .isLightStatusBar(true)
                        .hasShadowBg(true)
                        .asCustom(
                            ExitBindingProcessPopup(
                                requireContext(),
                                type = 5,
                                content = getString(R.string.far_distance_content),
                                callback = {
                                    binding.tvSelectAddress.text = address
                                    binding.tvSelectYourHomeAddress.text = detailedAddress
                                    binding.tvConfirmAddress.isEnabled =
                                        safetyRangeRadius > 0 && !TextUtils.isEmpty(
                                            binding.tvSelectYourHomeAddress.text.toString()
                                        )
                                    selectedLatitude = latitude
                                    selectedLongitude = longitude
                                    viewModel.updateLocationInfo(
                                        latitude,
                                        longitude,
                                        binding.tvSelectAddress.text.toString(),
                                        binding.tvSelectYourHomeAddress.text.toString(),
                                        safetyRangeRadius
                                    )
                                }
                            )
                        )
                        .show()
                } else {
                    // 在范围内
                    binding.tvSelectAddress.text = address
                    binding.tvSelectYourHomeAddress.text = detailedAddress
                    binding.tvConfirmAddress.isEnabled =
                        safetyRangeRadius > 0 && !TextUtils.isEmpty(
                            binding.tvSelectYourHomeAddress.text.toString()
                        )
                    // The chosen coordinates are stored so that confirmAddress uses them instead
                    // of the current fix.
                    selectedLatitude = latitude
                    selectedLongitude = longitude
                    viewModel.updateLocationInfo(
                        latitude,
                        longitude,
                        binding.tvSelectAddress.text.toString(),
                        binding.tvSelectYourHomeAddress.text.toString(),
                        safetyRangeRadius
                    )
                }
            }
        }
    }
}
