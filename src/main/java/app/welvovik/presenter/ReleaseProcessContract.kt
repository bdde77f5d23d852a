/*
 * Pairs a view and a presenter for an image flow. Presenter calls start a session, upload images
 * together with a session id, request style templates and delete a record by id. Each outcome
 * comes back through a matching success or failure callback on View, and upload progress is
 * reported as an Int.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class ReleaseProcessContract {
    interface View :BaseView<ReleaseProcessContract.Presenter>{
        fun showLoading()

        fun dismissLoading()

        fun deleterSuccess()

        fun deleterFailure()

        fun sessionStartSuccess(sessionId: String)

        fun sessionStartFailure()

        fun fashionTemplateSuccess(data:String)

        fun wallpaperTemplateSuccess(data:String)

        fun wallpaperTemplateFailure()

        fun uploadImageSuccess(data:String)

        fun uploadImageFailure(message: String)

        fun updateUploadProgress(progress: Int)  // 进度回调
    }
   interface Presenter : BasePresenter {

        fun sessionStart(moduleType: Int)

        /**
         * Takes a style, user text and a moduleType in addition to the path and session id that
         * the static and GIF uploads take.
         */
        fun uploadCuteImage(
            imagePath: String,
            sessionId: String,
            style: String,
            userText: String,
            moduleType: Int
        )

        fun uploadStaticImage(imagePath: String,sessionId: String)

        fun uploadGifImage(imagePath: String,sessionId: String)

        fun wallpaperTemplate(style: String)

        fun fashionTemplate(moduleType: Int, style: String)

        fun delete(id:Int)
   }
}
