/*
 * Runs a pet video-analysis flow as HTTP calls and reports the results, plus a progress value, to
 * the view. Each request starts a new coroutine on the main dispatcher and sends JSON or a file
 * through a fresh OkhttpUtils. The reply is parsed with GsonUtils and passed to a View callback.
 * Progress moves in fixed stages: the upload fills 0 to 25, the report sets 50 and the medical
 * record sets 75. The caller passes the ids from earlier replies into later calls, such as a
 * session id from sessionStart into videoReport.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.bean.SessionStartBean
import app.welvovik.bean.UploadBean
import app.welvovik.bean.VideoReportBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils

import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class GenerateVideoAnalysisReportContractImpl(
    view: GenerateVideoAnalysisReportContract.View,
    context: Context,
    observable: Observable<ActivityEvent>,

    ) : GenerateVideoAnalysisReportContract.Presenter {
    private val mViewObservable: Observable<ActivityEvent>
    /**
     * Assigned in init, so it is always set once construction finishes.
     */
    lateinit var mView: GenerateVideoAnalysisReportContract.View
    private val mContext: Context

    init {
        this.mView = view
        this.mViewObservable = observable
        this.mContext = context
        // The presenter registers itself with the view during construction, so the view holds it
        // before any request runs.
        this.mView.setPresenter(this)
    }

    override fun start() {

    }

    /**
     * Sends the module type and the stored current pet profile id. On success the view gets the
     * medical_record_id and session_id; if either is null, the !! throws inside the callback.
     */
    override fun sessionStart(moduleType: Int) {
        val jsonObject = JSONObject();
        jsonObject.put("module_type", moduleType)
        jsonObject.put("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.session_start,
                jsonObject.toString(),
                onResponse = { result: String? ->
                    LogUtils.e("请求成功: $result")
                    val bean = GsonUtils.fromJson(result, SessionStartBean::class.java)
                    if (bean!!.isSuccess) {
                        mView.sessionStartSuccess(
                            bean.getData()?.medical_record_id!!,
                            bean.getData()?.session_id!!
                        )
                    } else {
                        mView.onError()
                    }

                },
                onFailure = { e ->
                    LogUtils.e("MusicPlayActivity", "请求失败: $e")
                    mView.onError()
                }
            )
        }

    }

    override fun uploadVideo(
        context: Context,
        videoPath: String,
        uploadType: String,
        uploadToLocal: String
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Upload progress is scaled into the first quarter of the overall bar. For example,
            // progress 40 becomes 10 and progress 100 becomes 25.
            OkhttpUtils().uploadVideo(
                Url.upload_image,
                1,
                uploadType,
                uploadToLocal,
                File(videoPath),
                //监听上传进度
                onProgressChange = { current, progress ->

                    LogUtils.e("上传视频进度: ${progress}%")
                    mView.updateProgress(0.25f * progress.toFloat())

                },
                //成功
                onSuccess = { result: String ->
                    LogUtils.e("上传视频成功: $result");
                    val bean = GsonUtils.fromJson(result, UploadBean::class.java)
                    if (bean != null && bean.code == 1) {
                        // Sets exactly 25 on success, so the bar ends the upload stage even if the
                        // last progress event was below 100.
                        mView?.updateProgress(25F)
                        mView?.uploadVideoSuccess(result)
                    } else {
                        // A reply that cannot be parsed, or has a code other than 1, counts as a
                        // failure with an empty message.
                        mView?.uploadVideoFailed("")
                    }
                },
                //失败
                onFailure = { throwable: Throwable? ->
                    LogUtils.e("上传视频失败: ${throwable?.message}");
                    mView?.uploadVideoFailed(throwable?.message ?: "上传失败")
                }
            )
        }
    }

    /**
     * Asks the server for a report on the uploaded video within the given session.
     */
    override fun videoReport(sessionId: String, videoUrl: String) {
        val jsonObject = JSONObject();
        jsonObject.put("session_id", sessionId);
        jsonObject.put("video_url", videoUrl);
        LogUtils.e("生成报告传参:${jsonObject}");
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.video_report,
                jsonObject.toString(),
                onResponse = { result: String ->
                    LogUtils.e("生成报告:$result")
                    val bean = GsonUtils.fromJson(result, VideoReportBean::class.java)
                    if (bean!!.success) {
                        // The flow continues only when data exists and is_pet_exist is 1. Null
                        // data or any other value calls isPetExist instead.
                        if ((bean.data != null) && (bean.data?.is_pet_exist == 1)) {
                            mView.updateProgress(50F)
                            mView.reportResultSuccess(result);
                        } else {
                            mView.isPetExist();
                        }
                    } else {
                        // An unsuccessful reply only shows a toast; no view callback runs, so the
                        // view's state stays as it was.
                        Toaster.show(bean.message)
                    }

                },
                onFailure = { e ->
                    LogUtils.e("MusicPlayActivity", "请求失败: $e")
                    mView.onError()
                }
            )
        }
    }

    override fun medicalRecord(reportId: Int) {
        LogUtils.e("获取诊断报告进度reportId:$reportId")
        CoroutineScope(Dispatchers.Main).launch {
            // The report id is appended directly to the path, so an id of 12 requests
            // medical_record followed by 12.
            OkhttpUtils().get(
                Url.medical_record + reportId
            ).onSuccess { result ->
                LogUtils.e("获取诊断报告进度:$result")
                val bean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
                if (bean!!.success) {
                    mView.updateProgress(75F)
                    mView.reportProgress(result!!)
                } else {
                    // As in videoReport, an unsuccessful reply only shows the server message.
                    Toaster.show(bean.message)
                }
            }.onFailure {
                mView.onError()
            }
        }
    }
}
