/*
 * Drives a rehabilitation schedule screen by turning view requests into HTTP calls through
 * OkhttpUtils and reporting the results back to the contract view. Every method except
 * agentSessionAnswer launches on a new main-dispatcher scope, sends a query map or a JSON body,
 * parses the reply with GsonUtils into a response bean, and routes it to a success or fail method
 * on mView based on the bean's success flag. A reply that does not parse follows the fail path.
 * Where a method shows a loading dialog, it dismisses that dialog in both its success and its
 * error branches. agentSessionAnswer streams chunks straight to the view, and filtering_data feeds
 * its result into check.
 */
package app.welvovik.presenter

import android.content.Context
import android.text.TextUtils
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.SessionBean
import app.welvovik.base.Url
import app.welvovik.bean.AgentBean
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * 康复日程
 * @property mContext Context
 * @property mViewObservable Observable<ActivityEvent>
 * @property mView RehabilitationScheduleContract.View
 */
class RehabilitationScheduleContractImpl(
    view: RehabilitationScheduleContract.View,
    private val mContext: Context,
    private val mViewObservable: Observable<ActivityEvent>
) : RehabilitationScheduleContract.Presenter {
    private val mView: RehabilitationScheduleContract.View

    /**
     * Hands this presenter to the view during construction, so the view can call back into it
     * before any request runs.
     */
    init {
        mView = view
        view.setPresenter(this)
    }

    override fun start() {
    }

    override fun record(sessionId: String) {
        mView.showDialog()
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["session_id"] = sessionId
        // On transport failure the dialog is only dismissed. A reply that does not parse, or whose
        // success flag is not true, also closes the dialog with no further view callback.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.save_record, map).onSuccess {
                mView.dismissDialog()
                val homeCommonInfoBean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                // Comparing to true also covers a null bean from a body that did not parse.
                // recordSuccess receives the raw JSON string, not the bean.
                if (homeCommonInfoBean?.success == true) {
                    mView.recordSuccess(it)
                }
            }.onFailure {
                mView.dismissDialog()
            }
        }
    }

    /**
     * The posted body is an empty JSON object. userInput and isThinking are not sent; they are
     * only passed to agentSessionSuccess along with the raw reply.
     */
    override fun agentSession(userInput: String, isThinking: Int) {
        mView.showAiDialog()
        val jsonObject = JSONObject()
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.agentSession, jsonObject.toString(), {
                mView.dismissAiDialog()
                val agentBean = GsonUtils.fromJson(it, AgentBean::class.java)
                if (agentBean != null) {
                    if (agentBean.success) {
                        mView.agentSessionSuccess(it, userInput, isThinking)
                    } else {
                        mView.agentSessionFail(it)
                    }
                } else {
                    mView.agentSessionFail(it)
                }
            }, {
                mView.dismissAiDialog()
                // A transport error reports an empty string, so the view gets "" instead of a
                // server body.
                mView.agentSessionFail("")
            })
        }
    }

    override fun agentSessionAnswer(
        agentId: Int,
        agentSessionId: String,
        content: String,
        petProfileId: Int,
        isThinking: Int
    ) {
        mView.showAiDialog()
        val jsonObject = JSONObject()
        jsonObject.put("agent_id", agentId)
        jsonObject.put("agent_session_id", agentSessionId)
        jsonObject.put("content", content)
        jsonObject.put("pet_profile_id", petProfileId)
        jsonObject.put("is_thinking", isThinking)
        LogUtils.e("用户提问:$jsonObject")
        // The receive lambda runs once per chunk, so the dialog dismiss repeats for every chunk. A
        // chunk that passes mightBeJsonObject is treated as an error reply, and the view gets the
        // user's original content back instead of the chunk. Any other chunk goes to the view as
        // model text.
        OkhttpUtils().postStream(Url.agent_session_answer, jsonObject.toString(), receive = { url, chat, completeJson ->
            // 1. 处理文本块（chat 表示当前收到的文本片段）
            //此时是流式返回正式响应
            mView.dismissAiDialog()
            //此时返回结果可能是报错的json，也可能是正常大模型响应，则判别一下
            if (mightBeJsonObject(chat)) {
                mView.agentSessionAnswerFail(content, isThinking)
            } else {
                mView.agentSessionAnswerSuccess(chat, isThinking)
            }
        }, error = { url, errorMessage ->
            LogUtils.e("url:$url error:$errorMessage")//如果请求失败 可以获取到url
            mView.dismissAiDialog()
            mView.agentSessionAnswerFail(content, isThinking)
        })
    }

    /**
     * A rough test for a flat JSON object: the string must be wrapped in braces, and every
     * comma-separated piece must split into exactly two parts on ':'. Example:
     * {"code":1,"msg":"x"} yields "code":1 and "msg":"x", each splits in two, so the result is
     * true. {} leaves an empty inner string whose single piece has no colon, so the result is
     * false.
     */
    fun mightBeJsonObject(jsonString: String): Boolean {
        // 1. 基础格式校验（必须以｛开头,以｝其结尾）
        if (!jsonString.startsWith("{") || !jsonString.endsWith("}")) {
            return false
        }

        // 2. 提取内部内容（去掉首尾大括号）
        val content = jsonString.substring(1, jsonString.length - 1)

        // 3. 分割键值对（处理嵌套和包含｛的情况需更复杂逻辑，这里仅为简化示例）
        val pairs = content.split(",")

        // 4. 校验每个键值对，格式为 "key":“value“
        for (pair in pairs) {
            // Any extra colon inside a value, such as {"t":"1:2"}, produces three parts. Nested
            // objects or arrays containing commas produce mismatched pieces. Both cases return
            // false.
            val keyValue = pair.split(":")
            if (keyValue.size != 2) {
                return false
            }
        }

        return true

    }

    /**
     * Loads the agent by id. A non-success reply and an unparsable reply both go to agentFail with
     * the raw body. A transport failure only dismisses the dialog.
     */
    override fun agent(agentId: Int) {
        mView.showAiDialog()
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["agent_id"] = agentId
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.agent, map).onSuccess {
                mView.dismissAiDialog()
                val agentBean = GsonUtils.fromJson(it, AgentBean::class.java)
                if (agentBean != null) {
                    if (agentBean.success) {
                        mView.agentSuccess(it)
                    } else {
                        mView.agentFail(it)
                    }
                } else {
                    mView.agentFail(it)
                }
            }.onFailure {
                mView.dismissAiDialog()
            }
        }
    }

    /**
     * Dismisses the AI dialog without having shown it, which closes any dialog left open by an
     * earlier call. Its failure replies go to agentFail, the same callback agent() uses.
     */
    override fun preQuestion(agentId: Int, petProfileId: Int) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["pet_profile_id"] = petProfileId
        map["agent_id"] = agentId
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.pre_question, map).onSuccess {
                LogUtils.e("获取预设问题:$it")
                mView.dismissAiDialog()
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.preQuestionSuccess(it)
                    } else {
                        mView.agentFail(it)
                    }
                } else {
                    mView.agentFail(it)
                }
            }.onFailure {
                mView.dismissAiDialog()
            }
        }

    }

    /**
     * Shows no dialog. A transport error reports an empty string to agentSessionRelationFail,
     * while a server reply passes its raw body.
     */
    override fun agentSessionRelation(agentId: Int, agentSessionId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("agent_id", agentId)
        jsonObject.put("agent_session_id", agentSessionId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.agent_session_relation, jsonObject.toString(), { response ->
                val bean = GsonUtils.fromJson(response, AgentBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.agentSessionRelationSuccess(response)
                    } else {
                        mView.agentSessionRelationFail(response)
                    }
                } else {
                    mView.agentSessionRelationFail(response)
                }
            }, { error ->
                LogUtils.e("请求失败: $error")
                mView.agentSessionRelationFail("")
            })
        }
    }

    /**
     * Uses the same endpoint and parameter as record, but returns the body to the caller's
     * callback instead of the view. The callback fires only on a successful reply. On failure or a
     * false success flag it is never called, so callers should not wait on it.
     */
    override fun getHistoryData(sessionId: String, callback: (String) -> Unit) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["session_id"] = sessionId
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.save_record, map).onSuccess {
                LogUtils.e("获取历史记录:$it")
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (bean?.success == true) {
                    callback(it)
                }
            }
        }
    }

    /**
     * The callback's boolean is true only when the service returns code "0" and its return_str
     * contains '*'. The string passed to the callback is always the original content, never
     * return_str. Any other code, a parse failure or a transport error reports false.
     */
    override fun check(content: String, callback: (Boolean, String) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put("key", "YOUR_CHECK_API_KEY")
        jsonObject.put("content", content)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.check, jsonObject.toString(), {
                LogUtils.e("敏感词检测:$it")
                val beans = GsonUtils.fromJson(it, SensitiveWordsBean::class.java)
                if (beans != null && beans.code == "0") {
                    //替换为文明用语
                    val returnStr = beans.return_str
                    if (returnStr.contains("*")) {
                        //是违规词
                        callback(true, content)
                    } else {
                        callback(false, content)
                    }
                } else {
                    callback(false, content)
                }
            }, {
                callback(false, content)
            })
        }
    }

    /**
     * Posts the content to the whitelist endpoint. On success, the text of data is screened again
     * through check, and only check's boolean reaches the caller. Because data is turned into text
     * with toString, a null data becomes the non-empty text "null", which still goes through
     * check. Only an empty result skips check and reports false.
     */
    @Throws(JSONException::class)
    override fun filtering_data(content: String, callback: (Boolean) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put("filtering_data", content)
        LogUtils.e("敏感词白名单传参:${content}")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.filtering_data, jsonObject.toString(), {
                LogUtils.e("敏感词白名单检测:$it")
                val beans = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (beans != null) {
                    if (beans.success) {
                        val result = beans.data.toString()
                        LogUtils.e("敏感词白名单检测 result:${result}")
                        if (TextUtils.isEmpty(result)) {
                            callback(false)
                        } else {
                            //再经过敏感词检测
                            check(result) { isCheck, content ->
                                callback(isCheck)
                            }
                        }
                    } else {
                        callback(false)
                    }
                } else {
                    callback(false)
                }
            }, {
                callback(false)
            })
        }
    }

    /**
     * The request is not awaited by the caller. Only an evaluation of exactly 3 shows a thank-you
     * toast. Other values, and any error, leave the UI unchanged and only log the reply.
     */
    @Throws(JSONException::class)
    override fun feedback(
        format: String,
        content: String,
        description: String,
        evaluation: Int,
        relatedSessionId: Int
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("format_string", format)
        jsonObject.put("content_string", content)
        jsonObject.put("description", description)
        jsonObject.put("evaluation", evaluation)
        jsonObject.put("related_session_id", relatedSessionId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.session_feedback, jsonObject.toString(), {
                LogUtils.e("反馈\n$it")
                if (evaluation == 3) {
                    Toaster.show("感谢您的建议，我们将加紧改进")
                }
            }, {
            })
        }
    }

    /**
     * The view hears only about a parsed, successful, non-null reply. Failures and error callbacks
     * do nothing.
     */
    @Throws(JSONException::class)
    override fun intention(currentModule: String, sessionId: String, petProfileId: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("current_module", currentModule)
        jsonObject.put("pet_profile_id",petProfileId)
        jsonObject.put("session_id", sessionId)
        LogUtils.e("意图推荐传参：$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.intention, jsonObject.toString(), {
                val beans = GsonUtils.fromJson(it, AiOptionsBean::class.java)
                if (beans != null && beans.success && it != null) {
                    mView.intentionSuccess(it)
                }
            }, {

            })
        }
    }

    /**
     * Starts a session from the module type and pet profile only; userInput and isThinking are
     * just forwarded. The dialog is closed before branching on success. Failures reuse
     * agentSessionAnswerFail with the user's input, the same path a failed streamed answer takes.
     */
    @Throws(JSONException::class)
    override fun sessionStart(
        petProfileId: Int,
        moduleType: Int,
        userInput: String,
        isThinking: Int
    ) {
        mView.showAiDialog()
        val jsonObject = JSONObject()
        jsonObject.put("module_type", moduleType)
        jsonObject.put("pet_profile_id", petProfileId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.session_start, jsonObject.toString(), {
                LogUtils.e("启动健康评估会话响应: $it")
                val beans = GsonUtils.fromJson(it, SessionBean::class.java)
                if (beans != null) {
                    mView.dismissAiDialog()
                    if (beans.success) {
                        // This id is read but not passed on. agentSessionSuccess receives the raw
                        // body, so the view has to extract session_id itself.
                        val sessionId = beans.data?.session_id
                        mView.agentSessionSuccess(it, userInput, isThinking)
                    } else {
                        mView.agentSessionAnswerFail(userInput, isThinking)
                    }
                } else {
                    mView.dismissAiDialog()
                    mView.agentSessionAnswerFail(userInput, isThinking)
                }
            }, {
                mView.dismissAiDialog()
                mView.agentSessionAnswerFail(userInput, isThinking)
            })
        }
    }

    /**
     * Requests one page of sidebar sessions using the given limit and page. A transport error
     * reports an empty string to sidebarSessionFail.
     */
    @Throws(JSONException::class)
    override fun sidebarSession(agentId: Int, limit: Int, page: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("agent_id", agentId)
        jsonObject.put("limit", limit)
        jsonObject.put("page", page)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.sidebar_session, jsonObject.toString(), {
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.sidebarSessionSuccess(it)
                    } else {
                        mView.sidebarSessionFail(it)
                    }
                } else {
                    mView.sidebarSessionFail(it)
                }
            }, {
                mView.sidebarSessionFail("")
            })
        }
    }

    /**
     * Sends a PUT that always sets is_show_side to 0 for the given manager id. The response is
     * only logged, and errors are ignored.
     */
    @Throws(JSONException::class)
    override fun sidebarManager(sessionManagerId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("is_show_side", 0)
        jsonObject.put("session_manager_id", sessionManagerId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(Url.sidebar_manager, jsonObject.toString(), {
                LogUtils.e("禁止数据:$it")
            }, {

            })
        }
    }
}
