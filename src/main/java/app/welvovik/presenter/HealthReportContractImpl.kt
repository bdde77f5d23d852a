/*
 * Presenter for the health report screen that loads the months that have reports, loads the paged
 * report list, and marks the weekly report as read. Each request is launched in a coroutine on the
 * main dispatcher, so every view callback runs on the main thread. Paging state lives in
 * accumulatedItems: page 1 or a refresh resets it, and later pages append to it. The view always
 * gets the merged list, never just one page.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.BluetoothUrl
import app.welvovik.bean.AvailableMonthsBean
import app.welvovik.bean.PeriodicReportListBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.alibaba.android.arouter.utils.TextUtils
import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 健康报告 Presenter
 */
class HealthReportContractImpl(
    private val view: HealthReportContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : HealthReportContract.Presenter {

    init {
        // Registers this presenter with the view as soon as it is built, so the view can call it
        // right away.
        view.setPresenter(this)
    }

    // 用于缓存已累加的列表数据（内部使用）
    private val accumulatedItems = mutableListOf<PeriodicReportListBean.Item>()

    /**
     * Holds the most recent merged result handed to the view, including every item loaded so far.
     */
    private var lastDataSnapshot: PeriodicReportListBean.Data? = null

    override fun start() {
    }

    // --- 私有辅助逻辑 ---

    /**
     * 判断是否还有更多数据
     */
    private fun calculateHasMore(
        data: PeriodicReportListBean.Data,
        limit: Int,
        currentSize: Int
    ): Boolean {
        // With a known total, there is more while the loaded count is below it: total 25 with 20
        // loaded gives true. Without a total, a full page means there may be more: limit 10 with
        // 10 items gives true, and with 7 items gives false.
        return if (data.total > 0) {
            currentSize < data.total
        } else {
            (data.items ?: emptyList()).size >= limit
        }
    }

    /**
     * 加载可用月份列表
     */
    override fun availableMonths(petProfileId: Int, reportType: String) {
        // A fresh scope on the main dispatcher is created for each call, so the view callbacks
        // below can touch the UI directly.
        CoroutineScope(Dispatchers.Main).launch {

            val map = mutableMapOf<String, Any>()
            map["pet_profile_id"] = petProfileId
            map["report_type"] = reportType

            LogUtils.e("可用月份请求参数：$map")

            val result = OkhttpUtils().get(BluetoothUrl.available_months, map)
            result.fold(
                onSuccess = { res ->
                    LogUtils.e("可用月份响应：$res")
                    val bean = GsonUtils.fromJson(res, AvailableMonthsBean::class.java)
                    if (bean?.success == true && bean.data != null) {
                        view.onAvailableMonthsSuccess(bean.data)
                    } else {
                        // A parsed bean with no data is treated as a failure, and the server
                        // message is used when there is one.
                        view.onAvailableMonthsFailed(bean?.message ?: "获取可用月份失败")
                    }
                },
                onFailure = { e ->
                    LogUtils.e("可用月份异常：${e.message}")
                    view.onAvailableMonthsFailed(e.message)
                }
            )
        }
    }

    /**
     * 分页加载报告列表
     */
    override fun loadReports(
        petProfileId: Int,
        reportType: String,
        page: Int,
        limit: Int,
        month: String,
        isRefresh: Boolean
    ) {
        // This check runs before any loading indicator is shown, so the early return has nothing
        // to dismiss.
        if (petProfileId <= 0) {
            view.onReportListFailed(isRefresh, "宠物信息缺失")
            return
        }

        // 1. 只有首页且非下拉刷新时，才在 Presenter 中显示 Loading
        val shouldShowLoading = (page == 1 && !isRefresh)
        // The flag is computed once and captured by both callbacks, so dismissLoading runs only
        // when showLoading ran.
        if (shouldShowLoading) {
            view.showLoading()
        }

        CoroutineScope(Dispatchers.Main).launch {
            val map = mutableMapOf<String, Any>().apply {
                this["pet_profile_id"] = petProfileId
                this["report_type"] = reportType
                this["page"] = page
                this["limit"] = limit
                // The month filter is left out of the query when it is empty.
                if (!TextUtils.isEmpty(month)) this["month"] = month
            }

            LogUtils.e("健康报告列表请求参数：$map")

            val result = OkhttpUtils().get(BluetoothUrl.periodic_report_list, map)
            result.fold(
                onSuccess = { res ->
                    LogUtils.e("健康报告列表响应：$res")

                    // 2. 请求成功，回调 View 消失（如果之前开启了）
                    if (shouldShowLoading) {
                        view.dismissLoading()
                    }

                    val bean = GsonUtils.fromJson(res, PeriodicReportListBean::class.java)
                    if (bean?.success == true && bean.data != null) {
                        val fetched = bean.data

                        // 数据累加逻辑
                        if (isRefresh || page == 1) {
                            // Page 1 or a refresh starts a new list. Otherwise items are appended,
                            // so page 2 with 10 items after page 1's 10 gives 20.
                            accumulatedItems.clear()
                        }

                        // 确保 fetched.items 不为 null
                        val items = fetched.items ?: emptyList()
                        accumulatedItems.addAll(items)

                        // Keeps the server's other fields but replaces items with a copy of
                        // everything accumulated, so later clears do not change what the view
                        // holds.
                        val merged = fetched.copy(items = accumulatedItems.toList())
                        lastDataSnapshot = merged

                        // Passes the accumulated size, not the page size, so the total is compared
                        // against everything loaded.
                        val hasMore = calculateHasMore(fetched, limit, accumulatedItems.size)
                        view.onReportListSuccess(isRefresh, hasMore, merged)
                    } else {
                        val msg = bean?.message ?: "获取健康报告失败"
                        // Only a business failure shows a toast. A transport failure goes to the
                        // view alone.
                        Toaster.show(msg)
                        view.onReportListFailed(isRefresh, msg)
                    }
                },
                onFailure = { e ->
                    LogUtils.e("健康报告列表异常：${e.message}")

                    // 3. 请求异常，必须回调 View 消失
                    if (shouldShowLoading) {
                        view.dismissLoading()
                    }
                    view.onReportListFailed(isRefresh, e.message)
                }
            )
        }
    }
    //标记已读
    override fun markRead(petProfileId: Int) {
        val  jsonParam = JSONObject().apply {
            put("pet_profile_id", petProfileId)
            // The report type is always sent as weekly, whatever the screen is showing.
            put("report_type","weekly")
        }
        LogUtils.e("绑定传参:$jsonParam")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                BluetoothUrl.mark_read,
                jsonParam.toString(),
                onSuccess = { result ->
                    LogUtils.e("绑定信息:$result")
                    val basebean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
                    if (basebean != null){
                        // Any response that parses to a non-null BaseResponseBean counts as
                        // success, and its fields are not checked.
                        view.markReadSuccess()
                    }else{
                        view.markReadFailed()
                    }

                },
                onError = {
                    view.markReadFailed()
                }
            )
        }
    }
}
