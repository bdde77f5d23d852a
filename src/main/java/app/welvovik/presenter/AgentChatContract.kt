/*
 * Declares the View and Presenter interfaces for a chat screen covering sidebar sessions, history
 * records, agent chat, image upload, content statistics and feedback. Results come back
 * asynchronously as View calls, most requests having a success and a fail method, while
 * saveHistory, getHistoryData, filtering_data and check answer through their own lambdas.
 * sessionStart and agentChat take userInput and isThinking, and the same names reappear on the
 * agent session callbacks.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.ResourceCountData
import app.welvovik.bean.UploadBreedImageBean

import org.json.JSONArray
import org.json.JSONException

/**
 * Contract for the AgentChat screen
 */
class AgentChatContract {

    interface View : BaseView<Presenter> {
        // Success callbacks
        fun sidebarSessionSuccess(result: String)
        fun sidebarSessionFail()
        fun recordSuccess(result: String)
        fun recordFail()
        fun intentionSuccess(result: String)
        fun agentSessionRelationSuccess(result: String)
        fun agentSessionRelationFail(result: String)
        fun agentSessionSuccess(result: String, userInput: String, isThinking: Int)
        fun agentSessionFail(result: String)
        fun agentSessionAnswerSuccess(userContent: String, result: String, isThinking: Int)
        /**
         * The failure callback receives a files list of the same type that agentChat takes,
         * together with isThinking.
         */
        fun agentSessionAnswerFail(result: String, files: List<String>, isThinking: Int)
        fun showHistoryDialog()
        fun dismissHistoryDialog()
        fun showAiDialog()
        fun dismissAiDialog()
        fun showDialog()
        fun dismissDialog()
        fun getContentStatsSuccess(resourceCountData: ResourceCountData)
        /**
         * Failure counterpart of getContentStatsSuccess, paired with the contentStats request.
         */
        fun getContentStatsSuccessFail()
        fun uploadImageSuccess(uploadBreedImageBean: UploadBreedImageBean)
        fun uploadFailed()
    }

    interface Presenter : BasePresenter {
        /**
         * Get chat history sidebar session
         * @param limit limit
         * @param page page
         */
        fun sidebarSession(limit: Int, page: Int)

        /**
         * Get chat history
         * @param sessionId session ID
         */
        fun record(sessionId: String)

        fun intention(content: String, limit: Int, sessionId: String)

        /**
         * AI chat
         */
        fun agentChat(
            content: String,
            sessionId: String,
            conversationId: String,
            files: List<String>,
            petProfileId: Int,
            userInput: String,
            isThinking: Int
        )

        /**
         * Save history
         */
        fun saveHistory(
            content: String,
            contentType: Int,
            role: String,
            sessionId: String,
            stage: Int,
            callback: () -> Unit
        )

        /**
         * Fetch history data
         */
        fun getHistoryData(sessionId: String, callback: (String) -> Unit)

        fun contentStats(sessionId: String)

        /**
         * relatedSessionId is an Int here, while the other session ids in this interface are
         * Strings.
         */
        fun feedback(content: String, format: String, description: String, evaluation: Int, relatedSessionId: Int)
        fun sessionStart(petProfileId: Int, moduleType: Int, userInput: String, isThinking: Int)

        fun sidebarManager(sessionManagerId: String)

        fun uploadImage(imagePath: String)

        /**
         * Takes the ids as an org.json JSONArray rather than a Kotlin list.
         */
        fun batchDeleteSessions(recordIds: JSONArray)

        @Throws(JSONException::class)
        fun filtering_data(content: String, callback: (isPassed: Boolean) -> Unit)
        fun check(content: String, callback: (isPassed: Boolean, checkedText: String) -> Unit)
    }
}
