/*
 * Loads the risk alert record list and marks alert records as read in batches, reporting each
 * outcome to the view. Both requests run in coroutines on the main dispatcher, so every view
 * callback runs on the main thread. Each request shows loading first, and every path that ends
 * normally dismisses it before the success or failure callback. Only the list request is tied to
 * the activity lifecycle through the observable of activity events.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.BluetoothUrl
import app.welvovik.bean.AlertRecordListResponseBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import org.json.JSONArray
import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RiskLogContractImpl(
    view: RiskLogContract.View,
    private val mContext: Context,     
    private val mViewObservable: Observable<ActivityEvent>
) : RiskLogContract.Presenter {
    
    private val mView: RiskLogContract.View = view
    
    
    /**
     * Registers the presenter with the view during construction, so the view can call it as soon
     * as the presenter object exists.
     */
    init {
        view.setPresenter(this)
    }
    
    override fun start() {
    
    }
    
    override fun getAlertRecordList() {
        mView.showLoading()
        // The job is kept so the lifecycle subscription below can cancel it.
        val job = CoroutineScope(Dispatchers.Main).launch {
            val okHttpUtils = OkhttpUtils()
            
            val result = okHttpUtils.get(BluetoothUrl.alert_record_list)
            result.onFailure { error ->
                LogUtils.e("获取风险日志列表失败: ${error.message}")
                mView.dismissLoading()
                mView.getAlertRecordListFailed()
                // Ends the coroutine, so getOrThrow below only runs on a successful result.
                return@launch
            }
            val response = result.getOrThrow()
            LogUtils.e("获取风险日志列表返回值: $response")
            
            // 成功响应
            mView.dismissLoading()
            val alertRecordListResponseBean =
                GsonUtils.fromJson(response, AlertRecordListResponseBean::class.java)
            // A null bean means the body could not be parsed, and it is reported the same way as a
            // server-side failure.
            if (alertRecordListResponseBean != null) {
                if (alertRecordListResponseBean.success) {
                    val data = alertRecordListResponseBean.data
                    if (data != null) {
                        // A null items list becomes an empty list, so the view gets a success with
                        // no rows rather than a failure.
                        mView.getAlertRecordListSuccess(data.items ?: emptyList())
                    } else {
                        mView.getAlertRecordListFailed()
                    }
                } else {
                    LogUtils.e("获取风险日志失败: ${alertRecordListResponseBean.message}")
                    mView.getAlertRecordListFailed()
                }
            } else {
                LogUtils.e("解析风险日志数据失败")
                mView.getAlertRecordListFailed()
            }
        }
        // Cancels the request on the first DESTROY event; take(1) ends the subscription after that
        // one event.
        val disposable = mViewObservable.filter { it == ActivityEvent.DESTROY }.take(1)
            .subscribe { job.cancel() }
        // Disposes the subscription however the job ends, so the activity's event stream no longer
        // holds this presenter once the request is finished.
        job.invokeOnCompletion { disposable.dispose() }
    }
    
    override fun batchMarkRead(recordIds: List<Int>) {
        // An empty selection fails at once, without showing loading or sending a request.
        if (recordIds.isEmpty()) {
            LogUtils.e("批量标记已读：记录ID列表为空")
            mView.batchMarkReadFailed("请选择要标记的记录")
            return
        }
        
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            // 构建请求体
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            recordIds.forEach { id ->
                jsonArray.put(id)
            }
            // For ids [3, 7] the body is {"record_ids":[3,7]}.
            jsonObject.put("record_ids", jsonArray)
            
            LogUtils.e("批量标记已读传参: $jsonObject")
            
            val okHttpUtils = OkhttpUtils()
            okHttpUtils.postJson(BluetoothUrl.alert_record_batch_mark_read, jsonObject.toString(),
                { response ->
                    mView.dismissLoading()
                    LogUtils.e("批量标记已读失: $response")
                    val baseResponseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (baseResponseBean != null) {
                        if (baseResponseBean.success) {
                            // The reported count is the number of ids sent, not a value read from
                            // the response.
                            mView.batchMarkReadSuccess(recordIds.size)
                        } else {
                            mView.batchMarkReadFailed(baseResponseBean.message)
                        }
                    } else {
                        LogUtils.e("解析批量标记已读响应失败")
                        mView.batchMarkReadFailed("数据解析失败")
                    }
                },
                { error ->
                    LogUtils.e("点赞", "请求失败: $error")
                    mView.dismissLoading()
                    // Falls back to fixed text when the error has no message.
                    mView.batchMarkReadFailed(error.message ?: "网络请求失败")
                }
            )
        }
    }
}
