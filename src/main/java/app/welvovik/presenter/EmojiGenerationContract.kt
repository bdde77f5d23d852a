/*
 * Declares the contract between the emoji generation screen and its presenter, where requests go
 * to Presenter and answers come back through View callbacks. sessionStartSuccess yields a session
 * id that uploadImage and meme take, and memeSuccess returns a list of results with a record id.
 * generate instead replies through its own callback.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

import org.json.JSONException

/**
 * 表情包生成接口类
 */
class EmojiGenerationContract {
    interface View : BaseView<Presenter> {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun dismiss()

        /**
         * 标题获取成功
         */
        fun getTitleSuccess(result: String)

        /**
         * Counterpart of getTitleSuccess when the title request fails.
         */
        fun getTitleFailure()

        /**
         * 上传成功
         */
        fun uploadImageSuccess(result: String)

        /**
         * 开启会话成功
         */
        fun sessionStartSuccess(imagePath: String, sessionId: String)

        fun sessionStartFailure()

        /**
         * 生图成功
         */
        fun memeSuccess(result: MutableList<String>,id: Int)

        fun memeFailure()

        /**
         * 删除成功 不想要删除 回调此方法
         */
        fun deleteSuccess()

        /**
         * 使用次数获取成功
         */
        fun usageAccountSuccess(usageAccount: Int)

        fun uploadProgress(progress: Int)

        /**
         * 发生错误时调用
         */
        fun onError()

        fun shareSuccess()
    }
    interface Presenter : BasePresenter {
        //获取随机标题
        fun getRandomTitle(titleType: String)

        //上传图片
        fun uploadImage(imagePath: String, sessionId: String)

        //生图
        fun meme(imageUrl: String, sessionId: String)

        @Throws(JSONException::class)
        fun sessionStart(moduleType: Int, imagePath: String)

        /**
         * Replies through the callback rather than through the View.
         */
        @Throws(JSONException::class)
        fun generate(contextIndex: Int, memeId: Int,callback: (String) -> Unit)

        fun delete(deleteStatus: Int, id: Int)

        /**
         * The answer arrives in usageAccountSuccess.
         */
        fun usageAccount()

        fun status(id: Int, isShare: Int, status: String)

        fun likeRecord(isLike: Int, likesId: Int, moduleType: Int)
    }
}
