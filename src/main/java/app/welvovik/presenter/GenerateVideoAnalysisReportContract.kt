/*
 * Declares the View and Presenter interfaces of one screen. The presenter calls return nothing, so
 * the view learns every outcome through its callbacks. Upload failure carries a String, while
 * onError carries nothing.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class GenerateVideoAnalysisReportContract {
    interface View : BaseView<Presenter> {
        fun onError()
        fun uploadVideoSuccess(result: String)
        fun uploadVideoFailed(result: String)
        /**
         * Progress arrives as a Float, and no range for it is fixed here.
         */
        fun updateProgress(progress: Float)
        fun reportResultSuccess(result: String)
        fun reportProgress(result: String)
        fun sessionStartSuccess(medicalRecordId: Int, sessionId: String)
        fun isPetExist()
    }

    interface Presenter : BasePresenter {
        fun uploadVideo(context: Context, imagePath: String, uploadType: String, uploadToLocal: String)
        fun videoReport(sessionId: String, videoUrl: String)
        fun sessionStart(moduleType: Int)
        fun medicalRecord(reportId: Int)
    }
}
