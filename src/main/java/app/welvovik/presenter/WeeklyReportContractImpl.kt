/*
 * Loads the weekly periodic report for one pet profile and hands the result to the view. The
 * constructor registers this presenter with the view; `context` and `observable` are accepted but
 * not stored. `loadWeeklyReport` checks the id, shows loading, runs a GET on a main-dispatcher
 * coroutine, parses the JSON body and calls the view's success or failure callback. Loading is
 * dismissed on both network outcomes.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BluetoothUrl
import app.welvovik.bean.WeeklyReportDetailBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeeklyReportContractImpl(
    private val view: WeeklyReportContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : WeeklyReportContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun start() {}

    override fun loadWeeklyReport(petProfileId: Int) {
        // A zero or negative id fails here, before `showLoading`, so there is no loading indicator
        // to dismiss.
        if (petProfileId <= 0) {
            view.onWeeklyReportFailed("宠物信息缺失")
            return
        }

        view.showLoading()
        
        // The Main dispatcher means the view callbacks inside `fold` run on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val params = linkedMapOf<String, Any>()
            params["pet_profile_id"] = petProfileId
            params["report_type"] = "weekly"
            
            LogUtils.e("健康周报详情请求参数：$params")

            // `get` returns a `Result`: transport errors go to `onFailure`, while any response
            // body, even an error payload, goes to `onSuccess`.
            OkhttpUtils().get(BluetoothUrl.periodic_report_detail, params).fold(
                onSuccess = { result ->
                    LogUtils.e("健康周报详情响应：$result")
                    view.dismissLoading()
                    
                    val bean = GsonUtils.fromJson(result, WeeklyReportDetailBean::class.java)
                    if (bean?.success == true && bean.data != null) {
                        // The `!!` cannot throw, because the condition above has already checked
                        // that `data` is not null.
                        view.onWeeklyReportSuccess(bean.data!!)
                    } else {
                        // If parsing gave null, or `success` is false, the fallback text is used;
                        // the toast appears only in this branch, not on a network failure.
                        val message = bean?.message ?: "获取周报失败"
                        Toaster.show(message)
                        view.onWeeklyReportFailed(message)
                    }
                },
                onFailure = {
                    LogUtils.e("健康周报详情异常：${it.message}")
                    view.dismissLoading()
                    view.onWeeklyReportFailed(it.message)
                }
            )
        }
    }
}
