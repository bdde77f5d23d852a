/*
 * Declares the travel-record screen contract: the Presenter is asked for a trip's detail or its
 * location list by travel id. The View answers each request with a matching success or failure
 * method and also has hooks to show and dismiss loading.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.LocationItem
import app.welvovik.bean.TravelRecordDetailDataBean

class TravelRecordsContract {

    interface View : BaseView<Presenter> {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 关闭加载
         */
        fun dismissLoading()

        /**
         * 获取行程详情数据成功时调用
         */
        fun getTravelRecordDetailSuccess(data: TravelRecordDetailDataBean)

        /**
         * 获取行程详情数据失败时调用
         */
        fun getTravelRecordDetailFailed()

        /**
         * 获取行程记录位置信息成功时调用
         */
        fun getLocationsSuccess(locations: List<LocationItem>)

        /**
         * 获取行程记录位置信息失败时调用
         */
        fun getLocationsFailed()
    }

    /**
     * Detail and locations are separate requests that take the same travelId.
     */
    interface Presenter : BasePresenter {

        /**
         * 获取行程详细内容
         */
        fun getTravelRecordDetail(travelId: Int)

        /**
         * 获取行程中位置记录
         */
        fun getLocations(travelId: Int)
    }
}
