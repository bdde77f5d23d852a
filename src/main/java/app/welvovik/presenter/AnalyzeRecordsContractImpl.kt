/*
 * Drives the analyze-records screen. Each public method builds a request, runs it in mScope on the
 * main thread, parses the JSON reply into a bean with GsonUtils, and passes the result or an error
 * message to mView. getMedicalRecord awaits a Result from a GET and wraps the call in showLoading
 * and dismissLoading. The other three methods use postJson callbacks, which return early once
 * mScope is no longer active. The init block ties mScope to the activity lifecycle and registers
 * this presenter with the view.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.Url
import app.welvovik.bean.HealthReportsBean
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.base.BaseResponseBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * @备注: 分析记录相关
 *
 **/
class AnalyzeRecordsContractImpl(
    view: AnalyzeRecordsContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) :
    AnalyzeRecordsContract.Presenter {

    val mView: AnalyzeRecordsContract.View = view
    private val mViewObservable: Observable<ActivityEvent> = observable
    private val mContext: Context = context
    // Cancelled at DESTROY. postJson replies are not cancelled with it, so their callbacks check it.
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        view.setPresenter(this)
        // Only the DESTROY event gets past the filter. After mScope is cancelled, later launch
        // calls on it do not run their bodies, and callbacks that arrive late are dropped by their
        // isActive checks.
        mViewObservable.filter { it == ActivityEvent.DESTROY }.subscribe { mScope.cancel() }
    }

    override fun start() {
    }

    override fun getMedicalRecord(reportId: Int) {
        LogUtils.e("获取医疗记录，reportId: $reportId")
        mView.showLoading()

        // 创建协程作用域
        mScope.launch {
            // The id is appended to the URL as text, so reportId 42 requests Url.medical_record
            // followed by "42". Both branches of fold dismiss the loading indicator before doing
            // anything else.
            val result = OkhttpUtils().get(Url.medical_record + reportId)

            result.fold(
                onSuccess = { response ->
                    mView.dismissLoading()
                    LogUtils.e("医疗记录响应：$response")

                    val record = GsonUtils.fromJson(response, MedicalRecordBean::class.java)
                    if (record != null && record.isSuccess && record.data != null) {
                        // This branch is taken only when the reply parsed, isSuccess is true and
                        // data is non-null.
                        val stage = record.data!!.stage
                        val petProfileId = record.data!!.pet_profile_id
                        mView.onGetMedicalRecordSuccess(stage!!, petProfileId)
                    } else {
                        // The toast shows the server's message, or the fallback text when the
                        // reply could not be parsed. A network failure in onFailure below shows no
                        // toast.
                        val errorMsg = record?.message ?: "获取医疗记录失败"
                        Toaster.show(errorMsg)
                        mView.onGetMedicalRecordFailure()
                    }
                },
                onFailure = { exception ->
                    mView.dismissLoading()
                    LogUtils.e("获取医疗记录失败：${exception.message}")
                    mView.onGetMedicalRecordFailure()
                }
            )
        }
    }

    override fun getRecordList(
        page: Int,
        limit: Int,
        moduleTypes: List<Int>?,
        petProfileIds: List<Int>?
    ) {
        // limit and page go into the body unchanged, and is_app is set to 1 on every request.
        val jsonObject = JSONObject()
        jsonObject.put("limit", limit)
        jsonObject.put("page", page)
        jsonObject.put("is_app", 1)

        // 模块类型列表
        if (moduleTypes != null && moduleTypes.isNotEmpty()) {
            val moduleTypesArray = JSONArray()
            moduleTypes.forEach { moduleTypesArray.put(it) }
            jsonObject.putOpt("module_type", moduleTypesArray)
        } else {
            // 不传或为空数组时，默认
            val moduleTypesArray = JSONArray().apply {
                put(1)
                put(5)
                put(9)
                put(11)
                put(18)
                put(19)
                put(20)
            }
            jsonObject.putOpt("module_type", moduleTypesArray)
        }

        // 填写就传，不填不传
        if (petProfileIds != null && petProfileIds.isNotEmpty()) {
            val petProfileIdsArray = JSONArray()
            petProfileIds.forEach { petProfileIdsArray.put(it) }
            jsonObject.putOpt("pet_profile_id", petProfileIdsArray)
        }
        // Logs true when the default module type array was used.
        LogUtils.e("moduleTypes：${moduleTypes == null || moduleTypes.isEmpty()}")
        LogUtils.e("分析记录请求参数：$jsonObject")

        // 创建协程作用域
        mScope.launch {
            OkhttpUtils().postJson(
                Url.record_list,
                jsonObject.toString(),
                onSuccess = { response ->
                    if (!mScope.isActive) return@postJson
                    LogUtils.e("分析记录响应$response")
                    val healthReports = GsonUtils.fromJson(response, HealthReportsBean::class.java)
                    if (healthReports != null && healthReports.success && healthReports.data != null) {
                        // hasMore assumes that a full page means more rows may follow. With limit
                        // 20, a reply of 20 items gives true and a reply of 7 gives false.
                        val isFirstPage = page == 1
                        val hasMore = healthReports.data!!.size >= limit
                        mView.onRecordListSuccess(isFirstPage, hasMore, healthReports.data!!)
                    } else {
                        val errorMsg = healthReports?.message ?: "获取记录列表失败"
                        // Passing page == 1 lets the view tell a failed first load from a failed
                        // load-more.
                        mView.onRecordListFailure(page == 1, errorMsg)
                    }
                },
                onError = { exception ->
                    if (!mScope.isActive) return@postJson
                    LogUtils.e("分析记录请求失败：$exception")
                    val errorMsg = exception.message ?: "网络请求失败"
                    mView.onRecordListFailure(page == 1, errorMsg)
                }
            )
        }
    }

    /**
     * The body carries only session_id.
     */
    override fun regenerateCatDogReport(sessionId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("session_id", sessionId)

        LogUtils.e("重新生成猫狗报告，sessionId: $sessionId")
        // 创建协程作用域
        mScope.launch {
            OkhttpUtils().postJson(
                Url.report_cat_dog,
                jsonObject.toString(),
                onSuccess = { response ->
                    if (!mScope.isActive) return@postJson
                    LogUtils.e("重新生成猫狗报告响应：$response")
                    val baseResponse = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (baseResponse != null && baseResponse.success) {
                        mView.onRegenerateReportSuccess()
                    } else {
                        val errorMsg = baseResponse?.message ?: "重新生成报告失败"
                        mView.onRegenerateReportFailure(errorMsg)
                    }
                },
                onError = { exception ->
                    if (!mScope.isActive) return@postJson
                    LogUtils.e("重新生成猫狗报告失败：$exception")
                    val errorMsg = exception.message ?: "网络请求失败"
                    mView.onRegenerateReportFailure(errorMsg)
                }
            )
        }
    }

    /**
     * All five arguments go into the body as given, with no null or empty checks.
     */
    override fun regenerateImageReport(
        reportUrl: String,
        imgUrl: String,
        petProfileId: Int,
        sessionId: String,
        subModuleType: Int
    ) {
        val jsonObject = JSONObject()

        jsonObject.put("img_url", imgUrl)
        jsonObject.put("report_url", reportUrl)
        jsonObject.put("pet_profile_id", petProfileId)
        jsonObject.put("session_id", sessionId)
        jsonObject.put("sub_module_type", subModuleType)

        LogUtils.e("重新生成图片识别报告参数：$jsonObject")
        // 创建协程作用域
        mScope.launch {
            OkhttpUtils().postJson(
                Url.aipic_report,
                jsonObject.toString(),
                onSuccess = { response ->
                    if (!mScope.isActive) return@postJson
                    LogUtils.e("重新生成图片识别报告响应：$response")
                    val baseResponse = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (baseResponse != null && baseResponse.success) {
                        // This uses the same success and failure callbacks as
                        // regenerateCatDogReport, so the view cannot tell from the callback which
                        // regeneration finished.
                        mView.onRegenerateReportSuccess()
                    } else {
                        val errorMsg = baseResponse?.message ?: "重新生成报告失败"
                        mView.onRegenerateReportFailure(errorMsg)
                    }
                },
                onError = { exception ->
                    if (!mScope.isActive) return@postJson
                    LogUtils.e("重新生成图片识别报告失败：$exception")
                    val errorMsg = exception.message ?: "网络请求失败"
                    mView.onRegenerateReportFailure(errorMsg)
                }
            )
        }
    }
}
