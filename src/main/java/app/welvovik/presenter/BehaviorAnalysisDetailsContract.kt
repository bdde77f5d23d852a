/*
 * Declares the view and presenter pair for behavior analysis details; the presenter requests
 * motion analysis from a profile id, a content type and a string, and the view receives dialog
 * toggles and either a MotionDataWrapper or a failure.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.MotionDataWrapper

// ============ MVP接口 ============
class BehaviorAnalysisDetailsContract {
    interface View : BaseView<Presenter> {
        fun showDialog()
        fun dismissDialog()
        fun getMotionAnalysisSuccess(data: MotionDataWrapper)
        fun getMotionAnalysisFailed()
    }

    interface Presenter : BasePresenter {
        fun getMotionAnalysis(petProfileId: Int, contentType: Int, data: String)
    }
}
