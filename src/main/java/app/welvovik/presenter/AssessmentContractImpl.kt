/*
 * Acts as the presenter for an AI pet assessment chat screen. It turns view calls into JSON
 * request bodies, sends them through OkhttpUtils, and reports results back through
 * AssessmentContract.View. Most public methods build a JSONObject from their arguments and start a
 * coroutine on the Main dispatcher. That coroutine hands the body to a request routine, either a
 * package-level function or one of the private suspend-function classes below. Those classes reach
 * the view through impl.mView. Several methods show a dialog before sending, and the matching
 * response handler dismisses it.
 */
package app.welvovik.presenter

import android.content.Context
import android.text.TextUtils

import app.welvovik.base.Url
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.KeywordsBean
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MarkdownValidator
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils

import com.hjq.toast.Toaster
import com.lazy.library.logging.Logcat
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the view, context and lifecycle event stream given at construction. The init block
 * registers this presenter with the view so the view can call back into it.
 */
class AssessmentContractImpl(view: AssessmentContract.View, context: Context, observable:Observable<ActivityEvent>): AssessmentContract.Presenter {

    val mView: AssessmentContract.View = view
    private val mViewObservable = observable
    private val mContext: Context

    init {
        this.mContext = context
        // Property initializers and init blocks run in declaration order, so mView is already
        // assigned when setPresenter runs here.
        mView.setPresenter(this)
    }

    override fun start() {

    }

    override fun feedback(description: String) {
        // The empty JSONArray still puts an image_list key in the body, with no images in it.
        val image_list: JSONArray = JSONArray()
        val typeObject = JSONObject()
        typeObject.put("advice_type", "Bug")
        typeObject.put("description", description)
        typeObject.put("image_list", image_list)
        LogUtils.e("传参"+typeObject)
        // Each call creates a fresh CoroutineScope with no parent job, so nothing in this class
        // cancels the launched request.
        CoroutineScope(Dispatchers.Main).launch { sendFeedback(typeObject) }
    }

    //获取聊天数据
    override fun getHistoryData(sessionId: String) {
        LogUtils.e("sessionId:"+sessionId)
        // The loading dialog is shown before the request is launched.
        mView.showDialog()
        CoroutineScope(Dispatchers.Main).launch { getHistoryDataRequest(sessionId) }
    }

    //获取病历
    override fun medicalRecord(reportId: Int, callback: (Boolean) -> Unit) {
        // GetMedicalRecordRequest is a suspend function object. Constructing it and then calling
        // it with the launching scope runs its invoke.
        CoroutineScope(Dispatchers.Main).launch { GetMedicalRecordRequest(reportId,callback)(this) }
    }

    //修改状态和记录对话数据
    override fun medicalRecord(reportId: Int, stage: String, status: Int) {
        val typeObject = JSONObject()
        typeObject.put("report_id", reportId)
        typeObject.put("stage", stage)
        // status goes into the body only when it is 3. For example, status 1 with stage "x" sends
        // just {"report_id":…, "stage":"x"}.
        if (status == 3){
            typeObject.put("status", status)
        }
        LogUtils.e("修改状态和记录对话进行传参:"+typeObject)

        CoroutineScope(Dispatchers.Main).launch {
            SaveMedicalRecordRequest(typeObject)(this)
        }
    }

    //记录对话遍历数据
    override fun getHistoryData(sessionId: String, callback: (String) -> Unit) {
        // The fully qualified name is needed here. Inside the class an unqualified call with these
        // arguments would resolve to this same member and recurse.
        CoroutineScope(Dispatchers.Main).launch { app.welvovik.presenter.getHistoryData(sessionId, callback) }
    }

    override fun feedback(
        format: String,
        content: String,
        description: String,
        evaluation: Int,
        relatedSessionId: Int
    ) {
        val typeObject = JSONObject()
        typeObject.put("format_string", format)
        typeObject.put("content_string", content)
        typeObject.put("description", description)
        typeObject.put("evaluation", evaluation)
        typeObject.put("related_session_id", relatedSessionId)
        // evaluation is sent in the body and also passed to sendSessionFeedback on its own.
        CoroutineScope(Dispatchers.Main).launch { sendSessionFeedback(typeObject,evaluation) }
    }

    //智能解析
    override fun analysis(sessionId: String, petProfileId: Int, reasoningCopywriting: String) {
        // The related-symptom request is sent first as its own coroutine and runs alongside the
        // analysis request below.
        related_question(sessionId, petProfileId)
        val typeObject = JSONObject()
        typeObject.put("pet_profile_id", petProfileId)
        typeObject.put("session_id", sessionId)
        CoroutineScope(Dispatchers.Main).launch {
            // On success the raw response text and reasoningCopywriting go to analysisSuccess. On
            // failure the AI dialog is dismissed before analysisFailed is called.
            OkhttpUtils().postJson(Url.analysis,typeObject.toString(),{
                //成功回调
                LogUtils.e("获取病情分析:"+it)
                mView.analysisSuccess(it, reasoningCopywriting)
            },{
                //失败回调
                mView.dismissAiDialog()
                mView.analysisFailed(reasoningCopywriting)
            })
        }
    }

    override fun batchDeleteSessions(recordIds: JSONArray) {
        val typeObject = JSONObject()
        typeObject.put("report_ids", recordIds)
        // The same recordIds array is sent as report_ids and passed on to batchDeleteSessions.
        CoroutineScope(Dispatchers.Main).launch { batchDeleteSessions(typeObject,recordIds) }
    }

    override fun check(content: String, callback: (Boolean, String) -> Unit) {
        val typeObject = JSONObject()
        typeObject.put("key", "YOUR_CHECK_KEY")
        typeObject.put("content", content)
        CoroutineScope(Dispatchers.Main).launch { checkRequest(content,callback) }
    }

    //敏感词白名单
    override fun filtering_data(content: String, callback: (Boolean) -> Unit) {
        val typeObject = JSONObject()
        typeObject.put("filtering_data", content)
        LogUtils.e("敏感词白名单传参:"+content)
        // The argument is a JSONObject rather than a String, so this call resolves to a
        // package-level function and not back to this override.
        CoroutineScope(Dispatchers.Main).launch { filtering_data(typeObject,callback) }
    }

    //判断是否需要传图
    override fun isUploadPictures(petProfileId: Int, sessionId: String) {
        // The AI dialog opens before the request. The request routine receives this presenter so
        // it can reach mView.
        mView.showAiDialog()
        val typeObject = JSONObject()
        typeObject.put("pet_profile_id", petProfileId)
        typeObject.put("session_id", sessionId)
        LogUtils.e("第四步:判断是否需要传图传参"+typeObject)
        // Inside launch, plain this is the CoroutineScope, so the presenter must be passed as
        // this@AssessmentContractImpl.
        CoroutineScope(Dispatchers.Main).launch { isUploadPictures(typeObject,this@AssessmentContractImpl,petProfileId,sessionId) }
    }

    //判断是否需要传图-狗
    override fun isUploadPicturesCatDog(petProfileId: Int, sessionId: String) {
        mView.showAiDialog()
        val typeObject = JSONObject()
        typeObject.put("pet_profile_id", petProfileId)
        typeObject.put("session_id", sessionId)
        CoroutineScope(Dispatchers.Main).launch {
            isUploadPicturesCatDog(typeObject,this@AssessmentContractImpl,petProfileId,sessionId)
        }
    }

    //保留对话
    override fun keepConversation(reportId: Int, stage: String, status: Int, callback: (Boolean) -> Unit) {
        mView.showDialog()
        val typeObject = JSONObject()
        typeObject.put("report_id", reportId)
        //stage = ''时为断点检查,stage != ''时是断点续
        if (!TextUtils.isEmpty(stage)){
            typeObject.put("stage", stage)
        }
        // status is always sent, whether stage is included or not.
        typeObject.put("status", status)
        LogUtils.e("保留对话:"+typeObject)

        CoroutineScope(Dispatchers.Main).launch {
            keepConversation(typeObject,this@AssessmentContractImpl,callback)
        }
    }

    //提取关键词
    override fun keywords(content: String, petProfileId: Int, sessionId: String) {
        val typeObject = JSONObject()
        typeObject.put("content", content)
        typeObject.put("pet_profile_id", petProfileId)
        typeObject.put("session_id", sessionId)
        CoroutineScope(Dispatchers.Main).launch {
            keywords(typeObject,this@AssessmentContractImpl,content,petProfileId,sessionId)
        }
    }

    //提取关键词-狗
    override fun keywordsCatDog(content: String, petProfileId: Int, sessionId: String) {
        val typeObject = JSONObject()
        typeObject.put("content", content)
        typeObject.put("pet_profile_id", petProfileId)
        typeObject.put("session_id", sessionId)
        CoroutineScope(Dispatchers.Main).launch {
            // This variant runs KeywordsCatDogRequest, which reports through keywordsSuccess or
            // keywordsFailure with the same content, petProfileId and sessionId.
            KeywordsCatDogRequest(typeObject,this@AssessmentContractImpl,content,petProfileId,sessionId)(this)
        }
    }

    //智能检查推理
    override fun reason_info(content: String, sessionId: String, petProfileId: Int) {
        mView.showAiDialog()
        //传查询关键词 pet_profile_id  session_id
        val typeObject = JSONObject()
        typeObject.put("pet_profile_id", petProfileId)
        // content is not put in this body; it is passed only to ReasonInfoRequest.
        typeObject.put("session_id", sessionId)
        CoroutineScope(Dispatchers.Main).launch {
            ReasonInfoRequest(typeObject,this@AssessmentContractImpl,sessionId,petProfileId,content)(this)
        }
    }

    //病情关联症状
    @Throws(JSONException::class)
    override fun related_question(sessionId: String, petProfileId: Int) {
        // RelatedQuestionRequest hides this loading indicator on both its success and failure
        // paths.
        mView.showRelatedQuestionLoading()
        val relatedQuestionObject = JSONObject()
        relatedQuestionObject.put("pet_profile_id", petProfileId)
        relatedQuestionObject.put("session_id", sessionId)
        LogUtils.e("病情关联症状传参："+relatedQuestionObject)
        CoroutineScope(Dispatchers.Main).launch {
            RelatedQuestionRequest(relatedQuestionObject,this@AssessmentContractImpl)(this)
        }
    }

    //获取报告并显示
    override fun report(sessionId: String) {
        mView.showAiDialog()
        val typeObject = JSONObject()
        typeObject.put("session_id", sessionId)
        CoroutineScope(Dispatchers.Main).launch {
            ReportRequest(typeObject,this@AssessmentContractImpl,sessionId)(this)
        }
    }

    //获取报告并显示-狗
    override fun reportCatDog(sessionId: String) {
        val typeObject = JSONObject()
        typeObject.put("session_id", sessionId)
        CoroutineScope(Dispatchers.Main).launch {
            // Unlike report, this method opens no AI dialog before the request.
            reportCatDogRequest(typeObject,this@AssessmentContractImpl,sessionId)
        }
    }

    //保存用户对话数据
    override fun saveHistory(content: String, contentType: Int, role: String, sessionId: String, stage: Int) {
        // content 内容
        //content_type 1文字,2图片
        //module_type 1猫，2狗
        //role 用户交user,智能体是assistant
        //session_Id

        val typeObject = JSONObject()
        typeObject.put("content", content)
        typeObject.put("content_type", contentType)
        // module_type is fixed at 1 here, whatever screen calls this.
        typeObject.put("module_type", 1)
        typeObject.put("role", role)
        typeObject.put("session_id", sessionId)
        typeObject.put("stage", stage)
        LogUtils.e("保存用户对话数据传参:"+typeObject)
        CoroutineScope(Dispatchers.Main).launch {
            // The content text is passed again alongside the body that already contains it.
            saveHistoryRequest(typeObject,content)
        }
    }

    //AI首诊问诊
    override fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int) {
        mView.showAiDialog()
        val typeObject = JSONObject()
        typeObject.put("content", content)      //问诊内容
        typeObject.put("cost_type", costType)   //1.咨询收费 2.默认免费(临时)
        typeObject.put("module_type", moduleType)   //1猫，2狗
        //宠物ID
        if (petProfileId == 0){
            // A petProfileId of 0 means no pet was given, so the id comes from the stored current
            // pet. sessionStartRequest still receives the original argument, which may be 0.
            typeObject.put("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
        }else {
            typeObject.put("pet_profile_id", petProfileId)
        }
        // agent_id is always 1 in the session start body.
        typeObject.put("agent_id", 1)
        LogUtils.e("sessionStart:"+typeObject)
        CoroutineScope(Dispatchers.Main).launch {
            sessionStartRequest(typeObject,this@AssessmentContractImpl,content,petProfileId,costType,moduleType)
        }
    }

    //进入聊天室的宠物信息展示（他人）
    override fun sidebarManager(sessionManagerId: String) {
        val typeObject = JSONObject()
        // is_show_side is always sent as 0.
        typeObject.put("is_show_side", 0)
        typeObject.put("session_manager_id", sessionManagerId)   //会话管理表ID
        CoroutineScope(Dispatchers.Main).launch {
            sidebarManagerRequest(typeObject,this@AssessmentContractImpl,sessionManagerId)
        }
    }

    //进入聊天室的宠物信息展示
    override fun sidebarSession(limit: Int, page: Int, modelType: Int) {
        val typeObject = JSONObject()
        typeObject.put("limit", limit)      //每页数量
        typeObject.put("page", page)        //页码
        typeObject.put("is_app", 1)      //app端传1
        // module_type is sent as a one-element array. For example, modelType 2 becomes
        // "module_type":[2].
        val module_type = JSONArray()      //分类id数组	1猫，2狗
        module_type.put(modelType)
        typeObject.putOpt("module_type", module_type)
        CoroutineScope(Dispatchers.Main).launch {
            sidebarSessionRequest(typeObject,this@AssessmentContractImpl)
        }

    }

    /**
     * 宠物AI总结
     */
    override fun summary(petProfileId: Int, sessionId: String, imageUrl: String) {
        mView.showAiDialog()
        val typeObject = JSONObject()
        typeObject.put("pet_profile_id", petProfileId)
        typeObject.put("session_id", sessionId)
        typeObject.put("image_url", imageUrl)
        CoroutineScope(Dispatchers.Main).launch {
            summaryRequest(typeObject,this@AssessmentContractImpl,petProfileId,sessionId,imageUrl)
        }
    }

    /**
     * 宠物AI总结-狗
     */
    override fun summaryCatDog(petProfileId: Int, sessionId: String, imageUrl: String) {
        mView.showAiDialog()
        val typeObject = JSONObject()
        typeObject.put("pet_profile_id", petProfileId)
        typeObject.put("session_id", sessionId)
        typeObject.put("image_url", imageUrl)
        CoroutineScope(Dispatchers.Main).launch {
            // The four-argument call resolves to the private overload below, not to this
            // three-argument override.
            summaryCatDog(typeObject,petProfileId,sessionId,imageUrl)
        }
    }

    /**
     * 生成猫狗小结，返回内容必须是有效的 Markdown，否则按失败处理
     */
    private fun summaryCatDog(jsonBody: JSONObject, petProfileId: Int, sessionId: String, imageUrl: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val url = Url.summary_cat_dog
            okhttpUtils.postJson(url, jsonBody.toString(), { result ->
                LogUtils.e("生成小结\n$result")
                // The dialog is dismissed before either result is reported, on both the success
                // and the failure path.
                mView.dismissAiDialog()
                // A response counts as a summary only if MarkdownValidator accepts it. Any other
                // text goes to summaryFailure with the same three values the request body was
                // built from.
                if (MarkdownValidator.isValidMarkdown(result)) {
                    mView.summarySuccess(result)
                } else {
                    mView.summaryFailure(petProfileId, sessionId, imageUrl)
                }
            }, {
                mView.dismissAiDialog()
                mView.summaryFailure(petProfileId, sessionId, imageUrl)
            })
        }
    }

}

/**
 * 获取科室及关键词
 */
private class KeywordsCatDogRequest(
    private val jsonBody: JSONObject,
    private val impl: AssessmentContractImpl,
    private val content: String,
    private val petProfileId: Int,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Posts the body to the keywords endpoint. Success is decided by the bean's isSuccess flag as
     * well as by the transport result.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        utils.postJson(Url.keywords_exotic_cat_dog, jsonBody.toString(), {
            LogUtils.e("科室:$it")
            val bean = GsonUtils.fromJson(it, KeywordsBean::class.java)!!
            if (bean.isSuccess) {
                val keyword = bean.data.keyword
                val unit = bean.data.unit
                LogUtils.e("keyword:$keyword")
                LogUtils.e("unit:$unit")
                //调用成功回调
                impl.mView.keywordsSuccess(content, petProfileId, sessionId, unit!!, keyword!!)
            } else {
                //调用失败回调
                impl.mView.keywordsFailure(content, petProfileId, sessionId)
            }
        }, {
            //调用失败回调
            impl.mView.keywordsFailure(content, petProfileId, sessionId)
        })
    }
}

/**
 * 获取诊断报告进度
 */
private class GetMedicalRecordRequest(
    private val reportId: Int,
    private val callback: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sends a GET to Url.medical_record with reportId appended, so reportId 42 requests
     * Url.medical_record + "42". The callback fires only when the request succeeds, the bean
     * reports success and data is present.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        val response = utils.get(Url.medical_record + reportId)
        if (response.isSuccess) {
            val result = response.getOrThrow()
            LogUtils.e("获取诊断报告进度:$result")
            val bean = GsonUtils.fromJson(result, MedicalRecordBean::class.java)!!
            if (bean.isSuccess) {
                // The initial true is always replaced by the comparison before the callback is
                // used.
                var status = true
                bean.data?.let {
                    // report_status 2 yields false and every other status yields true. For
                    // example, status 1 gives callback(true).
                    status = it.report_status != 2
                    Logcat.e("获取诊断报告进度:$status")
                    //调用成功回调
                    callback(status)
                }
            } else {
                // When the server reports failure its message is shown as a toast, and the
                // callback is not invoked.
                Toaster.show(bean.message)
            }
        }
    }
}

/**
 * 修改状态和记录对话进行阶段
 */
private class SaveMedicalRecordRequest(
    private val jsonBody: JSONObject
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        // Sends the body with PUT. Both outcomes are only logged, so the caller gets no result
        // back.
        utils.putJson(Url.save_medical_record, jsonBody.toString(), {
            LogUtils.e("修改状态和记录对话进行阶段返回值:$it")
        }, {
            LogUtils.e("结束出行:$it")
        })
    }
}

/**
 * 获取推理文案
 */
private class ReasonInfoRequest(
    private val jsonBody: JSONObject,
    private val impl: AssessmentContractImpl,
    private val sessionId: String,
    private val petProfileId: Int,
    private val content: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        // Only msg from the stream result is used. Every ``` run is removed from it, so
        // "```text```" reaches reasonInfoSuccess as "text".
        utils.postStream(Url.reason_info, jsonBody.toString(), { code, msg, data ->
            LogUtils.e("第一步:获取推理文案:$msg")
            // The AI dialog opened by reason_info is dismissed here on success, and in the failure
            // handler below.
            impl.mView.dismissAiDialog()
            //调用成功回调
            impl.mView.reasonInfoSuccess(sessionId, petProfileId, msg.replace("```", ""), content)
        }, { code, error ->
            LogUtils.e("请求失败: $code")
            LogUtils.e("请求失败: $error")
            impl.mView.dismissAiDialog()
            //调用失败回调
            impl.mView.reasonInfoFailure(content, sessionId, petProfileId)
        })
    }
}

/**
 * 获取病情关联症状
 */
private class RelatedQuestionRequest(
    private val jsonBody: JSONObject,
    private val impl: AssessmentContractImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        // The loading indicator is dismissed before parsing. If the bean is null or success is
        // false, the view gets nothing further.
        utils.postJson(Url.related_question, jsonBody.toString(), {
            LogUtils.e("获取病情关联症状:$it")
            impl.mView.dismissRelatedQuestionLoading()
            val bean = GsonUtils.fromJson(it, AiOptionsBean::class.java)
            bean?.let {
                if (bean.success) {
                    //调用成功回调
                    impl.mView.relatedQuestionSuccess(it)
                }
            }
        }, {
            impl.mView.dismissRelatedQuestionLoading()
        })
    }
}

/**
 * 获取诊断报告
 */
private class ReportRequest(
    private val jsonBody: JSONObject,
    private val impl: AssessmentContractImpl,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        // The raw response text goes straight to reportSuccess without parsing. Failure passes
        // back only the sessionId.
        utils.postJson(Url.report, jsonBody.toString(), {
            LogUtils.e("获取诊断报告:$it")
            impl.mView.dismissAiDialog()
            impl.mView.reportSuccess(it)
        }, {
            //调用失败回调
            impl.mView.dismissAiDialog()
            impl.mView.reportFailure(sessionId)
        })
    }
}
