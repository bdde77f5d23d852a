/*
 * Declares the two interfaces of a presenter and view pair for an AI consultation flow. The
 * Presenter takes requests keyed by pet profile id and session id, and the View receives each
 * outcome. Most success callbacks pass back the raw result as a String. Many failure callbacks
 * repeat the arguments of the matching request, so the view holds what it needs to send it again.
 * Several requests come in a plain form and a CatDog form with identical parameters.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.AiOptionsBean

import org.json.JSONException

class IntelligentConsultationContract {

    interface View : BaseView<Presenter> {

        fun AiOptionsSuccess(result: String)
        /**
         * The arguments match options and optionsCatDog in the same order, so the view keeps the
         * question it asked.
         */
        fun AiOptionsFailure(petProfileId: Int, question: String, sessionId: String)
        fun continueAskSuccess(result: String)
        /**
         * Unlike continueAskFailure, this carries a result string rather than the request
         * arguments.
         */
        fun continueAskFailed(result: String)
        fun continueAskFailure(petProfileId: Int, sessionId: String)
        fun AIReply(result: String)
        /**
         * content lines up with the question argument of question and questionCatDog.
         */
        fun AIReplyFailure(petProfileId: Int, sessionId: String, content: String)
        fun pictureResult(result: String)
        fun pictureResultFailure(petProfileId: Int, sessionId: String, imgUrl: String)
        fun summarySuccess(result: String)
        fun summaryFailure(petProfileId: Int, sessionId: String, imageUrl: String)
        /**
         * needPicture and notNeedPicture are two separate success outcomes. pictureFailure repeats
         * the petProfileId and sessionId given to isUploadPictures.
         */
        fun needPicture(result: String)
        fun notNeedPicture(result: String)
        fun pictureFailure(petProfileId: Int, sessionId: String)
        fun reportSuccess(result: String)
        fun reportFailure(sessionId: String)
        fun reportProgress(progress: Int) // 报告生成进度
        /**
         * Besides the three arguments of keywords, success also delivers a unit and a keyword.
         */
        fun keywordsSuccess(content: String, petProfileId: Int, sessionId: String, unit: String, keyword: String)
        fun keywordsFailure(content: String, petProfileId: Int, sessionId: String)
        /**
         * Success yields a medicalRecordId and a sessionId. Failure repeats all four sessionStart
         * arguments, including costType and moduleType.
         */
        fun sessionStartSuccess(content: String, medicalRecordId: Int, sessionId: String)
        fun sessionStartFailure(content: String, petProfileId: Int, costType: Int, moduleType: Int)
        fun uploadImageSuccess(result: String)
        fun recordSuccess(result: String)
        fun onError()
        fun showAiDialog()
        fun dismissAiDialog()
        /**
         * Both analysis outcomes carry reasoningCopyWriting, matching the third argument of
         * analysis.
         */
        fun analysisSuccess(result: String, reasoningCopyWriting: String)
        fun analysisFailed(reasoningCopyWriting: String)
        fun reasonInfoSuccess(sessionId: String, petProfileId: Int, result: String)
        fun relatedQuestionSuccess(optionBean: AiOptionsBean) // 相关问题数据返回
        fun showRelatedQuestionLoading() // 显示相关问题加载中
        fun dismissRelatedQuestionLoading() // 关闭相关问题加载中
        fun preOptionsSuccess(result: String)//前置问题成功
        fun preOptionsFailure()//前置问题失败
        fun saveHistorySuccess(result: String)//实时数据保存成功


    }

    interface Presenter : BasePresenter {

        fun summary(petProfileId: Int, sessionId: String, imageUrl: String)
        fun summaryCatDog(petProfileId: Int, sessionId: String, imageUrl: String)


        fun record(sessionId: String)

        fun analysis(sessionId: String, petProfileId: Int, reasoningCopyWriting: String)

        fun isUploadPictures(petProfileId: Int, sessionId: String)

        fun isUploadPicturesCatDog(petProfileId: Int, sessionId: String)

        @Throws(JSONException::class)
        fun pictureResult(petProfileId: Int, sessionId: String, imgUrl: String)

        @Throws(JSONException::class)
        fun pictureResultCatDog(petProfileId: Int, sessionId: String, imgUrl: String)

        fun report(sessionId: String)

        fun reportCatDog(sessionId: String)

        @Throws(JSONException::class)
        fun continueAsk(petProfileId: Int, sessionId: String)

        @Throws(JSONException::class)
        fun continueAskCatDog(petProfileId: Int, sessionId: String)

        @Throws(JSONException::class)
        fun question(petProfileId: Int, sessionId: String, question: String)

        @Throws(JSONException::class)
        fun questionCatDog(petProfileId: Int, sessionId: String, question: String)

        fun keywords(content: String, petProfileId: Int, sessionId: String)

        fun keywordsCatDog(content: String, petProfileId: Int, sessionId: String)

        fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int)

        /**
         * Unlike most requests, medicalRecord, check, filtering_data and the callback form of
         * uploadImage report through a lambda instead of the View.
         */
        fun medicalRecord(reportId: Int, callback: (Boolean) -> Unit)

        /**
         * 上传图片
         */
        fun uploadImage(imagePath: String, callback: (Int) -> Unit)

        fun check(content: String, callback: (Boolean, String) -> Unit)

        /**
         * This overload takes an explicit View and is separate from the callback-based uploadImage
         * above.
         */
        fun uploadImage(view: View, imagePath: String)

        fun feedback(content: String)
        fun filtering_data(content: String, callback: (Boolean) -> Unit)

        fun reason_info(sessionId: String, petProfileId: Int)
        @Throws(JSONException::class)
        fun options(petProfileId: Int, question: String, sessionId: String) // AI选项
        @Throws(JSONException::class)
        fun optionsCatDog(petProfileId: Int, question: String, sessionId: String)
        @Throws(JSONException::class)
        fun medical_history(medicalHistory: String, sessionId: String, petProfileId: Int)//病史
        /**
         * preOptions and refreshPreOptions share the optionType parameter; the View has
         * preOptionsSuccess and preOptionsFailure for pre-option outcomes.
         */
        fun preOptions(optionType: String) //前置选项
        fun refreshPreOptions(optionType: String)
        fun related_question(sessionId: String, petProfileId: Int)
        /**
         * Takes the content together with contentType, moduleType, role, sessionId and stage; the
         * View has saveHistorySuccess for this save.
         */
        fun save_history(content: String, contentType: Int, moduleType: Int, role: String, sessionId: String, stage: Int)

    }


}
