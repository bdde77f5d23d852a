/*
 * Contract that pairs the image-to-image screen's view with its presenter. The presenter exposes
 * the requests, and the view gets one callback per reply plus an error hook and an AI loading
 * dialog. Going by the parameters, the flow runs like this: start a session to get a sessionId,
 * upload an image, create a task (or retry one) with that image and session, then query, list or
 * collect tasks.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import org.json.JSONException

class DressPresenterContract {

    interface View : BaseView<Presenter> {
        /**
         * Shared failure hook with no detail, so the view cannot tell which request failed.
         */
        fun onError()

        /**
         * 开启对话回调
         * */
        fun sessionStartSuccess(content: String, medicalRecordId: Int, sessionId: String)

        /**
         * 图生图-获取任务列表
         * */
        fun taskListSuccess(result: String)

        /**
         * 图生图-获取风格提示词
         * */
        fun stylePromptsSuccess(result: String)

        /**
         * 图生图-上传图片
         * */
        fun uploadImageSuccess(result: String)

        /**
         * 图生图-创建图生图任务
         * */
        fun createTaskSuccess(result: String)

        /**
         * 图生图-重新生成图生图任务
         * */
        fun retryTaskSuccess(result: String)

        /**
         * 图生图-查询任务
         * */
        fun queryTaskSuccess(result: String)

        /**
         * 图生图-收藏任务
         * */
        fun collectSuccess(result: String, isCollect: Int, position: Int)

        /**
         * The implementation shows and dismisses this dialog around the task-list requests only.
         */
        fun showAIDialog()
        fun dismissAIDialog()
    }

    /**
     * Methods marked with JSONException build JSON request bodies. The two taskList overloads
     * differ only in which query filters they send.
     */
    interface Presenter : BasePresenter {
        /**
         * 开启对话
         * */
        @Throws(JSONException::class)
        fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int)

        /**
         * 图生图-获取任务列表
         * */
        fun taskList(page: Int, limit: Int, styleName: String, isCollect: String, status: String)

        /**
         * 图生图-获取我的收藏列表
         * */
        fun taskList(isCollect: String)

        /**
         * 图生图-获取风格提示词
         * */
        fun stylePrompts(styleName: String)

        /**
         * 图生图-上传图片
         * */
        fun uploadImage(imagePath: String)

        /**
         * 图生图-创建图生图任务
         * */
        @Throws(JSONException::class)
        fun createTask(img: String, sessionId: String, style: String, userInput: String)

        /**
         * 图生图-重新生成图生图任务
         * */
        @Throws(JSONException::class)
        fun retryTask(retryTaskUUID: String, img: String, sessionId: String, style: String, userInput: String)

        /**
         * 图生图-查询任务
         * */
        fun queryTask(taskUUID: String)

        /**
         * 图生图-收藏任务
         * */
        @Throws(JSONException::class)
        fun collect(taskUUID: String, isCollect: Int, position: Int)
    }
}
