/*
 * Turns view requests into HTTP calls against the endpoints in Url, and sends each outcome back to
 * the view, to a caller-supplied callback, or to a toast. Most methods build a query map or JSON
 * body, launch one OkhttpUtils request in the shared scope, and parse the reply into
 * BaseResponseBean only to read its success flag; the raw response string is what gets passed on.
 * Methods that show a loading or AI dialog before launching dismiss it in both the success and
 * failure branches. The scope is cancelled when the activity lifecycle emits DESTROY.
 * filteringData chains into check, so its answer depends on two sequential requests.
 */
package app.welvovik.presenter

import android.content.Context
import android.text.TextUtils
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.SensitiveWordsBean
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
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The lifecycle observable is the only link to the hosting activity; the presenter never holds the
 * activity itself, only a Context.
 */
class HealthManagementContractImpl(
    val mView: HealthManagementContract.View,
    private val mContext: Context,
    private val mViewObservable: Observable<ActivityEvent>
) : HealthManagementContract.Presenter {

    /**
     * SupervisorJob keeps one failed request from cancelling the other requests in flight;
     * Dispatchers.Main lets every branch call the view directly.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // The view is given this presenter at construction, so it can issue requests as soon as
        // the presenter exists.
        mView.setPresenter(this)
        // take(1) limits the cancel to the first DESTROY event; cancelling the scope stops the
        // coroutines of any request still pending.
        mViewObservable.filter { it == ActivityEvent.DESTROY }.take(1).subscribe { mScope.cancel() }
    }

    /**
     * Nothing is loaded up front; all work starts from the view calling one of the request methods
     * below.
     */
    override fun start() {

    }

    /**
     * 获取历史记录
     */
    override fun getHistory(sessionId: String) {
        // Each call launches in the presenter's scope, which is cancelled when the page is destroyed. The Result branches
        // resume on the Main dispatcher, so view calls run on the main thread.
        mScope.launch {
            val hashMap = mapOf("session_id" to sessionId)
            val result = OkhttpUtils().get(Url.save_record, hashMap)
            result.onSuccess { response ->
                val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
                // A reply whose success flag is false is dropped without telling the view.
                if (responseBean.success) {
                    mView.getHistory(response)
                }
            }.onFailure {
                // Transport failures are only logged; the view gets no callback.
                LogUtils.e("获取失败: ${it.message}")
            }
        }
    }



    /**
     * Same request as the overload above, but the raw response goes to callback; on failure or an
     * unsuccessful reply the callback is never invoked.
     */
    override fun getHistory(sessionId: String, callback: (String) -> Unit) {
        mScope.launch {
            val hashMap = mapOf("session_id" to sessionId)
            val result = OkhttpUtils().get(Url.save_record, hashMap)
            result.onSuccess { response ->
                val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
                if (responseBean.success) {
                    callback.invoke(response)
                }
            }
        }
    }

    /**
     * 获取智能体计划详情
     */
    override fun agentPlan(agentPlanId: Int) {
        // The dialog is shown synchronously, before the coroutine starts, and each Result branch
        // dismisses it.
        mView.showDialog()
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["agent_plan_id"] = agentPlanId

        mScope.launch {
            val result = OkhttpUtils().get(Url.agentPlan, hashMap)
            result.onSuccess { response ->
                LogUtils.e("智能计划详情:$response")
                mView.dismissDialog()
                // Parsing happens after dismissal, so the dialog closes even when the body reports
                // failure.
                val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
                if (responseBean.success) {
                    mView.agentPlanSuccess(response)
                } else {
                    mView.agentPlanFail()
                }
            }.onFailure {
                mView.dismissDialog()
            }
        }
    }

    /**
     * 智能体问答
     */
    override fun answer(agentPlanId: Int, content: String) {
        // The AI dialog is used for both streaming endpoints, answer and dailyPlan.
        mView.showAiDialog()
        val json = JSONObject()
        json.put("agent_plan_id", agentPlanId)
        json.put("content", content)

        mScope.launch {
            // Only the middle argument of the stream success lambda is used. The empty second
            // argument to answerSuccess marks a normal answer, where dailyPlan passes
            // "daily_plan".
            OkhttpUtils().postStream(
                Url.agent_answer,
                json.toString(),
                onSuccess = { _, response, _ ->
                    LogUtils.e("流式:$response")
                    mView.dismissAiDialog()
                    mView.answerSuccess(response, "")
                },
                onFailure = { e, _ ->
                    mView.dismissAiDialog()
                    mView.answerFailure(content)
                }
            )
        }
    }

    /**
     * 敏感词检测
     */
    override fun check(content: String, callback: (Boolean, String) -> Unit) {
        val json = JSONObject()
        json.put("key", "YOUR_CHECK_API_KEY")
        json.put("content", content)

        mScope.launch {
            OkhttpUtils().postJson(
                Url.check,
                json.toString(),
                onSuccess = { response ->
                    LogUtils.e("敏感词检测:$response")
                    val sensitiveWordsBean = GsonUtils.fromJson(response, SensitiveWordsBean::class.java)
                    if (sensitiveWordsBean?.code == "0") {
                        // Only a reply with code "0" can be flagged: for example, return_str
                        // "a**b" gives true, while "ab" gives false. Either way the caller
                        // receives its original content, not return_str.
                        if (sensitiveWordsBean.return_str.contains("*")) {
                            // 内容中的敏感词已被替换为 *
                            callback.invoke(true, content)
                        } else {
                            callback.invoke(false, content)
                        }
                    } else {
                        // A non-zero code, or a reply Gson could not parse (null bean), counts as
                        // not sensitive.
                        callback.invoke(false, content)
                    }
                },
                onFailure = { e ->
                    callback.invoke(false, content)
                }
            )
        }
    }

    /**
     * 更新每日计划（完成状态）
     */
    override fun daily(id: Int, content: String, status: Int, callback: () -> Unit) {
        mView.showDialog()
        val json = JSONObject()
        // The id argument is sent as related_session_id.
        json.put("related_session_id", id)
        json.put("content", content)
        json.put("status", status)
        LogUtils.e("更新每日计划:$json")

        mScope.launch {
            OkhttpUtils().putJson(
                Url.daily,
                json.toString(),
                onSuccess = { response ->
                    mView.dismissDialog()
                    LogUtils.e("更新每日计划plan:$response")
                    val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
                    if (responseBean.success) {
                        // callback runs only when success is true; otherwise the server message is
                        // toasted, and a transport failure only closes the dialog.
                        callback.invoke()
                    } else {
                        Toaster.show(responseBean.message)
                    }
                },
                onFailure = {
                    mView.dismissDialog()
                }
            )
        }
    }

    /**
     * 生成每日计划
     */
    override fun dailyPlan(agentPlanId: Int, day: Int) {
        // Mirrors answer but tags the result "daily_plan", so the view can tell a generated plan
        // from a chat answer.
        mView.showAiDialog()
        val json = JSONObject()
        json.put("agent_plan_id", agentPlanId)
        json.put("day", day)

        mScope.launch {
            OkhttpUtils().postStream(
                Url.daily_plan,
                json.toString(),
                onSuccess = { _, response, _ ->
                    LogUtils.e("生成每日计划plan:$response")
                    mView.dismissAiDialog()
                    mView.answerSuccess(response, "daily_plan")
                },
                onFailure = { e, _ ->
                    mView.answerFailure("")
                    mView.dismissAiDialog()
                }
            )
        }
    }

    /**
     * 反馈
     */
    override fun feedback(
        format: String,
        content: String,
        description: String,
        evaluation: Int,
        relatedSessionId: Int
    ) {
        val json = JSONObject()
        json.put("format_string", format)
        json.put("content_string", content)
        json.put("description", description)
        json.put("evaluation", evaluation)
        json.put("related_session_id", relatedSessionId)

        // Fire-and-forget: the view is never notified, and failures are ignored.
        mScope.launch {
            OkhttpUtils().postJson(
                Url.session_feedback,
                json.toString(),
                onSuccess = { response ->
                    LogUtils.e("反馈\n$response")
                    if (evaluation == 3) {
                        Toaster.show("感谢您的建议，我们将加紧改进")
                    }
                },
                onFailure = {}
            )
        }
    }

    /**
     * 敏感问题
     */
    override fun filteringData(content: String, callback: (Boolean) -> Unit) {
        val json = JSONObject()
        json.put("filtering_data", content)
        LogUtils.e("敏感词白名单传参:$content")

        mScope.launch {
            OkhttpUtils().postJson(
                Url.filtering_data,
                json.toString(),
                onSuccess = { response ->
                    LogUtils.e("敏感词白名单检测:$response")
                    val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (responseBean == null) {
                        callback.invoke(false)
                    } else if (responseBean.success) {
                        // The data field is turned into text by the template; a null data becomes
                        // the text "null", which is not empty and therefore goes on to check.
                        val result = "${responseBean.data}"
                        LogUtils.e("敏感词白名单检测 result:$result")
                        if (TextUtils.isEmpty(result)) {
                            callback.invoke(false)
                        } else {
                            // The nested check launches a second coroutine in the same scope and
                            // reports only its boolean, not the content.
                            check(result) { containsAsterisk, _ ->
                                callback.invoke(containsAsterisk)
                            }
                        }
                    } else {
                        callback.invoke(false)
                    }
                },
                onFailure = {
                    callback.invoke(false)
                }
            )
        }
    }

    /**
     * 获取智能体记录
     */
    override fun record(sessionId: String) {
        // Uses the same save_record endpoint as getHistory, but with a loading dialog and a toast
        // on an unsuccessful reply.
        mView.showDialog()
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["session_id"] = sessionId

        mScope.launch {
            val result = OkhttpUtils().get(Url.save_record, hashMap)
            result.onSuccess { response ->
                LogUtils.e("获取智能体记录:$response")
                mView.dismissDialog()
                val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
                if (responseBean.success) {
                    mView.recordSuccess(response)
                } else {
                    Toaster.show(responseBean.message)
                }
            }.onFailure {
                mView.dismissDialog()
            }
        }
    }



    /**
     * 刷新（agentPlan的变体）
     */
    override fun refreshAgentPlan(agentPlanId: Int) {
        // Same request as agentPlan, without the dialog; success goes to refreshAgentPlanSuccess,
        // and a transport failure is ignored.
        LogUtils.e("agentPlanId:$agentPlanId")
        val hashMap = LinkedHashMap<String, Any>().apply {
            put("agent_plan_id", agentPlanId)
        }

        mScope.launch {
            val result = OkhttpUtils().get(Url.agentPlan, hashMap)
            result.onSuccess { response ->
                val map = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
                if (map.success) {
                    mView.refreshAgentPlanSuccess(response)
                } else {
                    mView.agentPlanFail()
                }
            }
        }
    }

    /**
     * 获取智能体关联数据
     */
    override fun relation(agentPlanId: Int) {
        // The body is sent as JSON by POST, unlike agentPlan's GET with a query map.
        val data = JSONObject()
        data.put("agent_plan_id", agentPlanId)

        mScope.launch {
            // relationSuccess receives the raw response without a success-flag check; any failure
            // calls relationFail with an empty string.
            OkhttpUtils().postJson(
                Url.agent_relation,
                data.toString(),
                onSuccess = { response ->
                    mView.relationSuccess(response)
                },
                onFailure = { e ->
                    mView.relationFail("")
                }
            )
        }
    }
}
