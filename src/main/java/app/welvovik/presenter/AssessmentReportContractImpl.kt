/*
 * Implements the assessment report presenter by sending HTTP requests through OkhttpUtils inside
 * coroutines launched on the main dispatcher. Each reply is parsed with Gson into a response bean,
 * and its success flag decides which view callback runs. Two methods use the same agreement
 * endpoint: one posts to it and the other reads from it with a GET. The third method fetches the
 * report by appending the id to a record URL. The constructor registers this presenter with the
 * view, so the view must exist before the presenter is built.
 */
package app.welvovik.presenter

import android.content.Context

import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.AgreementEventBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class AssessmentReportContractImpl(
    view: AssessmentReportContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : AssessmentReportContract.Presenter {

    private val mContext = context

    val mView = view

    private val mViewObservable = observable

    init {
        // Registering here lets the view call back into this presenter as soon as construction
        // finishes.
        view.setPresenter(this)
    }

    override fun start() {
    }

    override fun agreementEvent(reportId: Int) {
        val jsonBody = JSONObject()
        jsonBody.put("report_id", reportId)
        // For id 7 the body sent is {"report_id":7,"agreement_type":1}.
        jsonBody.put("agreement_type", 1)
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val url = Url.agreement_event
            // The first lambda receives the raw response text and the second runs when the request
            // fails; each path ends in exactly one view callback.
            okhttpUtils.postJson(url, jsonBody.toString(), { result ->
                LogUtils.e("协议事件:$result")
                val json = GsonUtils.fromJson(result, BaseResponseBean::class.java)
                json?.let { jsonData ->
                    if (jsonData.success) {
                        mView.agreementEventSuccess(result)
                    } else {
                        mView.agreementEventFailure()
                    }
                } ?: run {
                    LogUtils.e("协议事件失败")
                    mView.agreementEventFailure()
                }
            }, {
                mView.agreementEventFailure()
            })
        }
    }

    override fun getAgreementEvent(reportId: Int) {
        val map: MutableMap<String, String> = HashMap()
        // The id travels as a string query parameter, for example report_id=7.
        map["report_id"] = reportId.toString()
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val url = Url.agreement_event
            // Result handling runs inside this Main coroutine; only one of onSuccess or onFailure
            // runs, so exactly one view callback follows.
            val result = okhttpUtils.get(url, map)
            result.onSuccess {
                LogUtils.e("协议事件成功: $it")
                mView.dismissLoading()
                val json = GsonUtils.fromJson(it, AgreementEventBean::class.java)
                json?.let { jsonData ->
                    if (jsonData.success && !jsonData.data) {
                        mView.getAgreementEventSuccess()
                    } else {
                        mView.getAgreementEventFailure()
                    }
                } ?: run {
                    LogUtils.e("协议事件失败")
                    mView.getAgreementEventFailure()
                }
            }
            result.onFailure {
                LogUtils.e("协议事件失败: ${it.message}")
                mView.dismissLoading()
                mView.getAgreementEventFailure()
            }
        }
    }

    override fun getAssessmentReport(reportId: Int) {
        // The indicator is shown before the request starts, and both outcome branches dismiss it
        // before they report.
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            // The id is joined straight onto the path, so id 12 appends "12" to
            // Url.medical_record.
            val url = Url.medical_record + reportId
            val result = okhttpUtils.get(url)
            result.onSuccess {
                mView.dismissLoading()
                val json = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                json?.let { jsonData ->
                    if (jsonData.success) {
                        // The view receives the whole raw JSON string rather than the parsed bean,
                        // so it must read the report fields itself.
                        mView.getAssessmentReportSuccess(it)
                    } else {
                        LogUtils.e("获取评估报告详情失败: ${jsonData.message}")
                        mView.getAssessmentReportFailure()
                    }
                } ?: run {
                    LogUtils.e("解析评估报告详情数据失败")
                    mView.getAssessmentReportFailure()
                }
            }
            result.onFailure {
                LogUtils.e("获取评估报告详情失败: ${it.message}")
                mView.dismissLoading()
                mView.getAssessmentReportFailure()
            }
        }
    }
}
