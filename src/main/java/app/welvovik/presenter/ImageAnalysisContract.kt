/*
 * Contract for the image analysis flow: what the presenter can request and which view callbacks
 * report the results. Results mostly come back as raw strings. Breed detection is the exception
 * and returns parsed detection data.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.UploadBreedImageBean
import org.json.JSONException

class ImageAnalysisContract {



    /**
     * The view receives upload, session, summary, report and picture outcomes, plus progress as a
     * float and a prompt for text input.
     */
    interface ImageAnalysisView : BaseView<Presenter>{

        fun uploadImageSuccess(result : String)
        fun uploadImageFailed(result : String)
        /**
         * On success, the view gets the medical record id and session id, which later presenter
         * calls take as input.
         */
        fun sessionStartSuccess(content: String, medicalRecordId: Int, sessionId: String)
        fun reportResultSuccess(result : String)
        fun pictureResultSuccess(result : String)
        fun summaryFailed()
        fun summarySuccess(result : String)
        fun reportProgress(result : String)
        fun onError()
        fun updateProgress(progress: Float)
        fun aiInputText()

        // 品种图片识别相关
        fun uploadBreedImageSuccess(data: UploadBreedImageBean.DetectionData)
        fun uploadBreedImageFailed()
    }


    /**
     * Besides uploadImage and sessionStart, most requests take a sessionId.
     */
    interface Presenter :BasePresenter{
        fun uploadImage(context : Context, imagePath : String, uploadType : String, uploadToLocal : String)
        fun sessionStart(content : String, petProfileId : Int, costType : Int, moduleType : Int, subModuleType : Int)
        fun summary(petType : Int, imgUrl : String, petProfileId : Int, sessionId : String, subModuleType : Int)
        fun report(petType : Int, reportUrl : String, imgUrl : String, petProfileId : Int, sessionId : String,
              subModuleType : Int)
        /**
         * JSONException is declared so Java callers must handle failures while the JSON body is
         * built.
         */
        @Throws(JSONException::class)
        fun pictureResult(petType : Int, imgBelong : Int, imgUrl : String, petProfileId : Int, sessionId : String)

        // 品种图片识别
        fun uploadBreedImage(imagePath: String, sessionId: String)

        //视频报告详情
        @Throws(JSONException::class)
        fun videoReport(sessionId: String, videoUrl: String)

        //医疗报告详情
         fun medicalRecord(reportId: Int)

    }
}
