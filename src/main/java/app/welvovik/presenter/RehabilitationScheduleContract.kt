/*
 * Declares the contract between the rehabilitation-schedule screen and its presenter as two nested
 * interfaces. The Presenter exposes requests for agents, agent sessions, sidebar history,
 * intentions, content checks and feedback. The View receives their results as raw strings through
 * matching success and fail callbacks. The isThinking value given to agentSession and
 * agentSessionAnswer also appears on their View callbacks. Methods marked
 * @Throws(JSONException::class) expose a checked exception that Java callers must catch or
 * declare.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import org.json.JSONException

class RehabilitationScheduleContract {

    interface View : BaseView<Presenter> {
        // 成功回调方法
        fun preQuestionSuccess(result: String)
        
        fun recordSuccess(result: String)
        
        fun agentSessionSuccess(result: String, userInput: String, isThinking: Int)
        
        fun agentSessionAnswerSuccess(result: String, isThinking: Int)
        
        fun agentSuccess(result: String)
        
        fun intentionSuccess(result: String)
        
        fun sidebarSessionSuccess(result: String)
        
        fun agentSessionRelationSuccess(result: String)
        
        // 失败回调方法
        fun sidebarSessionFail(result: String)
        
        fun agentSessionFail(result: String)
        
        fun agentSessionAnswerFail(result: String, isThinking: Int)
        
        fun agentSessionRelationFail(result: String)
        
        fun agentFail(result: String)

        /**
         * The two dialog pairs are separate, so each show call needs its own matching dismiss.
         */
        fun showDialog()
        fun dismissDialog()
        fun showAiDialog()
        fun dismissAiDialog()
    }

    interface Presenter : BasePresenter{
        fun preQuestion(agentId: Int, petProfileId: Int)
        
        fun record(sessionId: String)
        
        fun agentSession(userInput: String, isThinking: Int)
        
        fun agentSessionAnswer(agentId: Int, agentSessionId: String, content: String, petProfileId: Int, isThinking: Int)
        
        fun agent(agentId: Int)
        
        @Throws(JSONException::class)
        fun intention(currentModule: String, sessionId: String, petProfileId: Int)
        
        @Throws(JSONException::class)
        fun sidebarSession(agentId: Int, limit: Int, page: Int)
        
        fun agentSessionRelation(agentId: Int, agentSessionId: String)
        
        /**
         * getHistoryData, check and filtering_data report through the supplied lambda rather than
         * a View method. check yields a Boolean with a String, while filtering_data yields only a
         * Boolean.
         */
        fun getHistoryData(sessionId: String, callback: (String) -> Unit)
        
        @Throws(JSONException::class)
        fun sessionStart(petProfileId: Int, moduleType: Int, userInput: String, isThinking: Int)
        
        @Throws(JSONException::class)
        fun sidebarManager(sessionManagerId: String)
        
        fun check(content: String, callback: (Boolean, String) -> Unit)
        
        @Throws(JSONException::class)
        fun filtering_data(content: String, callback: (Boolean) -> Unit)

        /**
         * Feedback takes relatedSessionId as an Int, while the session methods above take session
         * ids as String.
         */
        @Throws(JSONException::class)
        fun feedback(
            content: String,
            format: String,
            description: String,
            evaluation: Int,
            relatedSessionId: Int
        )
    }
}
