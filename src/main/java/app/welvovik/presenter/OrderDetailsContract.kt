/*
 * Declares the view and presenter pair for an order detail screen. Each presenter request ends in
 * a success or failure callback on the view, bracketed by showLoading and dismissLoading.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class OrderDetailsContract {
    interface View : BaseView<Presenter> {
        fun getOrderDetailSuccess(result: String)
        fun getOrderDetailFailure()
        fun orderConfirmSuccess()
        fun queryExpressSuccess(result: String)
        fun queryExpressFailure()
        fun showLoading()
        fun dismissLoading()
    }
    
    /**
     * orderConfirm has no failure callback on the view.
     */
    interface Presenter : BasePresenter {
        fun getOrderDetail(orderId: Int)
        fun orderConfirm(orderId: Int)
        fun queryExpress(expressNo: String, mobile: String)
    }
}
