package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.AvailableMonthsBean
import app.welvovik.bean.PeriodicReportListBean

/**
 * 健康报告页面契约
 */
class HealthReportContract {

    /**
     * The failure callback receives the same isRefresh flag as the request, so a failed refresh
     * and a failed load-more can be handled differently. Its message may be null.
     */
    interface View : BaseView<Presenter> {
        /**
         * 显示报告列表数据（分页加载完成）
         * @param isRefresh true=刷新，false=加载更多
         * @param hasMore 是否还有更多数据
         */
        fun onReportListSuccess(isRefresh: Boolean, hasMore: Boolean, data: PeriodicReportListBean.Data)

        /**
         * 加载可用年月列表成功
         */
        fun onAvailableMonthsSuccess(data: AvailableMonthsBean.Data)

        /**
         * 加载可用年月列表失败
         */
        fun onAvailableMonthsFailed(message: String?)

        /**
         * 标记已读成功
         */
        fun markReadSuccess()

        /**
         * 标记已读失败
         */
        fun markReadFailed()

        /**
         * 报告列表加载失败
         */
        fun onReportListFailed(isRefresh: Boolean, message: String? = null)

        /**
         * 显示加载中
         */
        fun showLoading()

        /**
         * 隐藏加载中
         */
        fun dismissLoading()
    }

    /**
     * loadReports takes page, limit and month explicitly, so the caller keeps the paging state and
     * passes isRefresh back through the result callbacks. markRead takes only the pet ID.
     */
    interface Presenter : BasePresenter {
        /**
         * 加载可用年月列表
         * @param petProfileId 宠物ID
         * @param reportType 报告类型
         */
        fun availableMonths(petProfileId: Int, reportType: String)

        /**
         * 加载报告列表
         * @param petProfileId 宠物ID
         * @param reportType 报告类型
         * @param page 页码
         * @param limit 每页条数
         * @param month 月份
         * @param isRefresh 是否为刷新操作
         */
        fun loadReports(
            petProfileId: Int,
            reportType: String,
            page: Int,
            limit: Int,
            month: String,
            isRefresh: Boolean
        )

        /**
         * 标记报告已读
         * @param petProfileId 宠物ID
         */
        fun markRead(petProfileId: Int)
    }
}
