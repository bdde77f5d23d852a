/*
 * Declares the product screen's contract. The presenter requests a page of products, one product's
 * details, and account credits for a given price. The view has loading toggles plus a success and
 * a failure callback for each request, and the success callbacks take raw string results.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class ProductContract {
    interface Presenter : BasePresenter {
        /**
         * 获取商品列表
         * @param page 页码
         * @param limit 每页数量
         * @param status 商品状态，默认 active
         * @param priceRange 价格区间
         */
        fun getProducts(
            page: Int = 1,
            limit: Int = 20,
            status: String = "active",
            priceRange: String? = null
        )

        /** 获取商品详情 */
        fun getProductDetail(productId: Int)

        /** 获取账户积分列表 */
        fun getCreditAccount(priceCredits: Int)
    }

    /**
     * 继承自 BaseView<Presenter>,用于处理与商品相关的视图更新
     */
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()

        fun getProductsSuccess(result: String)
        /**
         * Failure callbacks take no argument, so no error detail reaches the view.
         */
        fun getProductsFailure()

        fun getProductDetailSuccess(result: String)
        fun getProductDetailFailure()

        /**
         * Also receives the priceCredits that the request was made with, next to the raw result.
         */
        fun getCreditAccountSuccess(result: String, priceCredits: Int)
        fun getCreditAccountFailure()


    }
}
