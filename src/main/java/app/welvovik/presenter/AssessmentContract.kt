/*
 * Declares the contract between a view and its presenter. Presenter lists the requests a view can
 * issue, and View lists the calls back into the view: results, failures and showing or hiding
 * dialogs and loading states. Every request returns Unit, so a result arrives either through a
 * View method or through a lambda passed with the request. Several failure methods take the same
 * arguments as a Presenter request (summaryFailure matches summary, reportFailure matches report),
 * so the view holds what it needs to issue that request again.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.AiOptionsBean
import org.json.JSONArray
import org.json.JSONException

/**
 * The outer class has no members of its own and only serves as a namespace, so callers refer to
 * AssessmentContract.Presenter and AssessmentContract.View.
 */
class AssessmentContract {
    /**
     * Parameter order differs between methods: keywords takes content, petProfileId, sessionId,
     * while reason_info takes content, sessionId, petProfileId. Content and sessionId are both
     * String, so swapping them compiles without error.
     */
    interface Presenter : BasePresenter {
        fun reportCatDog(sessionId: String)

        fun reason_info(content: String, sessionId: String, petProfileId: Int)

        fun summary(petProfileId: Int, sessionId: String, imageUrl: String)

        fun summaryCatDog(petProfileId: Int, sessionId: String, imageUrl: String)

        fun keywords(content: String, petProfileId: Int, sessionId: String)

        fun keywordsCatDog(content: String, petProfileId: Int, sessionId: String)

        fun isUploadPictures(petProfileId: Int, sessionId: String)

        fun isUploadPicturesCatDog(petProfileId: Int, sessionId: String)

        fun report(sessionId: String)

        /**
         * For Java callers the annotation makes JSONException a checked exception; Kotlin callers
         * are not forced to catch it.
         */
        @Throws(JSONException::class)
        fun related_question(sessionId: String, petProfileId: Int)

        /**
         * The callback receives a Boolean and a String.
         */
        fun check(content: String, callback: (Boolean, String) -> Unit)

        fun feedback(content: String)

        /**
         * This overload takes format, description, evaluation and relatedSessionId as well as the
         * content passed to the one-argument version.
         */
        fun feedback(
            content: String,
            format: String,
            description: String,
            evaluation: Int,
            relatedSessionId: Int
        )

        fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int)

        fun keepConversation(reportId: Int, stage: String, status: Int, callback: (Boolean) -> Unit)

        fun sidebarSession(limit: Int, page: Int, modelType: Int)

        fun sidebarManager(sessionManagerId: String)

        fun analysis(sessionId: String, petProfileId: Int, reasoningCopyWriting: String)


        /**
         * The IDs arrive as an org.json JSONArray, and both batchDeleteSessionsSuccess and
         * batchDeleteSessionsFail receive an array of the same type.
         */
        fun batchDeleteSessions(recordIds: JSONArray)

        fun getHistoryData(sessionId: String)

        //保存历史记录
        fun saveHistory(
            content: String,
            contentType: Int,
            role: String,
            sessionId: String,
            stage: Int,
        )

        /**
         * Unlike the overload above, this one returns its String result through the callback
         * instead of through a View method.
         */
        fun getHistoryData(sessionId: String, callback: (String) -> Unit)

        fun medicalRecord(reportId: Int, stage: String, status: Int)

        /**
         * This overload takes only a reportId and returns its outcome as a Boolean through the
         * callback, not through the view.
         */
        fun medicalRecord(reportId: Int, callback: (Boolean) -> Unit)

        fun filtering_data(content: String, callback: (Boolean) -> Unit)

    }

    /**
     * Generic over Presenter, so a View is bound through BaseView to this contract's Presenter
     * type.
     */
    interface View : BaseView<Presenter> {

        fun uploadImageSuccess(result: String)

        fun reportProgress(progress: Int)

        fun analysisSuccess(result: String, reasoningCopyWriting: String)

        fun analysisFailed(reasoningCopyWriting: String)

        fun showDialog()

        fun dismissDialog()

        fun showAiDialog()

        fun dismissAiDialog()

        fun showRelatedQuestionLoading()

        fun dismissRelatedQuestionLoading()

        fun continueAskSuccess(result: String)

        fun continueAskFailed(result: String)

        fun continueAskFailure(petProfileId: Int, sessionId: String)

        fun relatedQuestionSuccess(optionBean: AiOptionsBean)


        /**
         * Receives the three arguments of keywords plus unit and keyword.
         */
        fun keywordsSuccess(
            content: String,
            petProfileId: Int,
            sessionId: String,
            unit: String,
            keyword: String

        )

        /**
         * Takes exactly the three arguments of keywords and keywordsCatDog.
         */
        fun keywordsFailure(content: String, petProfileId: Int, sessionId: String)

        fun needPicture(result: String)

        fun notNeedPicture(result: String)


        fun reasonInfoSuccess(
            sessionId: String,
            petProfileId: Int,
            result: String,
            userInput: String
        )

        fun reasonInfoFailure(content: String, sessionId: String, petProfileId: Int)

        fun preOptionsSuccess(result: String)

        fun preOptionsFailure()

        fun AiOptionsSuccess(result: String)

        fun AiOptionsFailure(petProfileId: Int, question: String, sessionId: String)

        fun AIReply(result: String)

        fun AIReplyFailure(petProfileId: Int, sessionId: String, content: String)

        fun summarySuccess(result: String)

        fun summaryFailure(petProfileId: Int, sessionId: String, imageUrl: String)

        /**
         * Returns the opening content together with a medicalRecordId and a sessionId. The Int
         * record ID has the same type as the reportId parameter of medicalRecord and
         * keepConversation.
         */
        fun sessionStartSuccess(content: String, medicalRecordId: Int, sessionId: String)

        /**
         * Repeats all four arguments of sessionStart.
         */
        fun sessionStartFailure(content: String, petProfileId: Int, costType: Int, moduleType: Int)

        fun reportSuccess(result: String)

        fun reportFailure(sessionId: String)


        fun recordSuccess(result: String?)

        fun onError()

        fun sidebarSessionSuccess(result: String?)

        fun sidebarSessionFail()

        fun sidebarManagerSuccess(sessionManagerId: String?)

        fun sidebarManagerFail(sessionManagerId: String?)

        fun batchDeleteSessionsSuccess(recordIds: JSONArray)

        fun batchDeleteSessionsFail(recordIds: JSONArray)

        fun pictureResult(result: String)

        fun pictureFailure(petProfileId: Int, sessionId: String)

        /**
         * Differs from pictureFailure only by the extra image URL, in the same way summaryFailure
         * carries the imageUrl of summary.
         */
        fun pictureResultFailure(petProfileId: Int, sessionId: String, imgUrl: String)

    }
}
