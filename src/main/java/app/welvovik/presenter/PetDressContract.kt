/*
 * Contract pairing a presenter that requests a paged plaza list and records likes with a view that
 * gets the plaza result or failure and loading calls.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class PetDressContract {

    interface Presenter : BasePresenter {
        /**
         * 广场
         */
        fun plaza(page: Int, limit: Int, style: String = "")

        fun likeRecord(isLike: Int, likesId: Int)
    }

    interface View : BaseView<Presenter> {
        /**
         * 广场
         */
        fun plazaSuccess(result: String)

        /**
         * 广场
         */
        fun plazaFail()

        fun showLoading()

        fun dismiss()
    }
}
