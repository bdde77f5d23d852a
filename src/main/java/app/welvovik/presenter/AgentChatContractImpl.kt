/*
 * Connects an AI chat screen to its backend by turning each view request into a JSON or query call
 * through OkhttpUtils and reporting the parsed outcome back through the AgentChatContract.View
 * callbacks. The constructor registers this presenter with the view, so the view can call back
 * into it right away. Most methods post on a new main-dispatcher coroutine, check the response's
 * success flag with a Gson bean, and then call either a success or a fail method on the view. The
 * one exception is agentChat, which reads a streamed reply and sorts each chunk. The
 * sensitive-word flow chains two calls: filtering_data sends the text to a filter endpoint first,
 * then passes that endpoint's returned data to check.
 */
package app.welvovik.presenter

import android.content.Context
import android.text.TextUtils
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.SessionBean
import app.welvovik.base.Url
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.ResourceCountResponse
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.bean.UploadBreedImageBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AgentChatContractImpl : AgentChatContract.Presenter {
    private val mView: AgentChatContract.View
    private val mViewObservable: Observable<FragmentEvent>
    private val mContext: Context

    constructor(
        view: AgentChatContract.View,
        context: Context,
        observable: Observable<FragmentEvent>
    ) {
        mView = view
        mViewObservable = observable
        mContext = context
        // Registration happens at the end of the constructor, after every field has been assigned,
        // so the view never gets a presenter with uninitialised fields.
        mView.setPresenter(this)
    }

    override fun start() {

    }

    /**
     * Of the images, only the first one is sent, as a one-element "files" array. If the list is
     * empty, the "files" key is left out. Progress is shown with the AI dialog, and the dialog is
     * dismissed on every received chunk and on error.
     */
    override fun agentChat(
        content: String, sessionId: String, conversationId: String,
        imageList: List<String>, petProfileId: Int, userInput: String, isThinking: Int
    ) {
        mView.showAiDialog()
        val body = JSONObject().apply {
            put("content", content)
            put("conversation_id", conversationId)
            put("session_id", sessionId)
            put("pet_profile_id", petProfileId)
            put("is_deep_think", isThinking)
            if (!imageList.isNullOrEmpty()) {
                put("files", JSONArray().put(imageList.first()))
            }
        }
        LogUtils.e("智能体请求参数:$body")
        OkhttpUtils().postStreamParsed(
            url = Url.hybrid_agent_chat,
            jsonBody = body.toString(),
            onDataReceived = { tag, json, rawString ->
                mView.dismissAiDialog()
                when {
                    // Each streamed chunk takes exactly one of three branches, checked in this
                    // order. A chunk with the options prefix has the prefix stripped and goes to
                    // the view. A chunk shaped like a flat JSON object is treated as a server
                    // error. Any other chunk is answer text. For example, "__AI_OPTIONS__:[1,2]"
                    // becomes "[1,2]".
                    json.startsWith("__AI_OPTIONS__:") -> {
                        val optionJson = json.removePrefix("__AI_OPTIONS__:")
                        mView.agentSessionRelationSuccess(optionJson)
                    }

                    mightBeJsonObject(json) -> {
                        // An error-shaped chunk reports failure with the original content, images
                        // and thinking flag, so the view can offer to resend the same request.
                        mView.agentSessionAnswerFail(content, imageList, isThinking)
                    }

                    else -> {
                        mView.agentSessionAnswerSuccess(content, json, isThinking)

                    }
                }
            },
            onError = {url,error ->
                LogUtils.e("url:$url error:$error")
                mView.dismissAiDialog()
                mView.agentSessionAnswerFail(content, imageList, isThinking)
            }

        )
    }

    /**
     * An empty id array returns before any request is built, so nothing is sent. The outcome is
     * only logged, and the view is not told.
     */
    override fun batchDeleteSessions(recordIds: JSONArray) {
        if (recordIds.length() == 0) return
        val body = JSONObject()
        body.put("record_ids", recordIds)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().deleteJson(Url.batch_delete,
                body.toString(),
                success = { json -> LogUtils.e("批量删除成功:${json}") },
                failed = { error -> LogUtils.e("批量删除失败:${error}") },
            )
        }
    }

    /**
     * The callback's Boolean is true only when the service answers with code "0" and its
     * return_str contains an asterisk. A parse failure, a non-"0" code or a network failure all
     * give false. The original content is always passed back unchanged as the second argument.
     */
    override fun check(content: String, callback: (Boolean, String) -> Unit) {
        val body = JSONObject().apply {
            put("key", "YOUR_CHECK_API_KEY")
            put("content", content)
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.check,
                body.toString(),
                success = { json ->
                    LogUtils.e("敏感词检测:${json}")
                    val checkBean = GsonUtils.fromJson(json, SensitiveWordsBean::class.java)
                    if (checkBean != null && checkBean.code == "0") {
                        if (checkBean.return_str.contains("*")) {
                            callback(true, content)
                        } else {
                            callback(false, content)
                        }
                    } else {
                        callback(false, content)
                    }
                },
                failed = { error -> callback(false, content) },
            )
        }
    }

    // 辅助函数：判断是否可能是 JSON 对象
    fun mightBeJsonObject(jsonString: String): Boolean {
        if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
            val trimmed = jsonString.substring(1, jsonString.length - 1)
            val parts = trimmed.split(",")
            for (part in parts) {
                val keyValue = part.split(":")
                if (keyValue.size != 2) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * There are three fail cases, and each one calls the same fail method on the view: a network
     * failure, an unparseable body, or success set to false. Only the bean's data reaches the
     * success path.
     */
    override fun contentStats(sessionId: String) {
        val params = mutableMapOf<String, Any>()
        params["session_id"] = sessionId
        CoroutineScope(Dispatchers.Main).launch {
            val contentStatsResult = OkhttpUtils().get(
                Url.content_stats,
                params
            )
            contentStatsResult.fold(
                onSuccess = { saveRecordResult ->
                    LogUtils.e("可用次数:$saveRecordResult")
                    val saveRecordBean =
                        GsonUtils.fromJson(saveRecordResult, ResourceCountResponse::class.java)
                    if (saveRecordBean != null) {
                        if (saveRecordBean.success) {
                            mView.getContentStatsSuccess(saveRecordBean.data)
                        } else {
                            mView.getContentStatsSuccessFail()
                        }
                    } else {
                        mView.getContentStatsSuccessFail()
                    }
                },
                onFailure = { exception ->
                    LogUtils.e("历史数据获取失败:$exception")
                    mView.getContentStatsSuccessFail()
                }
            )
        }
    }

    /**
     * The response is only logged, and a failure gives the user no feedback. A thank-you toast
     * appears only when evaluation equals 3.
     */
    override fun feedback(
        format: String,
        content: String,
        description: String,
        evaluation: Int,
        relatedSessionId: Int
    ) {
        val body = JSONObject().apply {
            put("format_string", format)
            put("content_string", content)
            put("description", description)
            put("evaluation", evaluation)
            put("related_session_id", relatedSessionId)
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.session_feedback,
                body.toString(),
                success = { json ->
                    LogUtils.e("反馈\n${json}")
                    if (evaluation == 3) {
                        Toaster.show("感谢您的建议，我们将加紧改进")
                    }

                },
                failed = { error ->
                }
            )
        }
    }

    /**
     * JSONObject.put can throw JSONException while the body is built. That happens before the
     * coroutine starts, so the exception reaches the caller directly.
     */
    @Throws(JSONException::class)
    override fun filtering_data(content: String, callback: (Boolean) -> Unit) {
        val body = JSONObject().apply {
            put("filtering_data", content)
        }
        LogUtils.e("敏感词白名单传参:$content")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.filtering_data,
                body.toString(),
                success = { json ->
                    LogUtils.e("敏感词白名单检测:${json}")
                    val existsBean = GsonUtils.fromJson(json, BaseResponseBean::class.java)
                    if (existsBean != null) {
                        if (existsBean.success) {
                            // The whitelist endpoint's data is turned into a string, and that
                            // string, not the caller's original content, is what gets checked for
                            // sensitive words next.
                            val result = existsBean.data.toString()
                            LogUtils.e("敏感词白名单检测 result:$result")
                            // If the data string is empty, the result is false at once and check
                            // is never called. Otherwise the result of check is passed straight
                            // through, so true here means the filtered text still holds a masked
                            // word.
                            if (TextUtils.isEmpty(result)) {
                                callback(false)
                            } else {
                                check(result) { checkResult, _ ->
                                    if (checkResult) {
                                        callback(true)
                                    } else {
                                        callback(false)
                                    }
                                }
                            }
                        } else {
                            callback(false)
                        }
                    } else {
                        callback(false)
                    }
                },
                failed = {
                    callback(false)
                }
            )
        }
    }


    /**
     * This calls the same endpoint as record, but shows no dialog. The callback gets the raw JSON
     * string only when the request succeeds and the bean says success. On any failure the callback
     * is never invoked.
     */
    override fun getHistoryData(sessionId: String, callback: (String) -> Unit) {
        val params = mutableMapOf<String, Any>()
        params["session_id"] = sessionId
        CoroutineScope(Dispatchers.Main).launch {
            val saveRecordResult = OkhttpUtils().get(Url.save_record, params)
            if (saveRecordResult.exceptionOrNull() == null) {
                val result = saveRecordResult.getOrThrow()
                LogUtils.e("获取历史记录:$result")
                val saveRecordBean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
                if (saveRecordBean != null && saveRecordBean.success) {
                    callback(result)
                }
            }

        }
    }

    /**
     * The view is told only when the response parses into AiOptionsBean with success set to true,
     * and it gets the raw JSON. Parse failures and network failures are ignored without any
     * report.
     */
    override fun intention(content: String, limit: Int, sessionId: String) {
        val body = JSONObject().apply {
            put("content", content)
            put("limit", limit)
            put("session_id", sessionId)
        }
        LogUtils.e("意图推荐传参：$body")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.analyze_intent,
                body.toString(),
                success = { json ->
                    val intentionBean = GsonUtils.fromJson(json, AiOptionsBean::class.java)
                    if (intentionBean != null && intentionBean.success) {
                        mView.intentionSuccess(json)
                    }
                },
                failed = {
                }
            )
        }
    }

    /**
     * The history dialog is shown before the request and dismissed on both the success path and
     * the failure path, before the result is reported. On success the view gets the raw response
     * string, not the parsed bean.
     */
    override fun record(sessionId: String) {
        mView.showHistoryDialog()
        val params = mutableMapOf<String, Any>()
        params["session_id"] = sessionId
        CoroutineScope(Dispatchers.Main).launch {
            val saveRecordResult = OkhttpUtils().get(Url.save_record, params)
            saveRecordResult.fold(
                onSuccess = { saveRecordResult ->
                    mView.dismissHistoryDialog()
                    val saveRecordBean = GsonUtils.fromJson(saveRecordResult, BaseResponseBean::class.java)
                    if (saveRecordBean != null) {
                        if (saveRecordBean.success) {
                            mView.recordSuccess(saveRecordResult)
                        } else {
                            mView.recordFail()
                        }
                    } else {
                        mView.recordFail()
                    }
                },
                onFailure = { exception ->
                    LogUtils.e("历史数据获取失败:$exception")
                    mView.dismissHistoryDialog()
                    mView.recordFail()
                }
            )
        }
    }

    /**
     * The callback runs on success and on failure alike, so the caller's next step goes ahead
     * whether or not the save worked. module_type is fixed at 22, the same value sidebarSession
     * uses to filter the session list.
     */
    override fun saveHistory(
        content: String,
        contentType: Int,
        role: String,
        sessionId: String,
        stage: Int,
        callback: () -> Unit
    ) {
        val body = JSONObject().apply {
            put("content", content)
            put("content_type", contentType)
            put("module_type", 22)
            put("role", role)
            put("session_id", sessionId)
            put("stage", stage)
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.save_history,
                body.toString(),
                success = {
                    callback()
                },
                failed = {
                    callback()
                })
        }
    }

    /**
     * Opens a session before the first message is sent. userInput is sent as the content and then
     * handed back to the view together with the new session id and the thinking flag, so the view
     * can go on to send it. All failure paths report an empty image list.
     */
    override fun sessionStart(petProfileId: Int, moduleType: Int, userInput: String, isThinking: Int) {
        mView.showAiDialog()
        val body = JSONObject().apply {
            put("module_type", moduleType)
            put("pet_profile_id", petProfileId)
            put("content", userInput)
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.session_start,
                body.toString(),
                success = { json ->
                    val startBean = GsonUtils.fromJson(json, SessionBean::class.java)
                    if (startBean != null) {
                        mView.dismissAiDialog()
                        if (startBean.success) {
                            // A successful response with no data falls back to an empty session id
                            // instead of null, and it still goes down the success path.
                            val sessionId = startBean.data?.session_id ?: ""
                            mView.agentSessionSuccess(sessionId, userInput, isThinking)
                        } else {
                            mView.agentSessionAnswerFail(userInput, emptyList(), isThinking)
                        }
                    } else {
                        mView.dismissAiDialog()
                        mView.agentSessionAnswerFail(userInput, emptyList(), isThinking)
                    }

                },
                failed = { error ->
                    mView.dismissAiDialog()
                    mView.agentSessionAnswerFail(userInput, emptyList(), isThinking)

                }

            )

        }
    }


    /**
     * A PUT with is_show_side set to 0 for the given session manager id. The result is only
     * logged, and failures are ignored.
     */
    override fun sidebarManager(sessionManagerId: String) {
        val body = JSONObject().apply {
            put("is_show_side", 0)
            put("session_manager_id", sessionManagerId)
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(Url.sidebar_manager,
                body.toString(),
                success = { json -> LogUtils.e("禁止数据:$json") },
                failed = { error -> })
        }
    }

    /**
     * The request always carries is_app set to 1 and a module_type array holding only 22, so only
     * sessions saved with saveHistory's module_type come back. limit and page are passed through
     * as given.
     */
    override fun sidebarSession(limit: Int, page: Int) {
        val body = JSONObject().apply {
            put("limit", limit)
            put("page", page)
            put("is_app", 1)
            val newJsonArray = JSONArray()
            newJsonArray.put(22)
            putOpt("module_type", newJsonArray)
        }
        LogUtils.e("分析记录请求参数：$body")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.medical_session_list,
                body.toString(),
                success = { json ->
                    LogUtils.e("分析记录响应$")
                    val sidebarBean = GsonUtils.fromJson(json, BaseResponseBean::class.java)
                    if (sidebarBean != null) {
                        if (sidebarBean.success) {
                            mView.sidebarSessionSuccess(json)
                        } else {
                            mView.sidebarSessionFail()
                        }
                    } else {
                        mView.sidebarSessionFail()
                    }

                },
                failed = { error -> LogUtils.e("分析记录请求失败：$error")
                    mView.sidebarSessionFail()
                }
            )
        }
    }

    /**
     * The file is sent under the multipart field name "image". Upload progress is only logged.
     */
    override fun uploadImage(imagePath: String) {

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().uploadImage(
                filesName = "image",
                url = Url.pet_breed_detect,
                imageFile = File(imagePath),
                process = { progress ->
                    LogUtils.e("图片上传进度: $progress%")
                },
                success = { resultJson ->
                    LogUtils.e("图片上传完成: $resultJson")
                    val uploadImageBean = GsonUtils.fromJson(resultJson, UploadBreedImageBean::class.java)
                    if (uploadImageBean != null) {
                        if (uploadImageBean.success) {
                            mView.uploadImageSuccess(uploadImageBean)
                        } else {
                            // When the server rejects the upload, its message is shown as a toast
                            // before the view is told. When the body cannot be parsed, the view is
                            // told without any toast.
                            Toaster.show(uploadImageBean.message)
                            mView.uploadFailed()
                        }
                    } else {
                        mView.uploadFailed()
                    }
                },
                failed = { error ->
                    LogUtils.e("上传失败: $error")
                    mView.uploadFailed()
                }
            )
        }
    }

}
