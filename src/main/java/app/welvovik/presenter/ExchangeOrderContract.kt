/*
 * Declares the contract between an exchange-order screen and its presenter. The presenter loads
 * pages of orders, by default page 1 with 20 per page, and deletes orders by id, reporting each
 * outcome to the view.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class ExchangeOrderContract {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()
        fun getOrderListSuccess(result: String, page: Int, isRefresh: Boolean)
        fun getOrderListFailure(isRefresh: Boolean)
        fun deleteOrderSuccess(position: Int)
        fun deleteOrderFailure()
    }

    interface Presenter : BasePresenter {
        fun getOrderList(page: Int = 1, limit: Int = 20)
        fun deleteOrder(orderId: Int, position: Int)
    }
}
