/*
 * Presenter for an image-analysis flow that sends uploads and JSON requests through OkhttpUtils
 * and reports each outcome to the view. Each method builds its request (a JSONObject body or a
 * file with form fields), launches a coroutine on the main dispatcher, parses the reply with
 * GsonUtils and calls the matching view callback. Progress is pushed as 20 after an upload, 40 on
 * a summary reply, 60 after a report or video report, and 80 after a medical record. The only
 * state read at reply time is mView and mainHandler.
 */
package app.welvovik.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.bean.SessionStartBean
import app.welvovik.bean.UploadBean
import app.welvovik.bean.UploadBreedImageBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The constructor stores the view, context and lifecycle observable, then registers itself with
 * the view in the init block.
 */
class ImageAnalysisContractImpl(
    view: ImageAnalysisContract.ImageAnalysisView,
    context: Context,
    observable: Observable<ActivityEvent>
) : ImageAnalysisContract.Presenter {

    /**
     * Tied to the main looper, so view calls posted through it in report and videoReport run on
     * the main thread whatever thread delivered the reply.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each callback reads this field when the reply arrives, so reassigning it sends pending
     * replies to the new view.
     */
    var mView = view
    private var mContext = context

    /**
     * view的绑定监听
     */
    private var mViewObservable = observable

    override fun start() {}

    init {
        // Runs after the property initializers above it, so the view gets a presenter whose fields
        // are already set.
        view.setPresenter(this)
    }

    /**
     * The request always sends the fixed values 0, "2" and "1" with the file at imagePath. Success
     * means the reply parsed as UploadBean with code 1; a parse failure, another code or a
     * transport error all yield uploadImageFailed with an empty string.
     */
    override fun uploadImage(context: Context, imagePath: String, uploadType: String, uploadToLocal: String) {
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().uploadImage(
                Url.upload_image,
                0,
                "2",
                "1",
                file = File(imagePath),
                progress = { upload, pro ->
                    LogUtils.e("上传进度: " + pro + "%")
                },
                act = {
                    LogUtils.e("上传返回:" + it)
                    val result = GsonUtils.fromJson(it, UploadBean::class.java)
                    if (result != null && result.code == 1) {
                        // Progress is raised to 20 before the raw reply reaches the view.
                        mView.updateProgress(20f)
                        mView.uploadImageSuccess(it)
                    } else {
                        mView.uploadImageFailed("")
                    }
                },
                error = {
                    mView.uploadImageFailed("")
                }
            )
        }
    }

    /**
     * pet_profile_id is left out for sub-module types 1, 2 and 11. For example, subModuleType 2
     * sends only content, cost_type, module_type and sub_module_type, while 3 also sends
     * pet_profile_id.
     */
    override fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int, subModuleType: Int) {
        val sessionStartRequest = JSONObject()
        sessionStartRequest.put("content", content)
        sessionStartRequest.put("cost_type", costType)
        sessionStartRequest.put("module_type", moduleType)
        sessionStartRequest.put("sub_module_type", subModuleType)
        if (subModuleType != 1 && subModuleType != 2 && subModuleType != 11) {
            sessionStartRequest.put("pet_profile_id", petProfileId)
        }

        LogUtils.e("sessionStart传参:" + sessionStartRequest)

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.session_start, sessionStartRequest.toString(), act = {
                    LogUtils.e("sessionStart: " + it)

                    val bean = GsonUtils.fromJson(it, SessionStartBean::class.java)
                    if (bean != null && bean.isSuccess && bean.data?.medical_record_id != null && bean.data?.session_id != null) {
                        // The non-null assertions rely on the null checks in the condition above;
                        // both ids are passed with the original content.
                        mView.sessionStartSuccess(
                            content,
                            bean.data?.medical_record_id!!,
                            bean.data?.session_id!!
                        )
                    } else {
                        // A reply that fails to parse, is not a success or lacks either id ends
                        // here.
                        mView.onError()
                    }
                }, error = {
                    LogUtils.e("MusicPlayActivity", "请求失败: " + it)
                    mView.onError()
                }
            )
        }
    }

    /**
     * petType 0 selects aipic_summary, and any other value selects the exotic endpoint. is_app is
     * always sent as 1.
     */
    override fun summary(petType: Int, imgUrl: String, petProfileId: Int, sessionId: String, subModuleType: Int) {
        val summaryRequest = JSONObject()
        summaryRequest.put("img_url", imgUrl)
        summaryRequest.put("is_app", 1)
        summaryRequest.put("pet_profile_id", petProfileId)
        summaryRequest.put("session_id", sessionId)
        summaryRequest.put("sub_module_type", subModuleType)

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                if (petType == 0) Url.aipic_summary else Url.aipic_exotic_summary,
                summaryRequest.toString(),
                act = {
                    mView.updateProgress(40f)
                    if (it != null) {
                        // Progress 40 is already sent before this check, so a null reply gives the
                        // view only the progress update and neither success nor onError.
                        mView.summarySuccess(it)
                    }
                }, error = {
                    mView.onError()
                }
            )
        }


    }

    /**
     * Endpoint choice by petType follows the same rule as summary. A successful reply is handed to
     * the view through mainHandler.
     */
    override fun report(
        petType: Int,
        reportUrl: String,
        imgUrl: String,
        petProfileId: Int,
        sessionId: String,
        subModuleType: Int
    ) {
        val reportRequest = JSONObject()
        reportRequest.put("img_url", imgUrl)
        reportRequest.put("report_url", reportUrl)
        reportRequest.put("pet_profile_id", petProfileId)
        reportRequest.put("session_id", sessionId)
        reportRequest.put("sub_module_type", subModuleType)
        LogUtils.e("诊断报告传参:" + reportRequest)
        LogUtils.e("petType:" + petType)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                if (petType == 0) Url.aipic_report else Url.aipic_exotic_report,
                reportRequest.toString(),
                act = {
                    LogUtils.e("诊断报告:" + it)
                    val result = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                    if (result != null) {
                        // If the reply does not parse, neither branch runs and the view gets no
                        // callback.
                        if (result.success) {
                            mainHandler.post {
                                mView.updateProgress(60f)
                                mView.reportResultSuccess(it)
                            }
                        } else {
                            // A failed report shows the server message and calls onError, so the
                            // view is told the step ended.
                            Toaster.show(result.message)
                            mainHandler.post { mView.onError() }
                        }
                    }

                }, error = {
                    mView.onError()
                }
            )
        }
    }

    /**
     * reportId is appended directly to the URL string, so 42 requests Url.medical_record followed
     * by "42". The reply comes back as a result with success and failure handlers.
     */
    override fun medicalRecord(reportId: Int) {
        LogUtils.e("获取诊断报告进度" + "reportId:" + reportId)

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.medical_record + reportId).onSuccess {
                LogUtils.e("获取诊断报告进度:" + it)
                val result = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (result?.success == true) {
                    mView.updateProgress(80f)
                    mView.reportProgress(it!!)
                } else {
                    // A reply that is not a success only shows a toast; onError is not called
                    // here.
                    Toaster.show(result?.message)
                }
            }.onFailure {
                // Only a failed request reaches onError.
                mView.onError()
            }
        }
    }

    /**
     * A success sets progress 60 and calls reportResultSuccess, the same two calls report makes,
     * so the view cannot tell the two sources apart by callback.
     */
    override fun videoReport(sessionId: String, videoUrl: String) {
        val videoReportRequest = JSONObject()
        videoReportRequest.put("session_id", sessionId)
        videoReportRequest.put("video_url", videoUrl)
        LogUtils.e("生成报告传参:" + videoReportRequest)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.video_report,
                videoReportRequest.toString(),
                act = {
                    LogUtils.e("生成报告:" + it)
                    val result = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                    if (result?.success == true) {
                        mainHandler.post {
                            mView.updateProgress(60f)
                            mView.reportResultSuccess(it)
                        }
                    } else {
                        // Unlike report, a failure only shows a toast and does not call onError.
                        Toaster.show(result?.message)
                    }
                }, error = {
                    mView.onError()
                }
            )
        }
    }

    /**
     * The reply is passed to the view unparsed, whatever its content, and no progress update is
     * sent.
     */
    override fun pictureResult(
        petType: Int,
        imgBelong: Int,
        imgUrl: String,
        petProfileId: Int,
        sessionId: String
    ) {
        val summaryRequest = JSONObject()
        summaryRequest.put("img_belong", imgBelong)
        summaryRequest.put("img_url", imgUrl)
        summaryRequest.put("pet_profile_id", petProfileId)
        summaryRequest.put("session_id", sessionId)

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                if (petType == 0) Url.aipic_picture_reuslt else Url.aipic_exotic_picture_reuslt,
                summaryRequest.toString(),
                act = {
                    LogUtils.e("图片上传获取结果:" + it)
                    mView.pictureResultSuccess(it)
                }, error = {
                    mView.onError()
                }
            )
        }
    }

    /**
     * The file goes in the multipart part named "image", with session_id as an extra form field.
     */
    override fun uploadBreedImage(imagePath: String, sessionId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().uploadImage(
                name = "image",
                url = Url.pet_breed_detect,
                file = File(imagePath),
                fields = mapOf("session_id" to sessionId),
                progressListener = { percent ->
                    LogUtils.e("图片上传进度: ${percent}%")
                },
                onComplete = { response ->
                    LogUtils.e("图片上传完成: $response")
                    val result = GsonUtils.fromJson(response, UploadBreedImageBean::class.java)
                    if (result != null) {
                        // If the reply does not parse, neither this branch nor the failure branch
                        // runs.
                        if (result.success) {
                            mView.uploadBreedImageSuccess(result.data)
                        } else {
                            Toaster.show(result.message)
                            // A server-reported failure shows its message and then uses the same
                            // failed callback as a transport error.
                            mView.uploadBreedImageFailed()
                        }
                    }
                },
                onError = { error ->
                    LogUtils.e("上传失败: $error")
                    mView.uploadBreedImageFailed()
                }
            )
        }
    }

}
