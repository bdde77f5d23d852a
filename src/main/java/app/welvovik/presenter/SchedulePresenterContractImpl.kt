/*
 * Links a schedule screen to a backend endpoint. Each method builds request parameters and
 * launches a coroutine on the main dispatcher. The response body is parsed into BaseResponseBean,
 * and the view is told of success or failure. Reads use get with a query map, creating uses
 * postJson and updating uses putJson, all against Url.schedule. Only the two write methods show a
 * loading dialog, and both of their callbacks dismiss it. On success the view gets the raw
 * response string, not the parsed bean, so it parses its own payload.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.TimeUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SchedulePresenterContractImpl(view: SchedulePresenterContract.View, context: Context) :
    SchedulePresenterContract.Presenter {

    /**
     * Left public, so other code holding the presenter can reach the view directly.
     */
    val mView: SchedulePresenterContract.View = view
    private val mContext = context

    /**
     * Registering here means the view holds its presenter as soon as construction ends, so no
     * separate bind call is needed.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * Left empty: construction alone prepares the presenter.
     */
    override fun start() {
    }

    /**
     * Sends only year and month. It asks the same endpoint as schedule, which adds a day, and
     * shows no loading dialog.
     */
    override fun getMonthSchedule(year: String, month: String) {
        val map = mutableMapOf<String, Any>()
        map["year"] = year
        map["month"] = month
        CoroutineScope(Dispatchers.Main).launch {
            val res = OkhttpUtils().get(Url.schedule, map)
            // The onSuccess and onFailure handlers are attached to the same result value.
            res.onSuccess {
                // A body that fails to parse counts as failure, the same as a parsed response
                // whose success flag is false.
                val resBean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (resBean != null) {
                    if (resBean.success) {
                        mView.getMonthScheduleSuccess(it!!)
                    } else {
                        mView.getMonthScheduleSuccessFail()
                    }
                } else {
                    mView.getMonthScheduleSuccessFail()
                }
            }
            res.onFailure {
                mView.getMonthScheduleSuccessFail()
            }
        }
    }

    /**
     * isDel is sent in the same body as the other fields as is_del, so one PUT call carries it
     * with them.
     */
    override fun renewSchedule(
        isDel: Int,
        scheduleId: Int,
        scheduleTitle: String,
        scheduleTime: String,
        scheduleContent: String
    ) {
        // The dialog opens before the request. Both callbacks close it, and they do so after
        // telling the view the outcome.
        mView.showDialogLoading()
        val json = JSONObject()
        json.put("is_del", isDel)
        json.put("schedule_id", scheduleId)
        json.put("schedule_content", scheduleContent)
        // The time string is reformatted by TimeUtils.toISO8601 before sending, so callers pass it
        // in the form that function accepts.
        json.put("schedule_time", TimeUtils.toISO8601(scheduleTime))
        json.put("schedule_title", scheduleTitle)
        CoroutineScope(Dispatchers.Main).launch {
            // Unlike get, putJson reports through success and fail lambdas instead of a returned
            // result.
            OkhttpUtils().putJson(Url.schedule, json.toString(), success = {
                val resBean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (resBean != null) {
                    if (resBean.success) {
                        mView.renewScheduleSuccess(it!!)
                    } else {
                        mView.renewScheduleFail()
                    }
                } else {
                    Toaster.show(resBean?.message)
                    mView.renewScheduleFail()
                }
                mView.dismissDialogLoading()
            }, fail = {
                mView.renewScheduleFail()
                mView.dismissDialogLoading()
            })
        }
    }

    override fun createSchedule(scheduleTitle: String, scheduleTime: String, scheduleContent: String) {
        mView.showDialogLoading()
        val json = JSONObject()
        json.put("schedule_content", scheduleContent)
        json.put("schedule_time", TimeUtils.toISO8601(scheduleTime))
        json.put("schedule_title", scheduleTitle)
        // Logs the whole request body at error level.
        LogUtils.e("创建事件:$json")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.schedule, json.toString(), success = {
                val resBean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (resBean != null) {
                    if (resBean.success) {
                        mView.createScheduleSuccess(it)
                    } else {
                        mView.createScheduleFail()
                    }
                } else {
                    Toaster.show(resBean?.message)
                    mView.createScheduleFail()
                }
                mView.dismissDialogLoading()
            }, fail = {
                mView.createScheduleFail()
                mView.dismissDialogLoading()
            })
        }
    }

    /**
     * The added day key narrows the same query to a single day.
     */
    override fun schedule(year: String, month: String, day: String) {
        val map = mutableMapOf<String, Any>()
        map["year"] = year
        map["month"] = month
        map["day"] = day
        CoroutineScope(Dispatchers.Main).launch {
            val res = OkhttpUtils().get(Url.schedule, map)
            res.onSuccess {
                val resBean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (resBean != null) {
                    if (resBean.success) {
                        mView.getScheduleSuccess(it)
                    } else {
                        mView.getScheduleFail()
                    }
                } else {
                    mView.getScheduleFail()
                }
            }
            res.onFailure {
                mView.getScheduleFail()
            }
        }
    }
}
