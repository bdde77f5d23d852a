/*
 * Starts a usage session, uploads a photo with a style and text for AI image generation, and
 * fetches a text template for a style. Each request runs in a new coroutine on the main dispatcher
 * with its own OkhttpUtils instance. The JSON reply is parsed into a response bean before anything
 * is shown. Success goes to the view, failure is shown as a toast, and the session call also
 * reports failure to the view. The view is wired to this presenter by the init block, so no
 * separate setup call is needed.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.FashionTemplateBean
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

class CreatePetOutfitsContractImpl(view: CreatePetOutfitsContract.View,
                                   context: Context,
                                   observable: Observable<ActivityEvent>) : CreatePetOutfitsContract.Presenter {
    private val mContext: Context = context
    private val mView: CreatePetOutfitsContract.View = view
    private val mViewObservable: Observable<ActivityEvent> = observable


    override fun start() {
    }

    /**
     * Registers this presenter with the view at construction, so the view can forward user actions
     * as soon as the presenter exists.
     */
    init {
        view.setPresenter(this)
    }

    override fun sessionStart(moduleType: Int) {
        //开始

        val jsonBody = JSONObject()
        jsonBody.put("module_type", moduleType)

        // Each call builds its own scope and OkhttpUtils instance, so calls made one after another
        // share no request state.
        CoroutineScope(Dispatchers.Main).launch {

            val okhttpUtils = OkhttpUtils()

            okhttpUtils.postJson(
                Url.session_start,
                jsonBody.toString(),
                { result ->
                    LogUtils.e("开始" + result)

                    //成功
                    val responseBean: BaseResponseBean? =
                        GsonUtils.fromJson(result, BaseResponseBean::class.java)

                    // Comparing with true treats a reply Gson cannot parse (a null bean) the same
                    // as success=false: both show the "not enough uses left" toast and call
                    // sessionStartFailure.
                    if (responseBean?.success == true) {

                        mView.sessionStartSuccess(result!!)

                    } else {
                        Toaster.show("您的使用次数不足")
                        mView.sessionStartFailure()
                    }

                },
                { error ->
                    Toaster.show("网络异常，请稍后再试")
                    // Transport errors also end in sessionStartFailure, so the view has a single
                    // failure path and only the toast text differs.
                    mView.sessionStartFailure()
                }
            )

        }
    }

    override fun aiGenImage(
        imagePath: String,
        sessionId: String,
        style: String,
        userText: String
    ) {

        LogUtils.e("imagePath:${imagePath}")

        // The loading view shown here is dismissed in both the result and error callbacks, so it
        // closes whatever the upload outcome.
        mView.showLoading()

        val params = mapOf(
            "session_id" to sessionId,
            "style" to style,
            "user_text" to userText
        )

        CoroutineScope(Dispatchers.Main).launch {

            val okhttpUtils = OkhttpUtils()

            // The photo is sent as the img_file part together with session_id, style and
            // user_text, and the progress callback only logs the percent.
            okhttpUtils.uploadImage(
                    Url.ai_gen_image,
                    0,
                    "2",
                    "1",
                    "img_file",
                    File(imagePath),
                    params, { _, percent ->
                LogUtils.e("上传进度: $percent%")
            }, { result ->
                LogUtils.e("返回值:$result")

                mView.dismiss()
                //成功
                val responseBean: BaseResponseBean? =
                    GsonUtils.fromJson(result, BaseResponseBean::class.java)

                // There are three outcomes: an unparseable reply gives the generic network toast,
                // success=false shows the server's message, and success passes the raw JSON string
                // to the view.
                if (responseBean != null) {
                    if (responseBean.success) {

                        mView.aiGenImageSuccess(result)

                    } else {
                        Toaster.show(responseBean.message)
                    }
                } else {
                    Toaster.show("网络异常，请稍后再试")
                }

            }, { errorMessage ->
                mView.dismiss()
            })
        }

    }

    override fun fashionTemplate(moduleType: Int, style: String) {

        // style is the only query parameter of the GET request.
        val params = mapOf(
            "style" to style
        )

        CoroutineScope(Dispatchers.Main).launch {

            val okhttpUtils = OkhttpUtils()

            okhttpUtils.get(
                Url.fashion_template,
                params
            ).onSuccess { result ->

                LogUtils.e("AI智能帮写" + result)

                val fashionTemplateBean = GsonUtils.fromJson(result, FashionTemplateBean::class.java)

                // A null bean (an unparseable body) gives no toast and no view call, while a
                // failed request is reported by the onFailure branch.
                if (fashionTemplateBean != null) {
                    if (fashionTemplateBean.isSuccess) {
                        // Only the template string from the data object reaches the view, not the
                        // raw JSON.
                        mView.fashionTemplateSuccess(fashionTemplateBean.data.template)
                    } else {
                        Toaster.show(fashionTemplateBean.message)
                    }
                }

            }.onFailure {
                Toaster.show("网络异常，请稍后再试")
            }
        }
    }
}
