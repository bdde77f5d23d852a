/*
 * Implements the order detail presenter by starting network calls in main-dispatcher coroutines
 * and passing results to the view. The constructor registers itself with the view. Each operation
 * calls showLoading first and dismissLoading in every outcome branch. Detail and express lookups
 * pass the raw response string on, while confirmation parses it itself and shows toasts on
 * failure.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderDetailsContractImpl(
    private val mView: OrderDetailsContract.View,
    private val mContext: Context
) : OrderDetailsContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    override fun getOrderDetail(orderId: Int) {
        mView.showLoading()
        // The main dispatcher means the view callbacks below run on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取订单详情，订单ID: $orderId")
            // The id is sent as a string parameter named order_id.
            var result = OkhttpUtils().get(Url.orders_detail, mapOf("order_id" to orderId.toString()))
            result.onSuccess {
                mView.dismissLoading()
                mView.getOrderDetailSuccess(it)
            }.onFailure { e ->
                mView.dismissLoading()
                LogUtils.e("获取订单详情失败: ${e.message}")
                mView.getOrderDetailFailure()
            }
        }
    }

    override fun orderConfirm(orderId: Int) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            // The id is appended to the confirm URL path and the body is an empty string, with
            // results delivered through callbacks.
            OkhttpUtils().putJson(Url.orders_confirm + orderId,"",
                onSuccess = { json ->
                    LogUtils.e("确认收货: $json")
                    mView.dismissLoading()
                    val resp = GsonUtils.fromJson(json, BaseResponseBean::class.java)
                    if (resp?.success == true) {
                        mView.orderConfirmSuccess()
                    } else {
                        // Reached when success is false or null, or when parsing gave no bean. The
                        // server message is shown if present.
                        Toaster.show(resp?.message ?: "操作失败")
                    }
                },
                onFailure = { e ->
                    mView.dismissLoading()
                    LogUtils.e("分享状态更新失败: ${e.message}")
                    Toaster.show("网络请求失败: ${e.message}")
                }
            )
        }
    }

    override fun queryExpress(expressNo: String, mobile: String) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("查询快递信息，快递单号: $expressNo, 手机号: $mobile")
            val params = mapOf(
                "expressNo" to expressNo,
                "mobile" to mobile
            )
            LogUtils.e("物流传参:$params")

            // This is a fixed endpoint rather than a Url constant, and it is posted expressNo and
            // mobile.
            val apiUrl = "https://kzexpress.market.alicloudapi.com/api-mall/api/express/query"

            val result = OkhttpUtils().post(apiUrl, params)
            result.onSuccess {
                mView.dismissLoading()
                mView.queryExpressSuccess(it)
            }.onFailure { e ->
                mView.dismissLoading()
                LogUtils.e("查询快递信息失败: ${e.message}")
                mView.queryExpressFailure()
            }
        }
    }

    /**
     * This does nothing, so loading starts only through the methods above.
     */
    override fun start() {
    }
}
