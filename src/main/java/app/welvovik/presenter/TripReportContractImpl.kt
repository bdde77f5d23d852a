/*
 * Handles the trip-record screen's three server actions: marking all unread records as read,
 * loading one page of records, and deleting a chosen set of records. Each action launches a
 * coroutine on the main dispatcher and calls OkhttpUtils. The JSON reply is parsed with GsonUtils,
 * and the result goes back to the view through its success or failure callback. The view gets this
 * presenter during construction. Only the delete action wraps its request in the view's loading
 * indicator.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.R
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.BluetoothUrl
import app.welvovik.bean.TripReportBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class TripReportContractImpl(view: TripReportContract.View, context: Context, observable: Observable<ActivityEvent>) : TripReportContract.Presenter {
    private val mContext: Context
    private val mView: TripReportContract.View
    private val mViewObservable: Observable<ActivityEvent>

    init {
        mContext = context
        mView = view
        mViewObservable = observable
        // Registers this presenter with the view inside the constructor, so the view can call it
        // as soon as construction returns.
        view.setPresenter(this)
    }

    override fun start() {
    }

    override fun markAllRead() {
        CoroutineScope(Dispatchers.Main).launch {
            // Sends an empty body. On a network error this logs and reports the failure to the
            // view.
            OkhttpUtils().putJson(BluetoothUrl.mark_all_read, "", { data ->
                // 处理服务器返回的文本数据
                LogUtils.e("一键标记用户所有未读出行记录为已读: $data")
                val response = GsonUtils.fromJson(data, BaseResponseBean::class.java)
                // Comparing with true means a failed parse (null response) or a false flag both
                // end in markAllReadFailed.
                if (response?.success == true) {
                    mView.markAllReadSuccess()
                } else {
                    mView.markAllReadFailed()
                }
            }, { exception ->
                // 处理错误
                LogUtils.e("一键标记用户所有未读出行记录为已读失败: $exception")
                mView.markAllReadFailed()
            })
        }
    }

    /**
     * On success the page number is passed back to the view with the data, so the view knows which
     * page the list belongs to.
     */
    override fun getTravelRecordList(page: Int, limit: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val url = BluetoothUrl.travel_record_list
            // Becomes the query parameters; for example, page 2 and limit 20 send both entries
            // with the GET request.
            val map = mutableMapOf<String, Int>()
            map["page"] = page
            map["limit"] = limit
            val result = OkhttpUtils().get(url, map)

            result.onSuccess { data ->
                LogUtils.e("获取出行记录：$data")

                val tripReportBean = GsonUtils.fromJson(data, TripReportBean::class.java)
                // A reply needs both a true success flag and non-null data to count as success,
                // and this check guards the !! on the next line.
                if (tripReportBean?.success == true && tripReportBean.data != null) {
                    mView.getTravelRecordListSuccess(tripReportBean.data!!,page)
                } else {
                    // If parsing failed, the toast is given a null message.
                    Toaster.show(tripReportBean?.message)
                    mView.getTravelRecordListFailed()
                }
            }.onFailure { exception ->
                LogUtils.e("获取出行记录报错：$exception")
                mView.getTravelRecordListFailed()
            }
        }
    }

    override fun batchDeleteTravelRecords(travelIds: List<Int>) {
        // The loading indicator is shown before the body is built, and both the success and error
        // callbacks dismiss it first.
        mView.showLoading()
        val jsonObject  = JSONObject()
        val jsonArray= JSONArray()
        // For ids [3, 7] this builds {"travel_ids":[3,7]}; an empty list still sends an empty
        // array.
        travelIds.forEach {
            jsonArray.put(it)
        }
        jsonObject.put("travel_ids",jsonArray)
        LogUtils.e("批量删除出行记录传参: $jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(BluetoothUrl.travel_record_batch_delete, jsonObject.toString(), { data ->
                LogUtils.e("批量删除出行记录成功: $data")
                mView.dismissLoading()
                val response = GsonUtils.fromJson(data, BaseResponseBean::class.java)
                if (response?.success == true) {
                    Toaster.show(mContext.getString(R.string.deleted_successfully))
                    mView.batchDeleteSuccess()
                } else {
                    Toaster.show(response?.message)
                    mView.batchDeleteFailed()
                }
            }, { exception ->
                // 处理错误
                LogUtils.e("批量删除出行记录失败: $exception")
                mView.dismissLoading()
                Toaster.show("删除失败: $exception")
                mView.batchDeleteFailed()
            })
        }
    }
}
