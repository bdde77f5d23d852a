/*
 * Sends health-evaluation requests for a view and turns each server reply into a call on that view
 * or a toast. sessionStart posts the module type and pet profile id and returns a session id and
 * medical record id. questions sends a session id, answer posts caller-built JSON, and report
 * sends a medical record id. Each request runs in its own main-dispatcher coroutine through
 * OkhttpUtils, and GsonUtils parses each reply mainly to read its success flag. Only sessionStart
 * shows and dismisses the loading indicator.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.SessionBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class StartEvaluationContractImpl(view: StartEvaluationContract.View, context: Context, observable: Observable<ActivityEvent>) : StartEvaluationContract.Presenter{
    internal val mView: StartEvaluationContract.View
    private val mContext: Context
    private val mViewObservable: Observable<ActivityEvent>

    init {
        this.mView = view
        this.mContext = context
        this.mViewObservable = observable
        // The fields are assigned before the view receives this presenter, so mView is already set
        // if the view calls back straight away.
        mView.setPresenter(this)
    }

    override fun start() {

    }

    /**
     * 启动健康评估会话
     * @param moduleType 模块类型
     * @param petProfileId 宠物档案ID
     */
    override fun sessionStart(moduleType: Int, petProfileId: Int) {
        mView.showLoading()
        val json = JSONObject()
        json.put("module_type", moduleType)
        json.put("pet_profile_id", petProfileId)

        // A new CoroutineScope on the main dispatcher is created for each request, and nothing in
        // this class keeps or cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.session_start,
                json.toString(),
                onSuccess = { jsonString ->
                    LogUtils.e("启动健康评估会话响应: $jsonString")
                    val sessionBean = GsonUtils.fromJson(
                        jsonString,
                        SessionBean::class.java
                    )
                    if (sessionBean != null) {
                        // Loading is dismissed before the success check, so it closes on success
                        // and on server failure; in the 4101 branch it therefore closes with no
                        // view callback.
                        mView.dismiss()
                        if (sessionBean.success) {
                            // Missing data still counts as success: a reply with success true and
                            // no data calls sessionStartSuccess("", 0).
                            val sessionId = sessionBean.data?.session_id ?: ""
                            val medicalRecordId = sessionBean.data?.medical_record_id ?: 0
                            mView.sessionStartSuccess(sessionId, medicalRecordId)
                        } else {
                            LogUtils.e("启动健康评估会话失败: ${sessionBean.message}")
                            // For error_code 4101, a fixed toast text replaces the server message
                            // and sessionStartFailure is not called; any other code forwards the
                            // message.
                            if (sessionBean.error_code == 4101) {
                                // 自定义Toast提示语，不使用后台返回的具体内容
                                Toaster.show("您本月的健康检测使用次数已达上限(3次)，请下个月再试")
                            } else {
                                mView.sessionStartFailure(sessionBean.message)
                            }
                        }
                    } else {
                        // A null parse result is handled like a network error: loading is closed
                        // and the no-argument failure callback is used.
                        mView.dismiss()
                        mView.sessionStartFailure()
                    }
                },
                onError = { e ->
                    LogUtils.e("启动健康评估会话网络错误: $e")
                    mView.dismiss()
                    mView.sessionStartFailure()
                }
            )
        }
    }

    /**
     * 回答问题
     */
    override fun answer(parameters: String) {
        // Unlike sessionStart, no loading indicator is shown, and parameters is posted unchanged,
        // so the caller supplies the full JSON body.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.mbti_submit,
                parameters,
                onSuccess = { jsonString ->
                    LogUtils.e("批量提交答案返回：$jsonString")
                    val commonResponse = GsonUtils.fromJson(
                        jsonString,
                        BaseResponseBean::class.java
                    )
                    if (commonResponse?.success == true) {
                        // Only an explicit success true counts; a null bean, success false or a
                        // network error all lead to answerFailure.
                        mView.answerSuccess()
                    } else {
                        mView.answerFailure()
                    }
                },
                onError = { e ->
                    mView.answerFailure()
                }
            )
        }
    }

    /**
     * 问题
     */
    override fun questions(sessionId: String, petProfileId: Int) {
        val query = mapOf(
            "session_id" to sessionId
        )
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("url: ${Url.questions}")
            OkhttpUtils().get(
                url = Url.mbti_questions,
                query = query
            ).onSuccess { jsonString ->
                LogUtils.e("从每个类别（饮食、活动、环境、生活方式）中随机获取5个问题: $jsonString")
                // The reply is parsed only to read success; on success the view receives the whole
                // unparsed jsonString, not the bean.
                val responseBean = GsonUtils.fromJson(
                    jsonString,
                    BaseResponseBean::class.java
                )
                if (responseBean!= null) {
                    if (responseBean.success) {
                        mView.questionsSuccess(jsonString)
                    } else {
                        mView.questionsFailure()
                    }
                } else {
                    mView.questionsFailure()
                }
            }
                .onFailure { exception ->
                    LogUtils.e("voiceData失败: ${exception.message}")
                    mView.questionsFailure()
                }
        }
    }

    /**
     * 报告
     */
    override fun report(medicalRecordId: Int) {
        val query = mapOf(
            "medical_record_id" to medicalRecordId
        )
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(
                url = Url.mbti_result,
                query = query
            ).onSuccess { jsonString ->
                LogUtils.e("报告返回：$jsonString")
                val responseBean = GsonUtils.fromJson(
                    jsonString,
                    BaseResponseBean::class.java
                )
                // Success passes the raw report JSON on, while a null bean, success false or a
                // failed request all call reportFailure.
                if (responseBean?.success == true) {
                    mView.reportSuccess(jsonString)
                } else {
                    mView.reportFailure()
                }
            }
                .onFailure { _ ->
                    mView.reportFailure()
                }
        }
    }
}
