/*
 * Presenter for a device list screen that sends HTTP requests for user bindings, a single device,
 * a single binding, the pets available for binding, and updates to binding info. Each request
 * method starts its own coroutine on the main dispatcher, reads the response as a JSON string,
 * parses it with GsonUtils and reports the outcome through callbacks on mView. The shared state is
 * mView, mContext and mViewObservable, all set once in init, which also registers this presenter
 * with the view while the object is still being built.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BluetoothUrl
import app.welvovik.base.Url
import app.welvovik.bean.DeviceBindingBean
import app.welvovik.bean.DeviceInfoBean
import app.welvovik.bean.DeviceListBean
import app.welvovik.bean.UserBindingBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceListPresenterContractImpl(
    view: DeviceListPresenterContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : DeviceListPresenterContract.Presenter {
    /**
     * Callback target for every request result; it is assigned in init and never replaced.
     */
    internal val mView: DeviceListPresenterContract.View
    private val mContext: Context
    private val mViewObservable: Observable<ActivityEvent>

    override fun start() {
    }

    override fun getUserBinding() {
        // The scope is created per call and not kept, so the request is not tied to the screen's
        // lifecycle and its callbacks run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(BluetoothUrl.user_binding)
            // A Result with no exception counts as success; any exception takes the else branch
            // and reports failure.
            if (result.exceptionOrNull() == null) {

                // The successful value is used as the raw response body text.
                val s = result.getOrNull() as String

                LogUtils.e("返回值:" + s)
                val deviceListBean: DeviceListBean? = GsonUtils.fromJson(s, DeviceListBean::class.java)
                if (deviceListBean != null){
                    // A body that parses but has success set to false is reported as a failure,
                    // the same as an unparseable body.
                    if (deviceListBean.success) {
                        val listData = deviceListBean.data
                        // A null data field becomes an empty mutable list, so the view always
                        // receives a list it can change.
                        this@DeviceListPresenterContractImpl.mView.getUserBindingSuccess(
                            (listData ?: emptyList()).toMutableList()
                        )
                    } else {
                        this@DeviceListPresenterContractImpl.mView.getUserBindingFailed()
                    }
                }else{
                    mView.getUserBindingFailed()
                }

            } else {
                LogUtils.e("用户绑定列表请求失败:" + result.exceptionOrNull()?.message)
                mView.getUserBindingFailed()
            }
        }
    }

    override fun getDeviceInfo(deviceId: Int) {
        LogUtils.e("deviceId:${deviceId}")
        // The device id is sent as the device_id request parameter, for example deviceId 7 gives
        // device_id=7.
        val params: MutableMap<String, Any> = HashMap()
        params["device_id"] = deviceId

        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.device_info,params)
            // Any parsed DeviceInfoBean is passed on without checking a success flag; only a null
            // parse result or a request exception is treated as failure.
            if (result.exceptionOrNull() == null) {

                val s = result.getOrNull() as String
                val deviceInfoBean: DeviceInfoBean? = GsonUtils.fromJson(s, DeviceInfoBean::class.java)
                if (deviceInfoBean != null) {
                    this@DeviceListPresenterContractImpl.mView.getDeviceInfoBeanSuccess(deviceInfoBean)
                } else {
                    this@DeviceListPresenterContractImpl.mView.getDeviceInfoBeanFailed()
                }
            }else{
                LogUtils.e("获取单个绑定信息失败:" + result.exceptionOrNull()?.message)
                this@DeviceListPresenterContractImpl.mView.getDeviceInfoBeanFailed()
            }
        }
    }
    override fun getDeviceBindingInfo(bindingId: Int) {
        // The binding id is sent as the binding_id request parameter.
        val params: MutableMap<String, Any> = HashMap()
        params["binding_id"] = bindingId

        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.device_binding,params)
            if (result.exceptionOrNull() == null) {

                val s = result.getOrNull() as String

                LogUtils.e("获取单个绑定信息:" + s)
                val devicelistBean: DeviceBindingBean? = GsonUtils.fromJson(s, DeviceBindingBean::class.java)
                if (devicelistBean != null) {
                    this@DeviceListPresenterContractImpl.mView.getDeviceInfoSuccess(devicelistBean)
                } else {
                    this@DeviceListPresenterContractImpl.mView.getAvailablePetsFailed()
                }
            }else{
                LogUtils.e("获取单个绑定信息失败:" + result.exceptionOrNull()?.message)
            }
        }
    }

    override fun deviceBindings() {

    }

    override fun getAvailablePets() {

        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.available_pets)
            if (result.exceptionOrNull() == null) {

                val s = result.getOrNull() as String

                LogUtils.e("可绑定宠物列表:" + s)
                val usebindingBean: UserBindingBean? = GsonUtils.fromJson(s, UserBindingBean::class.java)
                if (usebindingBean != null) {
                    // The view gets usebindingBean.data only when the body parses and isSuccess is
                    // true.
                    if (usebindingBean.isSuccess) {
                        this@DeviceListPresenterContractImpl.mView.getAvailablePetsSuccess(usebindingBean.data)
                    } else {
                        this@DeviceListPresenterContractImpl.mView.getAvailablePetsFailed()
                    }
                } else {
                    this@DeviceListPresenterContractImpl.mView.getAvailablePetsFailed()
                }
            }else{
                LogUtils.e("可绑定宠物列表请求失败:" + result.exceptionOrNull())
                this@DeviceListPresenterContractImpl.mView.getAvailablePetsFailed()
            }
        }
    }

    override fun changeBindInfo(bindingId: Int, parameter: String) {
        // Loading is shown before the request, and each of the two callbacks below dismisses it.
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            // The binding id is appended straight onto the base path, so 42 gives
            // change_device_info followed by 42, and parameter is sent as the JSON request body.
            OkhttpUtils().putJson(Url.change_device_info + bindingId,parameter,
                {
                    LogUtils.e("更换绑定信息:" + it)
                    // Loading is dismissed before parsing, so it closes whether or not the body
                    // parses or reports success.
                    this@DeviceListPresenterContractImpl.mView.dismissLoading()
                    val devicelistBean: DeviceBindingBean? = GsonUtils.fromJson(it, DeviceBindingBean::class.java)
                    if (devicelistBean != null){
                        if (devicelistBean.success) {
                            this@DeviceListPresenterContractImpl.mView.changeBindInfoSuccess(devicelistBean)
                        } else {
                            mView.changeBindInfoFailed()
                        }
                    }else{
                        mView.changeBindInfoFailed()
                    }
                },{
                    // The second lambda handles a request failure and reports it to the view.
                    mView.changeBindInfoFailed()
                    mView.dismissLoading()
                })
        }
    }

    init {
        mView = view
        mContext = context
        mViewObservable = observable
        // The view gets a reference to this presenter during construction, after all three fields
        // are assigned.
        mView.setPresenter(this)
    }
}
