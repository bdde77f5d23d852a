/*
 * Sends order preview and order creation requests for a view and reports the outcome back to it.
 * Each call shows the view's loading state, logs the request as JSON, and posts it from a new
 * main-dispatcher coroutine through OkhttpUtils.postJson. The success callback dismisses loading,
 * parses the body into BaseResponseBean, and then calls either the view's success method with the
 * raw body or its failure method. The error callback logs, dismisses loading and calls the failure
 * method.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.CreateOrderRequest
import app.welvovik.bean.OrderPreviewRequest
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderPreviewContractImpl(view: OrderPreviewContract.View, context: Context) : OrderPreviewContract.Presenter {

    val mView: OrderPreviewContract.View

    init {
        // Registering with the view during construction gives the view this presenter before any
        // request is made.
        this.mView = view
        mView.setPresenter(this)
    }

    private val mContext: Context = context

    override fun start() {

    }

    override fun getOrderPreview(request: OrderPreviewRequest) {
        mView.showLoading()

        // This is a fresh scope with no parent job, so nothing here cancels the request if the
        // view goes away.
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取订单预览，请求数据: ${GsonUtils.toJson(request)}")
            var okhttpUtils = OkhttpUtils()
            okhttpUtils.postJson(Url.preview, GsonUtils.toJson(request), {
                mView.dismissLoading()
                var result: BaseResponseBean? =
                    GsonUtils.fromJson(it, BaseResponseBean::class.java)
                // A body that fails to parse is handled the same way as success = false.
                if (result != null) {
                    if (result.success) {
                        mView.getOrderPreviewSuccess(it)
                    } else {
                        mView.getOrderPreviewFailure()
                    }
                } else {
                    mView.getOrderPreviewFailure()
                }
            }, {
                LogUtils.e("订单预览失败: $it")
                mView.dismissLoading()
                mView.getOrderPreviewFailure()
            })
        }
    }

    override fun createOrder(request: CreateOrderRequest) {
        mView.showLoading()

        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("创建订单，请求数据: ${GsonUtils.toJson(request)}")
            var okhttpUtils = OkhttpUtils()
            okhttpUtils.postJson(Url.orders, GsonUtils.toJson(request), {
                mView.dismissLoading()
                var result: BaseResponseBean? =
                    GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (result != null) {
                    if (result.success) {
                        mView.createOrderSuccess(it)
                    } else {
                        // Unlike the preview path, a rejected order shows the server's message
                        // before reporting failure.
                        Toaster.show(result.message)
                        mView.createOrderFailure()
                    }
                } else {
                    mView.createOrderFailure()
                }
            }, {
                LogUtils.e("创建订单失败: $it")
                mView.dismissLoading()
                mView.createOrderFailure()
            })
        }
    }
}
