/*
 * Defines the contract between an evaluation screen and its presenter. The presenter's
 * sessionStart, questions, answer and report requests each pair with a success and a failure
 * callback on the view.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

//评测契约类
class StartEvaluationContract{
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismiss()
        /**
         * Hands back the session id and record id that questions and report take as parameters.
         */
        fun sessionStartSuccess(sessionId: String, medicalRecordId: Int)
        /**
         * The message defaults to null, so callers may omit it.
         */
        fun sessionStartFailure(errorMessage: String? = null)
        fun questionsSuccess(result: String)
        fun questionsFailure()
        fun answerSuccess()
        fun answerFailure()
        fun reportSuccess(result: String)
        fun reportFailure()
    }

    interface Presenter : BasePresenter {
        fun sessionStart(
            moduleType: Int,
            petProfileId: Int
        )
        fun questions(sessionId: String, petProfileId: Int)

        fun answer(parameters: String)
        fun report(medicalRecordId: Int)
    }
}
