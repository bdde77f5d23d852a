/*
 * Declares the answer-questions screen contract. The Presenter issues report, profile, questions
 * and answer requests, and the View receives the results. Several success callbacks carry the raw
 * response string rather than a parsed bean, and the failure callbacks carry no error details.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class AnswerQuestionsContract {
    /**
     * The presenter type argument is nullable, so a View may hold no presenter until one registers
     * itself.
     */
    interface View : BaseView<Presenter?> {
        fun healthReportDetailsSuccess(result: String)
        fun healthReportDetailsFailure()

        fun profileInfoSuccess(result: String)
        fun reportSuccess()

        fun reportFailure()
        fun questionsSuccess(result: String)
        fun questionsFailure()
        fun answerSuccess()
        fun answerFailure()
        fun showLoading()
        fun dismiss()
    }

    interface Presenter : BasePresenter {
        fun healthReportDetails(reportId: Int)
        fun profileInfo(petProfileId: Int)
        fun report(sessionId: String, petProfileId: Int)
        fun questions(sessionId: String, petProfileId: Int)
        fun answer(
            answer: String,
            optionId: Int,
            petProfileId: Int,
            questionId: Int,
            sessionId: String
        )
    }
}
