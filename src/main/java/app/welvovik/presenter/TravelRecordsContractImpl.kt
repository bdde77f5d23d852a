/*
 * Fetches a trip's track points and its detail record over HTTP, parses the JSON replies and
 * reports each outcome to the view through paired success and failed callbacks. Each request runs
 * in its own coroutine on the main dispatcher. The parsed bean's success flag and data decide
 * which callback fires. Building the presenter registers it with the view, so the view holds it
 * before any call.
 */
package app.welvovik.presenter

import android.content.Context

import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import app.welvovik.base.BluetoothUrl
import app.welvovik.bean.TravelLocationsBean
import app.welvovik.bean.TravelRecordDetailBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TravelRecordsContractImpl(
    view: TravelRecordsContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : TravelRecordsContract.Presenter {

    internal val mView: TravelRecordsContract.View = view
    private val mViewObservable: Observable<ActivityEvent> = observable
    private val mContext: Context = context

    init {
        mView.setPresenter(this)
    }

    override fun start() {}

    /**
     * 获取出行轨迹
     */
    override fun getLocations(travelId: Int) {
        // Because the scope uses Dispatchers.Main, the toasts and view callbacks below all run on
        // the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val params = HashMap<String, Any>()
            params["travel_id"] = travelId
            LogUtils.e("获取出行轨迹传参: travel_id=$travelId")
            OkhttpUtils().get(BluetoothUrl.locations, params)
                .onSuccess { data ->
                    LogUtils.e("获取出行轨迹响应：$data")
                    val bean = GsonUtils.fromJson(data, TravelLocationsBean::class.java)
                    // A reply is usable only when success is true, data is present and items is
                    // non-empty. A null items list counts as empty, so both cases end in
                    // getLocationsFailed with no toast.
                    if (bean?.success == true && bean.data != null) {
                        val items = bean.data!!.items ?: emptyList()
                        if (items.isNotEmpty()) {
                            mView.getLocationsSuccess(items)
                        } else {
                            LogUtils.e("位置数据为空")
                            mView.getLocationsFailed()
                        }
                    } else {
                        LogUtils.e("获取出行轨迹失败: ${bean?.message}")
                        // Shows the server's message when one is present, otherwise a fixed
                        // fallback text.
                        Toaster.show(bean?.message ?: "获取轨迹失败")
                        mView.getLocationsFailed()
                    }
                }
                .onFailure { e ->
                    LogUtils.e("获取出行轨迹异常：${e.message}")
                    // On a failed request the toast shows only the fixed text, and the exception
                    // message goes only to the log.
                    Toaster.show("获取轨迹失败")
                    mView.getLocationsFailed()
                }
        }
    }

    /**
     * 获取出行记录详情
     */
    override fun getTravelRecordDetail(travelId: Int) {
        // Loading is shown before the request starts, and both the success and failure branches
        // dismiss it before they report.
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            val params = HashMap<String, Any>()
            params["travel_id"] = travelId
            LogUtils.e("获取出行记录详情传参: travel_id=$travelId")
            OkhttpUtils().get(BluetoothUrl.travel_record_detail, params)
                .onSuccess { data ->
                    LogUtils.e("获取出行记录详情：$data")
                    mView.dismissLoading()
                    val bean = GsonUtils.fromJson(data, TravelRecordDetailBean::class.java)
                    if (bean?.success == true && bean.data != null) {
                        mView.getTravelRecordDetailSuccess(bean.data!!)
                    } else {
                        // The toast passes the server message as it is, with no fallback text.
                        Toaster.show(bean?.message)
                        mView.getTravelRecordDetailFailed()
                    }
                }
                .onFailure { e ->
                    LogUtils.e("获取出行记录详情报错：$e")
                    mView.dismissLoading()
                    // The failure path logs the exception but shows no toast.
                    mView.getTravelRecordDetailFailed()
                }
        }
    }
}
