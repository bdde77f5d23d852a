/*
 * Turns the view's pet-travel requests into HTTP calls and reports each outcome back through the
 * view's callbacks. Each network method builds its parameters and starts a new coroutine on the
 * main dispatcher that calls OkhttpUtils. The response body is parsed with GsonUtils, and the
 * bean's success flag decides between the view's success and failure methods. The safety-radius
 * and end calls are bracketed by showLoading and dismissLoading. Across calls the only shared
 * state is the view reference.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.BluetoothUrl
import app.welvovik.bean.FavoriteLocationListResponseBean
import app.welvovik.bean.SafetyRadiusResponse
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class CutePetTravelContractImpl constructor(
    view: CutePetTravelContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : CutePetTravelContract.Presenter {

    private val mContext = context
    private val mViewObservable = observable
    /**
     * mContext and mViewObservable are declared above this, so they are already set when apply
     * passes this still-constructing presenter to setPresenter.
     */
    val mView: CutePetTravelContract.View = view
        .apply {
            setPresenter(this@CutePetTravelContractImpl)
        }

    override fun start() {

    }

    override fun startAlone(deviceMac: String, safetyRadius: Int) {
    }

    override fun getDeviceLocation(petProfileId: Int, deviceId: Int) {
        // 传参
        val param = mapOf(
            "pet_profile_id" to petProfileId,
            "device_id" to deviceId,
            "page" to 1,
            "limit" to 10,
        )
        // Paging is fixed: only the first page of at most 10 records is requested.
        LogUtils.e("获取设备位置记录列表传参:$param")
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            okhttpUtils.get(BluetoothUrl.device_location, param)
                .onSuccess { body ->
                    val favoriteLocationListResponseBean =
                        GsonUtils.fromJson(body, BaseResponseBean::class.java)
                    if (favoriteLocationListResponseBean?.success == true) {
                        mView.getDeviceLocationSuccess(body)
                    } else {
                        favoriteLocationListResponseBean?.let { Toaster.show(it.message) }
                        mView.getDeviceLocationFailed()
                    }
                }
                .onFailure { error ->
                    LogUtils.e("获取设备位置记录列表: ${error.message}")
                    mView.getDeviceLocationFailed()
                }
        }
    }

    override fun modifySafetyRadius(travelId: Int, safetyRadius: Double) {
        // The spinner shown here is dismissed in both the success and error callbacks.
        mView.showLoading()
        val jsonObject = JSONObject()
        jsonObject.put("safety_radius", safetyRadius)
        LogUtils.e("修改出行安全范围传参:$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            // The travel id is appended directly to the base URL, so travelId 42 targets
            // modify_safety_radius followed by "42".
            OkhttpUtils().putJson(
                BluetoothUrl.modify_safety_radius + travelId,
                jsonObject.toString(),
                { body ->
                    LogUtils.e("修改出行安全范围:$body")
                    // Loading is dismissed before parsing, so the spinner is already closed if the
                    // non-null assertion on the parse result throws.
                    mView.dismissLoading()
                    val modifySafetyRadiusResponse: SafetyRadiusResponse =
                        GsonUtils.fromJson(body, SafetyRadiusResponse::class.java)!!
                    if (modifySafetyRadiusResponse.success) {
                        // If data or its safety_radius is missing, the view receives 0.0 instead
                        // of the server value.
                        mView.modifySafetyRadiusSuccess(modifySafetyRadiusResponse.data?.safety_radius?:0.0)
                    } else {
                        Toaster.show(modifySafetyRadiusResponse.message)
                        mView.modifySafetyRadiusFailed()
                    }
                }, { error ->
                    mView.dismissLoading()
                    LogUtils.e("修改出行安全范围失败: $error")
                    mView.modifySafetyRadiusFailed()
                })
        }
    }

    override fun end(travelId: Int) {
        mView.showLoading()
        val jsonObject = JSONObject()
        // The travel id is sent twice: as the URL suffix and as travel_id in the JSON body.
        jsonObject.put("travel_id", travelId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(
                BluetoothUrl.end + travelId,
                jsonObject.toString(),
                { body ->
                    LogUtils.e("结束出行:$body")
                    mView.dismissLoading()
                    val baseResponseBean: BaseResponseBean =
                        GsonUtils.fromJson(body, BaseResponseBean::class.java)!!
                    // Only the error callback calls endFailed. A response whose success flag is
                    // false shows the server message and nothing else.
                    if (baseResponseBean.success) {
                        mView.endSuccess()
                    } else {
                        Toaster.show(baseResponseBean.message)
                    }
                }, { error ->
                    LogUtils.e("结束出行:$error")
                    mView.endFailed()
                    mView.dismissLoading()
                })
        }
    }

    @Throws(JSONException::class)
    override fun deviceLocation(
        deviceId: Int,
        deviceMac: String,
        travelId: Int,
        placemark: String,
        address: String,
        location: String
    ) {
        // 传参
        val param = JSONObject()
        param.put("device_id", deviceId)
        param.put("location", location)
        param.put("travel_id", travelId)
        param.put("device_mac", deviceMac)
        param.put("placemark", placemark)
        param.put("address", address)
        CoroutineScope(Dispatchers.Main).launch {
            // The POST uses the same device_location URL that getDeviceLocation reads with GET.
            // Both outcomes are only logged and the view is never notified.
            OkhttpUtils().postJson(BluetoothUrl.device_location,
                param.toString(),
                { body ->
                    LogUtils.e("创建设备位置记录成功:$body")
                }, { error ->
                    LogUtils.e("创建设备位置记录失败: $error")
                })
        }

    }

    override fun getNearby(location: String, radius: Int, fromType: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Unlike the other methods, the parameters are built inside the coroutine. The result
            // is the same because they depend only on the arguments.
            val param: Map<String, Any> = mapOf(
                "location" to location,
                "radius" to radius,
                "from_type" to fromType,
            )
            LogUtils.e("获取附近的喜爱地点传参:$param")
            val okhttpUtils = OkhttpUtils()

            okhttpUtils.get(BluetoothUrl.nearby, param)
                .onSuccess { body ->

                    LogUtils.e("获取附近的喜爱地点返回值:$body")

                    // Three different cases all end in getNearbyFailed: a null parse, a false
                    // success flag, or a missing data list. An empty list still counts as success
                    // and reaches getNearbySuccess with size 0.
                    val response =
                        GsonUtils.fromJson(body, FavoriteLocationListResponseBean::class.java)

                    // 先检查原始响应中的success字段
                    response?.let { resp ->
                        if (resp.success) {
                            // 成功时才尝试获取data
                            resp.data?.let { data ->
                                LogUtils.e("获取到 ${data.size} 个喜爱地")
                                mView.getNearbySuccess(data)
                            } ?: mView.getNearbyFailed()
                        } else {
                            // API返回success=false，记录message
                            LogUtils.e("获取喜爱地失败: ${resp.message}")
                            mView.getNearbyFailed()
                        }
                    } ?: run {
                        LogUtils.e("解析喜爱地数据失败")
                        mView.getNearbyFailed()
                    }
                }
                .onFailure { error ->
                    LogUtils.e("获取附近的喜爱地点返回值失败: ${error.message}")
                    // A transport error also ends in getNearbyFailed, so the view cannot tell
                    // network errors from server or parse failures.
                    mView.getNearbyFailed()
                }
        }
    }
}
