/*
 * Presenter for the order screen: the constructor registers it with its view, then the view calls
 * it to load a page of orders or delete one. Each request runs in a new coroutine on the main
 * dispatcher, and every outcome goes back to the view through a success or failure callback after
 * loading is dismissed.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 充值订单契约实现类
 */
class ExchangeOrderContractImpl(val mView : ExchangeOrderContract.View, private val mContext: Context) : ExchangeOrderContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    override fun start() {
    }

    /**
     * 获取订单列表
     */
    override fun getOrderList(page: Int, limit: Int) {
        // Only page 1 counts as a refresh, so page 2 loads with no loading indicator; the flag
        // goes to both callbacks.
        var isRefresh = page == 1
        // 刷新才显示 loading
        if (isRefresh) {
            mView.showLoading()
        }
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取订单列表，页码: $page, 每页数量: $limit")
            // The call returns a Result, so its outcome is checked with isSuccess rather than
            // delivered through callbacks.
            val response = OkhttpUtils().get(Url.my_orders, mapOf(
                "page" to page.toString(),
                "limit" to limit.toString()
            ))
            if (response.isSuccess) {
                val responseBody = response.getOrThrow()
                // Dismissal also runs for later pages, where showLoading was never called.
                mView.dismissLoading()
                mView.getOrderListSuccess(responseBody, page, isRefresh)
            } else {
                val e = response.exceptionOrNull()
                LogUtils.e("订单请求失败：${e}")
                mView.dismissLoading()
                mView.getOrderListFailure(isRefresh)
            }
        }
    }

    /**
     * 删除订单
     */
    override fun deleteOrder(orderId: Int, position: Int) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            // The order id is appended directly to the URL path, and the body is empty.
            OkhttpUtils().putJson(Url.orders_delete+orderId, "", onSuccess = {
                LogUtils.e("删除订单成功: $it")
                mView.dismissLoading()
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (bean != null && bean.success) {
                    // The caller's position is passed back unchanged.
                    mView.deleteOrderSuccess(position)
                } else {
                    // This branch covers both an unparsable body (null bean) and a response whose
                    // success flag is false.
                    mView.deleteOrderFailure()
                }
            },
                onError = {
                    LogUtils.e("删除订单失败: $it")
                    mView.dismissLoading()
                    mView.deleteOrderFailure()
                })
        }
    }
}
