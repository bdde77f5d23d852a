/*
 * Declares the View and Presenter interfaces for the food coupon screen. Each Presenter request
 * pairs with a success and a failure callback on the View, and showLoading and dismiss surround
 * the work. Most success callbacks receive the raw response string.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.TaskCollectionBean

class FoodCouponsContract {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismiss()
        
        // 获取商品列表
        fun getProductsSuccess(result: String)
        fun getProductsFailure()
        
        // 获取分类列表
        fun getCategoriesSuccess(result: String)
        fun getCategoriesFailure()
        
        // 领取任务奖励
        fun claimRewardSuccess(taskCollectionBean: TaskCollectionBean)
        fun claimRewardFailure()
        
        // 获取签到状态
        fun getCheckInStatusSuccess(result: String)
        fun getCheckInStatusFailure()
        
        // 签到
        fun checkInSuccess(result: String)
        fun checkInFailure()
        
        // 获取信用账户
        fun getCreditAccountSuccess(result: String)
        fun getCreditAccountFailure()
    }

    interface Presenter : BasePresenter {
        /**
         * The defaults apply to callers, so getProducts() sends page 1, limit 20, status "active"
         * and a null priceRange.
         */
        fun getProducts(page: Int = 1, limit: Int = 20, status: String = "active", priceRange: String? = null)
        fun categories()
        /**
         * Unlike the other operations, its success callback takes a TaskCollectionBean instead of
         * the raw response string.
         */
        fun claimReward(taskId: Int)
        fun getCheckInStatus()
        fun checkIn()
        fun getCreditAccount()
    }
}
