/*
 * Pairs presenter requests for a pet profile, moving a medical case to another pet profile, and an
 * agent plan with view callbacks for loading, success with a raw string result, and failure
 * without details.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class RehabilitationPlanContract {
    interface Presenter: BasePresenter {
        fun getPetProfile(petProfileId: Int)

        fun changePetProfile(medicalCaseId: Int, targetPetProfileId: Int)

        fun getAgentPlan(agentPlanId: Int)
    }

    interface View: BaseView<Presenter> {
        fun showLoading()

        fun dismissLoading()

        fun getPetProfileSuccess(result: String)

        fun getPetProfileFailure()

        fun changePetProfileSuccess()

        fun changePetProfileFailure()

        fun getAgentPlanSuccess(result: String)

        fun getAgentPlanFailure()
    }
}
