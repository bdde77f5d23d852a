/*
 * Defines the presenter and view pair for an assessment report screen; the presenter takes a
 * report id for each request, and the view gets loading toggles plus success and failure
 * callbacks.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

/**
 * 评估报告详情契约类
 */
class AssessmentReportContract {

    interface Presenter : BasePresenter {
        fun agreementEvent(reportId: Int)

        fun getAgreementEvent(reportId: Int)

        fun getAssessmentReport(reportId: Int)
    }

    interface View : BaseView<Presenter> {
        fun showLoading()

        fun dismissLoading()

        fun agreementEventSuccess(result: String)

        fun agreementEventFailure()

        /**
         * Unlike the other success callbacks, this one passes no response text to the view.
         */
        fun getAgreementEventSuccess()

        fun getAgreementEventFailure()

        fun getAssessmentReportSuccess(result: String)

        fun getAssessmentReportFailure()
    }
}
