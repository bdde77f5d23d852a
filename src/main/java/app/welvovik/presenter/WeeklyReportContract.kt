/*
 * Contract pairing a presenter that loads a weekly report by pet profile id with a view that
 * toggles loading and receives either the report data or an optional failure message.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.WeeklyReportDetailBean

class WeeklyReportContract {
    interface Presenter : BasePresenter {
        fun loadWeeklyReport(petProfileId: Int)
    }

    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()
        fun onWeeklyReportSuccess(data: WeeklyReportDetailBean.Data)
        fun onWeeklyReportFailed(message: String? = null)
    }
}
