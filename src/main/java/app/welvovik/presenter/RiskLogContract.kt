/*
 * Pairs a view and a presenter for an alert-record log: the presenter loads records and marks a
 * list of record ids as read. The results come back through the View's success or failure
 * callbacks.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.AlertRecordItem

class RiskLogContract {
    interface View : BaseView<RiskLogContract.Presenter> {
        fun showLoading()
        fun dismissLoading()
        fun getAlertRecordListSuccess(records: List<AlertRecordItem>)
        fun getAlertRecordListFailed()
        fun batchMarkReadSuccess(markedCount: Int)
        fun batchMarkReadFailed(message: String)
    }

    interface Presenter : BasePresenter {
        fun getAlertRecordList()
        fun batchMarkRead(recordIds: List<Int>)
    }
}
