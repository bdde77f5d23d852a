/*
 * Declares the view and presenter interfaces for a question-and-answer session flow. The presenter
 * starts a session, sends user input through answer, relation and validate, fetches records and
 * pre-options, and saves history. The view receives each result as a success or failure callback,
 * mostly carrying raw strings.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

import org.json.JSONException

class ExoticPetsQuestionsAnswersContract {
    interface ExoticPetsQuestionsAnswersView:BaseView<PetConsultationContract.Presenter >{
        fun preOptionsSuccess(result: String)
        fun answerSuccess(result: String,userInput:String)
        fun answerFailure(userInput: String)
        fun onError()
        fun sessionStartSuccess(content: String,medicalRecordId:Int,sessionId:String)
        /**
         * This receives the same four values that sessionStart takes, which lets the view reissue
         * the same request.
         */
        fun sessionStartFailure(content: String,petProfileId:Int, costType:Int,moduleType:Int)
        fun relationSuccess(result: String,userInput:String)
        /**
         * Failure callbacks here echo back the sessionId and userInput, so the input can be
         * resent.
         */
        fun relationFailure(sessionId: String,userInput:String)
        fun recordSuccess(result: String)
        fun recordFailure(result: String)
        fun dismissAiDialog()
        fun aiInputText()
        fun saveHistorySuccess(result: String,type:Int)
        fun showAiDialog()

    }
    interface Presenter:BasePresenter{
        fun preOptions(optionType:String)
        fun answer(sessionId:String, userInput:String)
        fun sessionStart(content:String,petProfileId:Int,costType:Int,moduleType:Int)
        fun relation(sessionId:String,userInput:String)
        fun record(sessionId:String)
        /**
         * Callers must handle JSONException, which this method is declared to throw.
         */
        @Throws(JSONException::class)
        fun save_history(content:String,contentType:Int,moduleType:Int,role:String,
                         sessionId:String, stage:Int, type:Int)
        fun validate(sessionId:String,userInput:String)
        /**
         * Unlike the other methods, check and filtering_data return their outcome through a
         * callback and not through the view.
         */
        fun check(content:String, callback: (success: Boolean, result: String?) -> Unit)
        fun filtering_data(content:String, callback: (success: Boolean) -> Unit)
        fun refreshPreOptions(optionType:String)
    }
}
