/*
 * Turns each question-and-answer screen action into one HTTP call and reports the outcome back to
 * the view. Each public method starts its own coroutine on the main dispatcher and calls
 * OkhttpUtils, sending either GET query maps or JSON POST bodies. It then calls success or failure
 * methods on mView. Most handlers parse the reply as BaseResponseBean and count it as success only
 * when success is exactly true, while profileInfo forwards any successful reply without checking.
 * The methods that show the loading indicator, profileInfo and healthReportDetails, dismiss it on
 * both the success and failure paths.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class AnswerQuestionsContractImpl : AnswerQuestionsContract.Presenter {
    private val mContext: Context
    val mView: AnswerQuestionsContract.View
    private val mViewObservable: Observable<ActivityEvent>

    constructor(
        view: AnswerQuestionsContract.View,
        context: Context,
        observable: Observable<ActivityEvent>
    ) {
        this.mView = view
        this.mContext = context
        this.mViewObservable = observable

        // Runs after all three fields are assigned, so a view that calls back into the presenter
        // from setPresenter finds them set.
        view.setPresenter(this)
    }

    override fun start() {
        // 不需要初始化任何东西，留空
    }

    override fun profileInfo(petProfileId: Int) {
        mView.showLoading()
        // Each call builds its own main-dispatcher scope, so the result handlers below touch the
        // view from that coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            val params = mutableMapOf<String, Any>(
                "pet_profile_id" to petProfileId
            )

            val okhttpUtil = OkhttpUtils()
            okhttpUtil.get(
                Url.profile,
                params,
            ).onSuccess { data ->
                LogUtils.e("宠物档案:$data")
                mView.dismiss()
                // The raw response string is passed on without checking its success field, unlike
                // questions, answer, report and healthReportDetails.
                mView.profileInfoSuccess(data)
            }.onFailure {
                // On failure only the loading indicator is hidden; the view receives no failure
                // callback.
                mView.dismiss()
            }
        }
    }

    override fun questions(sessionId: String, petProfileId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // 构造参数
            val params = mapOf(
                "session_id" to sessionId,
                "pet_profile_id" to petProfileId.toString()
            )
            // Here pet_profile_id is sent as a string, so 7 becomes "7", whereas profileInfo puts
            // the Int into its map directly.
            LogUtils.e("url: ${Url.questions}")
            val okhttpUtil = OkhttpUtils()

            // 发起 GET 请求
            val result = okhttpUtil.get(Url.questions, params)

            result
                .onSuccess { data ->
                    LogUtils.e("从每个类别（饮食、活动、环境、生活方式）中随机获取5个问题: $data")
                    // 解析 JSON
                    val responseBean = GsonUtils.fromJson(data, BaseResponseBean::class.java)
                    // An unparseable body (null bean) and a success value other than true both end
                    // in questionsFailure; on success the view gets the unparsed string.
                    if (responseBean != null) {
                        if (responseBean.success == true) {
                            // 返回的数据类型 questions
                            mView.questionsSuccess(data)
                        } else {
                            mView.questionsFailure()
                        }
                    } else {
                        mView.questionsFailure()
                    }
                }
                .onFailure { throwable ->
                    LogUtils.e("voiceData失败: ${throwable.message}")
                    mView.questionsFailure()
                }
        }
    }

    override fun answer(
        answer: String,
        optionId: Int,
        petProfileId: Int,
        questionId: Int,
        sessionId: String
    ) {
        // The body is built before launching, so answer("yes", 3, 7, 12, "s1") serializes
        // option_id 3, pet_profile_id 7 and question_id 12 as JSON numbers and session_id as the
        // string "s1".
        val jsonBody = JSONObject().apply {
            put("answer", answer)
            put("option_id", optionId)
            put("pet_profile_id", petProfileId)
            put("question_id", questionId)
            put("session_id", sessionId)
        }
        LogUtils.e("传参：$jsonBody")

        CoroutineScope(Dispatchers.Main).launch {
            // 调用 postJson，使用回调式参数
            OkhttpUtils().postJson(
                url = Url.answer,
                jsonBody = jsonBody.toString(),
                onSuccess = { responseBody ->
                    LogUtils.e("答题返回：$responseBody")

                    // 解析返回数据
                    val baseResponseBean = GsonUtils.fromJson(
                        responseBody,
                        BaseResponseBean::class.java
                    )
                    if (baseResponseBean?.success == true) {
                        // Reached only when the body parses and success is exactly true; a null
                        // bean or a false or null success goes to answerFailure.
                        mView.answerSuccess()
                    } else {
                        mView.answerFailure()
                    }
                },
                onFailure = { throwable ->
                    LogUtils.e("error返回值：$throwable")
                    mView.answerFailure()
                }
            )
        }
    }

    override fun report(sessionId: String, petProfileId: Int) {
        val jsonBody = JSONObject().apply {
            put("session_id", sessionId)
            put("pet_profile_id", petProfileId)
        }

        LogUtils.e("生成报告接口：${Url.health_report}")
        LogUtils.e("生成报告传参：$jsonBody")

        // Follows the same parse-and-check flow as answer, with report callbacks instead of answer
        // callbacks.
        CoroutineScope(Dispatchers.Main).launch {
            // 使用 postJson 回调式调用
            OkhttpUtils().postJson(
                url = Url.health_report,
                jsonBody = jsonBody.toString(),
                onSuccess = { responseBody ->
                    LogUtils.e("报告返回：$responseBody")
                    val baseResponseBean = GsonUtils.fromJson(
                        responseBody,
                        BaseResponseBean::class.java
                    )
                    if (baseResponseBean?.success == true) {
                        mView.reportSuccess()
                    } else {
                        mView.reportFailure()
                    }
                },
                onFailure = { throwable ->
                    LogUtils.e("error返回值：$throwable")
                    mView.reportFailure()
                }
            )
        }
    }

    override fun healthReportDetails(reportId: Int) {
        mView.showLoading()

        CoroutineScope(Dispatchers.Main).launch {
            // 构造带参数的 URL
            val url = Url.medical_record + reportId

            // The id is appended straight onto Url.medical_record, so reportId 42 gives that base
            // URL followed by "42", with no query map.
            val result = OkhttpUtils().get(url)

            result
                .onSuccess { data ->
                    // 隐藏 Loading
                    mView.dismiss()

                    // 解析为 BaseResponseBean
                    val responseBean =
                        GsonUtils.fromJson(data, BaseResponseBean::class.java)

                    // Loading was already hidden before parsing, so it disappears whether the body
                    // reports success or not.
                    if (responseBean?.success == true) {
                        // 直接传递接口返回的原始 JSON 字符串
                        mView.healthReportDetailsSuccess(data)
                    } else {
                        mView.healthReportDetailsFailure()
                    }
                }
                .onFailure { throwable ->
                    // 失败回调
                    mView.healthReportDetailsFailure()
                    // On transport failure the view is told first and the loading indicator is
                    // hidden afterwards, the reverse of the success path.
                    mView.dismiss()
                }
        }
    }
}
