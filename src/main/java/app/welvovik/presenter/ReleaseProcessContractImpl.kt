/*
 * Presenter that turns view requests into HTTP calls and reports each outcome back to the view.
 * Construction registers the presenter with the view. Each method then builds its parameters and
 * launches a coroutine on the main dispatcher, where a fresh OkhttpUtils instance performs the
 * call. The callbacks parse the body with GsonUtils and choose a success or failure method on the
 * view. The session id delivered through sessionStartSuccess is what callers pass as sessionId to
 * the upload methods.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.bean.FashionTemplateBean
import app.welvovik.bean.SessionStartBean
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

class ReleaseProcessContractImpl(
    view: ReleaseProcessContract.View,
    private val mContext: Context, private val mViewObservable: Observable<ActivityEvent>
) : ReleaseProcessContract.Presenter {
    private val mView: ReleaseProcessContract.View

    init {
        mView = view

        // mView is assigned before setPresenter runs, so the view gets a fully initialised
        // presenter as soon as construction finishes.
        mView.setPresenter(this)
    }

    override fun start() {}


    override fun sessionStart(moduleType: Int) {
        val data = JSONObject()
        data.put("module_type", moduleType)

        LogUtils.e("moduleType:$moduleType")

        // Each request launches in its own new scope on Dispatchers.Main rather than a shared one.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.session_start, data.toString(), { s ->
                LogUtils.e("返回值：$s")
                val response = GsonUtils.fromJson<SessionStartBean>(s)
                // An unparsable body (null) and a parsed response with isSuccess false both end in
                // sessionStartFailure; only a successful response reaches sessionStartSuccess.
                if (null != response) {
                    if (response.isSuccess) {
                        // If a successful response lacks data or session_id, the !! throws a
                        // NullPointerException here instead of calling sessionStartFailure.
                        mView.sessionStartSuccess(response.data?.session_id!!)
                    } else {
                        mView.sessionStartFailure()
                    }
                } else {
                    mView.sessionStartFailure()
                }
            }, {
                LogUtils.e("error返回值：$it")
                mView.sessionStartFailure()
            })
        }

    }

    override fun wallpaperTemplate(style: String) {
        val data: MutableMap<String, String> =
            mutableMapOf()
        // The only parameter of this GET call is style, passed in the map given to
        // OkhttpUtils.get.
        data["style"] = style

        LogUtils.e("style:$style")

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.wallpaper_template, data)
                .onSuccess {
                    LogUtils.e("生成:$it")
                    val response = GsonUtils.fromJson<FashionTemplateBean>(it)
                    if (null != response) {
                        if (response.isSuccess) {
                            mView.wallpaperTemplateSuccess(response.data.template)
                        } else {
                            // The server's message is toasted only when the body parsed but
                            // reported failure; an unparsable body goes straight to
                            // wallpaperTemplateFailure with no toast.
                            Toaster.show(response.message)
                            mView.wallpaperTemplateFailure()
                        }
                    } else {
                        mView.wallpaperTemplateFailure()
                    }
                }.onFailure {
                    mView.wallpaperTemplateFailure()
                }

        }

    }

    override fun fashionTemplate(moduleType: Int, style: String) {
        val data: MutableMap<String, Any> =
            mutableMapOf()
        data["style"] = style

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.fashion_template, data)
                .onSuccess {
                    LogUtils.e("AI智能帮写" + it)
                    val response = GsonUtils.fromJson<FashionTemplateBean>(it)
                    // A null parse result triggers no view call, and an unsuccessful response only
                    // shows a toast. A transport failure is reported through uploadImageFailure,
                    // falling back to a fixed message when the exception has none.
                    if (null != response) {
                        if (response.isSuccess) {
                            mView.fashionTemplateSuccess(response.data.template)
                        } else {
                            Toaster.show(response.message)
                        }
                    }
                }.onFailure {
                    mView.uploadImageFailure(it.message ?: "上传失败")
                }
        }

    }

    override fun uploadCuteImage(
        imagePath: String,
        sessionId: String,
        style: String,
        userText: String,
        moduleType: Int
    ) {
        val data: MutableMap<String, String> =
            mutableMapOf()
        // All four fields are sent as strings, so moduleType is turned into text with a template:
        // 3 becomes "3".
        data["session_id"] = sessionId
        data["style"] = style
        data["user_text"] = userText
        data["module_type"] = "$moduleType"

        LogUtils.e("上传图片：$data")
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val imageFile = File(imagePath)
            // The image file is sent under the form field "img_file" together with the data map.
            // The first argument of the progress callback is ignored, and only percent is passed
            // on.
            okhttpUtils.uploadImage(
                Url.ai_gen_image, 0, "2",
                "1", "img_file",
                imageFile, data, { _, percent ->
                    LogUtils.e("图片上传进度: $percent%")
                    // Every progress report goes to the view, so the view may receive many updates
                    // before the success or failure call.
                    mView.updateUploadProgress(percent)
                },
                { result ->
                    mView.uploadImageSuccess(result)
                },
                { error ->
                    mView.uploadImageFailure(error.message ?: "上传失败")
                },
            )
        }

    }

    override fun uploadGifImage(imagePath: String, sessionId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val imageFile = File(imagePath)
            // Uses the named-argument form of uploadImage with a one-argument progress callback.
            // Only session_id is sent alongside the file.
            okhttpUtils.uploadImage(
                url = Url.gen_gif, file = imageFile, params = mapOf("session_id" to sessionId), onProgress = { percent ->
                    LogUtils.e("图片上传进度: $percent%")
                    mView.updateUploadProgress(percent)
                },
                onSuccess = { result ->
                    mView.uploadImageSuccess(result)
                },
                onFailure = { error ->
                    mView.uploadImageFailure(error.message ?: "上传失败")
                },
            )
        }

    }


    override fun uploadStaticImage(imagePath: String, sessionId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val imageFile = File(imagePath)
            // The same flow as uploadGifImage with a different endpoint. Both report through the
            // same upload callbacks, so the view is not told which endpoint replied.
            okhttpUtils.uploadImage(
                url = Url.gen_meme, file = imageFile, params = mapOf("session_id" to sessionId), onProgress = { percent ->
                    LogUtils.e("图片上传进度: $percent%")
                    mView.updateUploadProgress(percent)
                },
                onSuccess = { result ->
                    mView.uploadImageSuccess(result)
                },
                onFailure = { error ->
                    mView.uploadImageFailure(error.message ?: "上传失败")
                },
            )
        }
    }

    override fun delete(id: Int) {
        // The loading indicator is shown before the request. Both the response and error callbacks
        // dismiss it before reporting the result.
        mView.showLoading()
        val params = JSONObject()
        params.put("is_del", 1)

        CoroutineScope(Dispatchers.Main).launch {
            // The id is appended directly to Url.status (id 42 gives Url.status followed by "42"),
            // and the body {"is_del":1} is sent with PUT.
            OkhttpUtils().putJson(Url.status + id, params.toString(), { responseBody ->
                LogUtils.e("删除:$responseBody")
                mView.dismissLoading()
                val baseResponseBean = GsonUtils.fromJson(
                    responseBody,
                    BaseResponseBean::class.java
                )
                // Comparing with true makes a null parse result and success false both count as
                // failure.
                if (baseResponseBean?.success == true) {
                    mView.deleterSuccess()
                } else {
                    mView.deleterFailure()
                }
            }, {
                mView.dismissLoading()
                mView.deleterFailure()
            })
        }

    }

}
