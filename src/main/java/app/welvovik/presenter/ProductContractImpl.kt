/*
 * Fetches the product list, a product's detail and the credit account over HTTP GET through
 * OkhttpUtils, and reports each outcome to the view. Every request runs in a coroutine launched on
 * the main dispatcher, so view callbacks happen on the main thread. The list and detail calls show
 * a loading indicator first and dismiss it once the result arrives. The credit-account call checks
 * the response body itself before it reports success.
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

class ProductContractImpl(private val mView: ProductContract.View,
                          private val mContext: Context) : ProductContract.Presenter {

    init {
        // The presenter registers itself with the view as soon as it is constructed, so the view
        // has it before any request is made.
        mView.setPresenter(this)
    }

    override fun getProducts(page: Int, limit: Int, status: String, priceRange: String?) {
        mView.showLoading()

        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取商品列表，价格区间: $priceRange")
            val params = mutableMapOf (
                "page" to page.toString(),
                "limit" to limit.toString(),
                "status" to status
            )
            // price_range is sent only when priceRange is not null. For example, page 2, limit 20
            // and a null range send only "2", "20" and the status.
            priceRange?.let { params?.put("price_range", it) }

            val result = OkhttpUtils().get(url = Url.products, params = params)

            // Dismissing before fold closes the indicator on both success and failure.
            mView.dismissLoading()
            // On success the view gets the raw response string, and on failure the exception is
            // dropped.
            result.fold(onSuccess = {
                mView.getProductsSuccess(it)
            }, onFailure = {
                mView.getProductsFailure()
            })
        }
    }

    override fun getProductDetail(productId: Int) {
        mView.showLoading()

        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取商品详情，商品ID: $productId")
            val params = mapOf(
                "product_id" to productId.toString()
            )

            val result = OkhttpUtils().get(url = Url.products_detail, params = params)

            mView.dismissLoading()
            result.fold(onSuccess = {
                mView.getProductDetailSuccess(it)
            }, onFailure = {
                mView.getProductDetailFailure()
            })
        }
    }

    /**
     * priceCredits is not sent with the request. It is only passed through to the success
     * callback, and no loading indicator is shown.
     */
    override fun getCreditAccount(priceCredits: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("请求URL：${Url.credit_account}")
            val result = OkhttpUtils().get(Url.credit_account)
            // A successful request still fails if the body does not parse into BaseResponseBean or
            // its success flag is false.
            result.fold(onSuccess = {
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.getCreditAccountSuccess(it, priceCredits)
                    } else {
                        LogUtils.e("获取积分账户信息失败：${bean?.message}")
                        mView.getCreditAccountFailure()
                    }
                } else {
                    LogUtils.e("解析积分账户信息失败")
                    mView.getCreditAccountFailure()
                }
            }, onFailure = {
                LogUtils.e("获取积分账户信息网络请求失败: ${it.message}")
                mView.getCreditAccountFailure()
            })
        }
    }

    override fun start() {

    }
}
