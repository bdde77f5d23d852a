/*
 * Contract between the invite friends screen and its presenter, covering referral codes, invited
 * users, binding a code and products.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class InviteFriendsContract {

    interface Presenter : BasePresenter {
        fun getReferralCode()

        /**
         * Kotlin callers may omit paging arguments. They default to page 1 with 6 per page.
         */
        fun getInvitedUsers(page: Int = 1,perPage: Int=6)

        fun referralBind(referralCode:String)

        /**
         * Product queries default to active items, 20 per page, with no price range.
         */
        fun getProducts(page: Int=1, limit:Int =20,status:String ="active",priceRange:String?=null)

        fun hasReferral()

    }

    interface View : BaseView<Presenter> {
        fun getReferralCodeSuccess(result:String)

        fun getReferralCodeFailure()

        fun getInvitedUsersSuccess(result:String)

        fun getInvitedUsersFailure()

        fun referralBindSuccess()

        fun getProductsSuccess(result:String)

        fun getProductsFailure()

        fun showLoading()

        fun dismissLoading()

        /**
         * 是否绑定过邀请码
         */
        fun hasReferral()

        fun notHasReferral()
    }

}
