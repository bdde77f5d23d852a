/*
 * Drives an image-to-meme screen by sending HTTP requests through OkhttpUtils, parsing each JSON
 * reply with GsonUtils and reporting the outcome to mView. The main path runs sessionStart, which
 * hands a session id and the image path back to the view; then uploadImage, which on a code 1
 * reply calls meme with the uploaded show_url and that session id; then generate, which turns a
 * chosen caption index and the meme id into an image URL. status and delete both send a PUT to the
 * same Url.status path with different bodies, while likeRecord, getRandomTitle and usageAccount
 * stand alone. Every method starts its request in a new main-dispatcher CoroutineScope that
 * nothing here cancels.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.GenerateBean
import app.welvovik.bean.MemeBean
import app.welvovik.bean.SessionStartBean
import app.welvovik.bean.UploadBean
import app.welvovik.bean.UsageAccountBean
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

/**
 * Built with the view and context; the constructor registers itself as the view's presenter before
 * any request can be made.
 */
class EmojiGenerationContractImpl(
    view: EmojiGenerationContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : EmojiGenerationContract.Presenter {

    val mView: EmojiGenerationContract.View = view
    private val mContext = context
    private val mViewObservable = observable

    init {
        view.setPresenter(this)
    }

    override fun start() {
    }

    override fun uploadImage(imagePath: String, sessionId: String) {
        // A fresh scope per call means several uploads can run at once, and each finishes on its
        // own.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().uploadImage(Url.upload_image,
                0,
                "2",
                "1",
                file = File(imagePath),
                onProgress = { _, progress ->
                    LogUtils.e("上传进度: $progress%")
                    mView.uploadProgress(progress)
                },
                onSuccess = { response ->
                    LogUtils.e("图片上传:$response")
                    if (response != null) {
                        // The raw reply goes to the view before parsing, so the view gets it even
                        // when code is not 1 and meme never runs.
                        mView.uploadImageSuccess(response)
                    }
                    val responseBody = GsonUtils.fromJson(
                        response, UploadBean::class.java
                    )
                    if (responseBody != null && responseBody.code == 1) {
                        // Only a code of 1 chains into meme; show_url must be non-null here,
                        // because !! throws otherwise.
                        val url = responseBody.data.show_url
                        meme(url!!, sessionId)
                    }
                },
                onError = { error ->
                    mView.onError()
                }
            )
        }
    }

    /**
     * Asks the server to analyse an uploaded image in a session and sends the view either captions
     * or a failure.
     */
    override fun meme(imageUrl: String, sessionId: String) {
        val jsonBody = JSONObject()
        jsonBody.put("image_url", imageUrl)
        jsonBody.put("session_id", sessionId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.meme, jsonBody.toString(),
                { response ->
                    LogUtils.e("获取表情包数据: " + response)
                    val responseBody = GsonUtils.fromJson(response, MemeBean::class.java)
                    if (responseBody != null) {
                        val data = responseBody.data
                        // If the body fails to parse, data is null or isSuccess is false, the view
                        // gets no callback at all, not even onError.
                        if (data != null && responseBody.isSuccess) {
                            // 检查是否为猫狗图片
                            if (data.context.is_cat_dog == 0) {
                                // 输出失败：不是猫狗的图片
                                mView.memeFailure()
                                // The checks run in order, so an image that is neither cat nor dog
                                // fails before is_legal is read; return@postJson leaves only this
                                // lambda.
                                return@postJson
                            }
                            // 检查是否包含违法内容
                            if (data.context.is_legal == 0) {
                                // 输出失败：图片包含违法内容
                                mView.memeFailure()
                                return@postJson
                            }

                            // 获取字幕列表并输出
                            val captionList = data.context.caption_list
                            // This id is what the view later passes to generate as memeId, along
                            // with an index into captionList.
                            val id = data.id
                            
                            // 输出成功，将数据传递给View的memeSuccess方法
                            mView.memeSuccess(captionList!!, id)
                        }
                    }

                },
                { error ->
                    LogUtils.e("获取表情包数据失败: " + error.message)
                    // A network error and a rejected image reach different view methods (onError
                    // and memeFailure), so the view can tell them apart.
                    mView.onError()

                })
        }
    }

    /**
     * Reports through callback rather than mView, and an empty string stands for every kind of
     * failure, so callers must treat "" as an error.
     */
    override fun generate(
        contextIndex: Int,
        memeId: Int,
        callback: (String) -> Unit
    ) {
        val jsonBody = JSONObject()
        jsonBody.put("context_index", contextIndex)
        jsonBody.put("meme_id", memeId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.generate, jsonBody.toString(),
                { response ->
                    LogUtils.e("获取AI表情包数据: " + response)
                    val responseBody = GsonUtils.fromJson(
                        response, GenerateBean::class.java
                    )
                    // The safe-call chain covers every missing level; for example a reply of
                    // {"data":null} gives a null memeUrl and then callback("").
                    val memeUrl = responseBody?.data?.meme_url
                    if (responseBody != null && responseBody.data != null && memeUrl != null) {
                        // 直接使用responseBody.data.meme_url作为返回内容
                        callback(memeUrl)
                    } else {
                        // 失败时，返回空字符串
                        callback("")
                    }
                },
                { error ->
                    LogUtils.e("获取AI表情包数据失败: " + error.message)
                    callback("")
                }
            )
        }
    }

    /**
     * imagePath is not sent to the server; it is only handed back with the session id on success,
     * so the view can go on to upload it.
     */
    override fun sessionStart(
        moduleType: Int,
        imagePath: String
    ) {
        val jsonBody = JSONObject()
        jsonBody.put("module_type", moduleType)
        // The pet profile id is read from SharedPreferences when this is called, so changing the
        // profile before the call changes the session.
        jsonBody.put("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.session_start, jsonBody.toString(),
                { response ->
                    LogUtils.e("开始会话: " + response)
                    val responseBody = GsonUtils.fromJson(
                        response, SessionStartBean::class.java
                    )

                    // 添加对 responseBody 和 data 的空值安全检查
                    val data = responseBody?.data
                    // Success needs a parsed body, non-null data, isSuccess and a non-null
                    // session_id; all other cases end in sessionStartFailure.
                    if (responseBody != null && data != null) {
                        if (responseBody.isSuccess) {
                            val sessionId = data.session_id

                            // 检查 sessionId 是否为 null
                            if (sessionId != null) {
                                mView.sessionStartSuccess(
                                    imagePath, sessionId
                                )
                            } else {
                                // 处理 session_id 为 null 的情况
                                mView.sessionStartFailure()
                            }
                        } else {
                            mView.sessionStartFailure()
                        }
                    } else {
                        // The server message is logged only when the body or its data is missing,
                        // not when isSuccess is false.
                        LogUtils.e("错误日志: " + responseBody?.message)
                        // 处理 responseBody 或 data 为 null 的情况
                        mView.sessionStartFailure()
                    }
                },
                { error ->
                    LogUtils.e("开始会话失败: " + error.message)
                    mView.sessionStartFailure()
                }
            )
        }
    }
    
    /**
     * 获取随机标题
     */
    override fun getRandomTitle(titleType: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val params = mapOf("title_type" to titleType)
            // Unlike the other calls, this get returns a Result that is handled after it comes
            // back, so it has to run inside the coroutine.
            val result = OkhttpUtils().get(Url.random_title, params)
            LogUtils.e("生成随机标题传参:$params")

            result.onSuccess { response ->
                LogUtils.e("attractVoiceData成功: $response")
                val responseBody = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                if (responseBody != null) {
                    if (responseBody.success) {
                        // The title is whatever string form data has; no other field of the reply
                        // is read.
                        mView.getTitleSuccess(responseBody.data.toString())
                    } else {
                        mView.getTitleFailure()
                    }
                } else {
                    mView.getTitleFailure()
                }
            }.onFailure { error ->
                LogUtils.e("attractVoiceData失败: " + error.message)
                mView.getTitleFailure()
            }
        }
    }
    
    /**
     * 发布接口
     */
    override fun status(id:Int,isShare: Int, title: String) {
        // The loading dialog opens before the request, and both the reply branch and the error
        // branch close it.
        mView.showLoading() // 显示加载框
        
        val jsonBody = JSONObject()
        jsonBody.put("is_share", isShare)
        jsonBody.put("title", title)
        
        // The record id is appended straight onto the path; for example an id of 42 adds "42" to
        // the end of Url.status.
        LogUtils.e("发布接口:${Url.status+id}")
        LogUtils.e("发布参数:$jsonBody")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(Url.status+id, jsonBody.toString(),
                { response ->
                    LogUtils.e("分享状态更新成功: $response")
                    mView.dismiss() // 隐藏加载框
                    val responseBody = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (responseBody != null && responseBody.success) {
                        mView.shareSuccess() // 通知View分享成功
                    } else {
                        // A failed reply shows the server's message, falling back to the fixed
                        // text when the body could not be parsed.
                        Toaster.show(responseBody?.message ?: "操作失败")
                    }
                },
                { error ->
                    LogUtils.e("分享状态更新失败: " + error.message)
                    mView.dismiss() // 隐藏加载框
                    Toaster.show("网络请求失败: ${error.message}")
                }
            )
        }
    }
    
    /**
     * 删除接口
     */
    override fun delete(deleteStatus: Int, id: Int) {
        mView.showLoading() // 显示加载框
        
        val jsonBody = JSONObject()
        jsonBody.put("is_del", deleteStatus)
        
        CoroutineScope(Dispatchers.Main).launch {
            // This is the same endpoint as status; only the body differs, carrying is_del instead
            // of is_share and title.
            OkhttpUtils().putJson(Url.status+id, jsonBody.toString(),
                { response ->
                    LogUtils.e("删除状态更新成功: $response")
                    mView.dismiss() // 隐藏加载框
                    val responseBody = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (responseBody != null && responseBody.success) {
                        // 删除成功后通知View
                        mView.deleteSuccess()
                    } else {
                        Toaster.show(responseBody?.message ?: "删除失败")
                    }
                },
                { error ->
                    LogUtils.e("删除状态更新失败: " + error.message)
                    mView.dismiss() // 隐藏加载框
                    Toaster.show("网络请求失败: ${error.message}")

                }
            )
        }
    }
    
    /**
     * 用户点赞
     */
    override fun likeRecord(isLike: Int, likesId: Int, moduleType: Int) {
        val jsonBody = JSONObject()
        jsonBody.put("is_like", isLike)
        jsonBody.put("likes_id", likesId)
        // likes_type is fixed, so this method only records likes for that one kind of item,
        // whatever moduleType is.
        jsonBody.put("likes_type", "AI_GEN_IMG")
        jsonBody.put("module_type", moduleType)
        LogUtils.e("jsonBody:${jsonBody}")
                CoroutineScope(Dispatchers.Main).launch {
                    // The reply and any error are only logged and the view is never told, so the
                    // screen has to show the new like state itself.
                    OkhttpUtils().postJson(Url.likes, jsonBody.toString(),
                        { response ->
                            LogUtils.e("点赞:$response")
                        },
                        { error ->
                            LogUtils.e("点赞","请求失败: $error")
                        })
                }
    }

    override fun usageAccount() {
        CoroutineScope(Dispatchers.Main).launch {
            // This uses GsonUtils.fromToJson, not fromJson as the other methods do, and the error
            // branch only logs.
            OkhttpUtils().get(Url.usage_account, onSuccess = { response ->
                LogUtils.e("获取模块当月使用次数: $response")
                val responseBody = GsonUtils.fromToJson(
                    response, UsageAccountBean::class.java
                )
                if (responseBody != null && responseBody.isSuccess) {
                    // A missing data, module_count or `_$6` gives 0; for example a successful
                    // reply with no module_count shows the view a count of 0.
                    val moduleCount = responseBody.data?.module_count?.`_$6` ?: 0
                    LogUtils.e("usageAccount: $moduleCount")
                    mView.usageAccountSuccess(moduleCount)
                }
            },
                onError = { error ->
                    LogUtils.e("获取模块当月使用次数失败: " + error.message)

                })
        }
    }
}
