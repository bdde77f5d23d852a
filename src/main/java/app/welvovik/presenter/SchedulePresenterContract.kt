/*
 * Declares the calendar schedule contract: presenter requests to fetch a day or month, create, and
 * update or delete schedules, each paired with view callbacks.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class SchedulePresenterContract {
    
    /**
     * Success callbacks receive the raw response string, while failure callbacks carry no detail.
     */
    interface View : BaseView<Presenter> {
        fun getScheduleFail()

        fun getScheduleSuccess(result: String)

        fun createScheduleFail()

        fun createScheduleSuccess(result: String)

        fun renewScheduleFail()

        fun renewScheduleSuccess(result: String)

        fun getMonthScheduleSuccessFail()

        fun getMonthScheduleSuccess(result: String)

        fun dismissDialogLoading()

        fun showDialogLoading()
    }
    
    interface Presenter : BasePresenter {

        fun schedule(year: String, month: String, day: String)

        fun createSchedule(year: String, month: String, day: String)

        fun renewSchedule(isDel: Int, scheduleId: Int, scheduleTitle: String, scheduleTime: String, scheduleContent: String)

        fun getMonthSchedule(year: String, month: String)
    }
}
