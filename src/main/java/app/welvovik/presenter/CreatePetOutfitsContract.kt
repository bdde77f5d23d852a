/*
 * Contract for the pet outfit screen: the presenter starts a session, fetches style templates and
 * requests an AI image, and the view receives each result as a raw string.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class CreatePetOutfitsContract {
    interface View : BaseView<CreatePetOutfitsContract.Presenter> {
        fun showLoading()
        fun sessionStartSuccess(result: String)
        fun sessionStartFailure()
        fun dismiss()
        fun fashionTemplateSuccess(result: String)
        fun aiGenImageSuccess(result: String)
    }

    interface Presenter : BasePresenter {
        fun sessionStart(moduleType: Int)
        fun fashionTemplate(moduleType: Int, style: String)
        /**
         * Takes the session id from sessionStartSuccess plus a local image path.
         */
        fun aiGenImage(imagePath: String, sessionId: String, style: String, userText: String)
    }
}
