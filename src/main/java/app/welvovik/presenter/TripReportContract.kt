/*
 * Declares the presenter and view contract for a trip report list. The presenter pages through
 * travel records, marks them all read and deletes a batch by id. The view gets a success and
 * failed callback for each action, plus loading show and dismiss.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.TripReportDataBean

class TripReportContract {

    interface Presenter : BasePresenter {
        /**
         * 获取出行报表列表
         */
        fun getTravelRecordList(page: Int, limit: Int)

        /**
         * 全部标记已读
         */
        fun markAllRead()

        /**
         * 批量删除出行记录
         */
        fun batchDeleteTravelRecords(travelIds: List<Int>)
    }

    interface View : BaseView<Presenter> {
        /**
         * The requested page number is handed back together with its data.
         */
        fun getTravelRecordListSuccess(data: TripReportDataBean, page: Int)
        fun getTravelRecordListFailed()
        fun showLoading()
        fun dismissLoading()
        fun markAllReadSuccess()
        fun markAllReadFailed()
        fun batchDeleteSuccess()
        fun batchDeleteFailed()
    }
}
