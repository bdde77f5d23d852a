/*
 * Declares the music list contract. Presenter requests for tags, lists, favourites,
 * recommendations and the statement return their results to the view as raw strings through
 * success and failure callbacks. showLoading and dismissLoading wrap the work.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class MusicListContract {
    interface View : BaseView<Presenter> {
        fun musicTitleSuccess(result: String)

        fun musicTitleFailed()

        fun showLoading()

        fun dismissLoading()

        fun musicListSuccess(result: String)

        fun musicListFailed()

        /**
         * Both collect callbacks return the musicId and collect state, so the view can update that
         * item whether or not the request worked; the presenter takes isCollect as an Int, while
         * these callbacks receive a Boolean.
         */
        fun collectSuccess(musicId: Int, isCollect:Boolean)

        fun collectFailed(musicId: Int, isCollect:Boolean)

        fun musicStatementSuccess(result: String)

        fun musicStatementFailed()

        fun playMusic(musicId: Int, musicUrl: String)

        fun collectMusicListSuccess(result: String)

        fun collectMusicListFailure()

        fun recommendMusicList(result: String)

        fun recommendMusicListFailed()
    }

    interface Presenter : BasePresenter {

        fun musicTags(animalType: Int)

        fun musicList(musicTagId: Int, page: Int, limit: Int, animalType: Int)

        fun collectMusic(musicId: Int, isCollect:Int)

        fun musicStatement()

        fun playMusic(musicId: Int, musicUrl: String)

        fun collectMusicList(
            animalType: Int,
            page: Int,
            limit: Int
        )

        fun recommendMusicList(
            musicTagId: Int,
            page: Int,
            limit: Int
        )
    }

}
