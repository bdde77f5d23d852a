/*
 * Contract for the emoticon list screen, where Presenter pages through records or the plaza with
 * page and limit, and View gets loading toggles and the raw result text.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

import org.json.JSONException

class EmoticonContract {
    interface View : BaseView<Presenter> {

        fun showLoading()

        fun dismiss()

        fun memeSuccess(result: String)
        fun memeFail()
    }

    interface Presenter : BasePresenter {
        /**
         * @param isPlaza 是否广场
         */
        @Throws(JSONException::class)
        fun meme(page:Int, limit:Int, isPlaza: Int)
        fun plaza(page:Int, limit:Int)
        fun likeRecord(isLike: Int, likesId: Int, moduleType: Int)
        @Throws(JSONException::class)
        fun delete(id: Int)
    }
}
