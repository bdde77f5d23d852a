/*
 * Declares the view and presenter pair for an order preview screen. The presenter takes request
 * beans for preview and order creation. The view receives the raw response string or a bare
 * failure, plus loading toggles.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.CreateOrderRequest
import app.welvovik.bean.OrderPreviewRequest

class OrderPreviewContract {
    interface View : BaseView<Presenter> {
        fun getOrderPreviewSuccess(result: String)
        fun getOrderPreviewFailure()
        fun createOrderSuccess(result: String)
        fun createOrderFailure()
        fun showLoading()
        fun dismissLoading()
    }
    
    interface Presenter : BasePresenter {
        fun getOrderPreview(request: OrderPreviewRequest)
        fun createOrder(request: CreateOrderRequest)
    }
}
