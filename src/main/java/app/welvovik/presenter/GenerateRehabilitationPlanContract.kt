/*
 * Declares a View and Presenter pair for one screen. The four presenter requests return nothing,
 * so results reach the view only through its callbacks: success callbacks carry a raw String and
 * failure callbacks carry no detail.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

import org.json.JSONArray

class GenerateRehabilitationPlanContract {

    interface View : BaseView<Presenter> {
        fun getPetProfileInfoSuccess(result: String)
        fun getPetProfileInfoFailure()
        fun getOriginFormSuccess(result: String)
        fun getOriginFormFailure()
        fun generatePlanSuccess(result: String)
        fun generatePlanFailure()
        fun submitFormSuccess(result: String)
        fun submitFormFailure()
        fun showLoading()
        fun dismissLoading()
    }

    interface Presenter : BasePresenter {
        fun getPetProfileInfo(petProfileId: Int)
        fun getOriginForm(agentId: Int)
        /**
         * The caller builds the form items as a JSONArray before passing them in.
         */
        fun generatePlan(agentId: Int, medicalRecordId: Int, petProfileId: Int, item: JSONArray)
        fun submitForm(agentId: Int, medicalReportId: Int, petProfileId: Int, item: JSONArray)
    }

}
