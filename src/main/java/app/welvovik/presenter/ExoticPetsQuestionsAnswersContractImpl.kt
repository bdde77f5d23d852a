/*
 * Drives an AI question-and-answer chat about exotic pets: each method builds a JSON body or query
 * arguments, sends it through OkHttpUtil, and reports the outcome to the view through its
 * callbacks. The session id comes back from sessionStart, and the caller then passes it to answer,
 * relation, validate, save_history and record. Most calls show the view's AI dialog before the
 * request and dismiss it in both callbacks; validate, refreshPreOptions, save_history, check,
 * filtering_data and record show no dialog. relation chains into validate on success, and
 * filtering_data chains into check, so each second request starts only after the first one
 * succeeds.
 */
package app.welvovik.presenter

import android.content.Context
import android.text.TextUtils
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.BaseResponseBean
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.bean.SessionStartBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkHttpUtil
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the view for every callback, and the init block registers this presenter with the view, so
 * the view can call back into it as soon as construction ends.
 */
class ExoticPetsQuestionsAnswersContractImpl(val mView: ExoticPetsQuestionsAnswersContract.ExoticPetsQuestionsAnswersView, private val mContext: Context, private val mViewObservable: Observable<ActivityEvent>) :ExoticPetsQuestionsAnswersContract.Presenter {
    init {
        mView.setPresenter(this)
    }

    override fun start() { }
    /**
     * Opens a chat session from the first question. On a usable response the view gets the content
     * plus the medical record id and session id. On any failure the view gets the original four
     * arguments back, so it can repeat the same request.
     */
    override fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int) {
        mView.showAiDialog()
        val jsonObject = JSONObject().apply {
            put(Parameters.content, content)
            put(Parameters.cost_type, costType)
            put(Parameters.moduleType, moduleType)
            put(Parameters.petProfileId,petProfileId)
        }
        OkHttpUtil.postJson(Url.session_start, jsonObject.toString(), object : OkHttpUtil.OnDataListener{
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("url:$url")
                LogUtils.e("json:$json")
                LogUtils.e("session:$session")
                mView.dismissAiDialog()
                // Safe calls are used because fromJson may yield null. A null result falls through
                // to the failure branch below.
                var gsonUtils = GsonUtils.fromJson(json, SessionStartBean::class.java)
                var medical_record_id = gsonUtils?.data?.medical_record_id
                var sessionId = gsonUtils?.data?.session_id
                // The response must carry both medical_record_id and session_id. If either is
                // null, the failure callbacks run instead, after the dialog has been dismissed.
                if (medical_record_id != null && sessionId != null) {
                    mView.sessionStartSuccess(content, medical_record_id, sessionId);
                } else {
                    mView.sessionStartFailure(content, petProfileId, costType, moduleType)
                    mView.onError()
                }
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                // On a network failure, sessionStartFailure runs before the dialog is dismissed,
                // the reverse of the order in onResponse.
                mView.sessionStartFailure(content, petProfileId, costType, moduleType)
                mView.dismissAiDialog()
                mView.onError()

            }

        })
    }

    /**
     * Sends one user reply within a session and hands the raw response text to answerSuccess,
     * together with the input, for the view to parse. If the body is null, the dialog is still
     * dismissed but no view callback runs.
     */
    override fun answer(sessionId: String, userInput:String) {
        mView.showAiDialog()
        val jsonObject = JSONObject().apply {
            put(Parameters.sessionId, sessionId)
            put(Parameters.userInput, userInput)
        }
        OkHttpUtil.postJson(Url.answer, jsonObject.toString(), object : OkHttpUtil.OnDataListener{
            override fun onResponse(url: String?, json: String?, session: String?) {
                mView.dismissAiDialog()
                json?.let { mView.answerSuccess(it, userInput) }
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.answerFailure(userInput)
                mView.dismissAiDialog()
                mView.onError()

            }

        })
    }

    /**
     * Like answer, but the response must parse as AiOptionsBean with isSuccess true to count as
     * success. Both a network failure and an unsuccessful body call relationFailure with the
     * session id and input, then onError.
     */
    override fun relation(sessionId: String, userInput:String) {
        mView.showAiDialog()
        val jsonObject = JSONObject().apply {
            put(Parameters.sessionId, sessionId)
            put(Parameters.userInput, userInput)
        }
        OkHttpUtil.postJson(Url.relation, jsonObject.toString(), object : OkHttpUtil.OnDataListener{

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.relationFailure(sessionId, userInput)
                mView.dismissAiDialog()
                mView.onError()

            }

            override fun onResponse(url: String?, json: String?, session: String?) {
                mView.dismissAiDialog()
                var gsonUtils = GsonUtils.fromJson(json, AiOptionsBean::class.java)
                if (gsonUtils?.isSuccess == true) {
                    json?.let { mView.relationSuccess(it, userInput) }
                    // validate starts only after relationSuccess, with the same session id and
                    // input. It runs even when json is null, because the check above is on the
                    // parsed bean.
                    validate(sessionId, userInput)
                } else {
                    mView.relationFailure(sessionId, userInput)
                    mView.onError()
                }
            }

        })
    }

    /**
     * Posts the session and input for a server-side check with no dialog. A response is only
     * logged and never reaches the view. Only a network failure is reported, through onError.
     */
    override fun validate(sessionId: String, userInput:String) {
        val jsonObject = JSONObject().apply {
            put(Parameters.sessionId, sessionId)
            put(Parameters.userInput, userInput)
        }
        OkHttpUtil.postJson(Url.validate, jsonObject.toString(), object : OkHttpUtil.OnDataListener{

            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("AI聊天校验$json")
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.onError()
            }

        })
    }

    /**
     * Fetches preset options with a GET. The trailing arguments to getJson pair the option-type
     * parameter name with the requested value. The view gets the raw JSON only when the body's
     * success flag is true.
     */
    override fun preOptions(optionType: String) {
        mView.showAiDialog()
        OkHttpUtil.getJson(Url.pre_options, object : OkHttpUtil.OnDataListener{

            override fun onFailure(url: String?, error: String?) {
                //获取预设选项接口
                mView.dismissAiDialog()
                mView.onError()
            }

            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("获取预设选项:" + json)
                mView.dismissAiDialog()
                var gsonUtils = GsonUtils.fromJson(json, BaseResponseBean::class.java)
                if (gsonUtils!!.success) {
                    if (json != null) {
                        mView.preOptionsSuccess(json)
                    }

                } else {
                    mView.onError()
                }


            }

        }, Parameters.optionType, optionType)
    }

    /**
     * Same request and success path as preOptions, but without showing or dismissing the dialog,
     * so the view can refresh options silently.
     */
    override fun refreshPreOptions(optionType:String) {
        OkHttpUtil.getJson(Url.pre_options, object : OkHttpUtil.OnDataListener{

            override fun onFailure(url: String?, error: String?) {
                //获取预设选项接口
                mView.onError()
            }

            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("获取预设选项:" + json)
                var gsonUtils = GsonUtils.fromJson(json, BaseResponseBean::class.java)
                if (gsonUtils!!.success) {
                    if (json != null) {
                        mView.preOptionsSuccess(json)
                    }

                } else {
                    mView.onError()
                }


            }

        }, Parameters.optionType, optionType)
    }

    /**
     * JSONObject.put declares JSONException, which this method passes on to the caller.
     */
    @Throws(JSONException::class)
    override fun save_history(
        content: String,
        contentType: Int,
        moduleType: Int,
        role: String,
        sessionId: String,
        stage: Int,
        type:Int
    ) {
        // type is not put in the request body. It is only handed back to saveHistorySuccess with
        // the content, so the view can tell which saved message succeeded.
        var jsonObject = JSONObject()
        jsonObject.put(Parameters.content, content)
        jsonObject.put(Parameters.contentType, contentType)
        jsonObject.put(Parameters.moduleType, moduleType)
        jsonObject.put(Parameters.role, role)
        jsonObject.put(Parameters.sessionId, sessionId)
        jsonObject.put(Parameters.stage, stage)
        OkHttpUtil.postJson(
            Url.save_history,
            jsonObject.toString(),
            object : OkHttpUtil.OnDataListener {
                override fun onResponse(url: String?, json: String?, session: String?) {
                    LogUtils.e("保存用户对话数据:\n$content + \n返回数据:\n$json")
                    LogUtils.e("sessionId:" + sessionId)
                    // A null or unparsable body is treated as unsuccessful.
                    var gsonUtils = GsonUtils.fromJson(json, BaseResponseBean::class.java)
                    if (gsonUtils?.success == true) {
                        mView.saveHistorySuccess(content, type)
                    } else {
                        mView.onError()
                    }


                }

                override fun onFailure(url: String?, error: String?) {
                    LogUtils.e("url:$url error:$error ")
                    mView.onError()
                }

            }
        )
    }


    /**
     * 敏感词检测
     */
     override fun check(content: String, callback: (Boolean, String?) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put(Parameters.key, "YOUR_CHECK_API_KEY")
        jsonObject.put(Parameters.content, content)
        OkHttpUtil.postJson(
            Url.check,
            jsonObject.toString(),
            object : OkHttpUtil.OnDataListener {
                override fun onResponse(url: String?, json: String?, session: String?) {
                    LogUtils.e("敏感词检测:$json")
                    // The comparison is against the string "0", so the bean's code field is read
                    // as text.
                    var bean = GsonUtils.fromJson(json!!, SensitiveWordsBean::class.java)
                    if (bean?.code == "0") {
                        var return_str = bean.return_str
                        if (return_str.contains("*")) {
                            callback(true, content)
                        } else {
                            callback(false, content)
                        }
                    } else {
                        callback(false, content)
                    }
                }

                override fun onFailure(url: String?, error: String?) {
                    LogUtils.e("url:$url error:$error ")
                    callback(false, content)
                }

            })

    }

    /**
     * 敏感词白名单检测
     */
    override fun filtering_data(
        content: String,
        callback: (Boolean) -> Unit
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(Parameters.filtering_data, content)
        LogUtils.e("敏感词白名单传参:" + content)
        OkHttpUtil.postJson(
            Url.filtering_data,
            jsonObject.toString(),
            object : OkHttpUtil.OnDataListener {
                override fun onResponse(url: String?, json: String?, session: String?) {
                    LogUtils.e("敏感词白名单检测:$json")
                    // This is the BaseResponseBean from app.welvovik.base, whose data field is
                    // read below. It is not the imported bean version.
                    var bean = GsonUtils.fromJson(json!!, app.welvovik.base.BaseResponseBean::class.java)
                    bean?.let {
                        if (bean.success) {
                            //成功 继续敏感词检测
                            var result = bean.data.toString()
                            LogUtils.e("敏感词白名单检测 result:" + result)
                            if (TextUtils.isEmpty(result)) {
                                callback(false)
                            } else {
                                // Only the flag from check is forwarded. The content check echoes
                                // back is ignored here, because this callback takes just a
                                // Boolean.
                                check(result) { flag, content ->
                                    callback(flag)
                                }
                            }

                        } else {
                            callback(false)
                        }
                    } ?: kotlin.run {
                        callback(false)
                    }

                }

                override fun onFailure(
                    url: String?,
                    error: String?
                ) {
                    LogUtils.e("url:$url error:$error ")
                    callback(false)
                }
            })
    }

    /**
     * Loads the saved record for a session with a GET, with no dialog and no onError call. An
     * unsuccessful body and a network failure both end in recordFailure with the session id, so
     * the view can retry.
     */
    override fun record(sessionId: String) {
        OkHttpUtil.getJson(Url.save_record, object : OkHttpUtil.OnDataListener{

            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("获取记录:$json")
                var gsonUtils = GsonUtils.fromJson(json, BaseResponseBean::class.java)
                if (gsonUtils!!.success) {
                    mView.recordSuccess(json!!)
                } else {
                    mView.recordFailure(sessionId)
                }


            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.recordFailure(sessionId)



            }

        }, Parameters.sessionId, sessionId)
    }

}
