/*
 * Declares the contract between the pet consultation screen and its presenter. The presenter sends
 * question, option, image, keyword, session, summary, report and history requests to the server,
 * and the view receives each outcome through a matching callback. Several failure callbacks, such
 * as sessionStartFailure, summaryFailure and keywordsFailure, take the same arguments as the
 * request that failed, which is enough to issue that request again. Report generation can also
 * push an Int value to the view through reportProgress.
 */
package app.welvovik.presenter

import android.view.View
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

/**
 * Holds no state of its own and only groups the Presenter and PetConsultationView interfaces, so
 * both sides refer to one contract.
 */
class PetConsultationContract {

    /**
     * Each CatDog method has the same parameter list as its plain counterpart, for example options
     * and optionsCatDog or summary and summaryCatDog, so a caller picks the mode by choosing the
     * method rather than passing a flag. uploadImage is overloaded with and without a View
     * argument. sessionStart is the only request that takes costType, and most other requests need
     * the sessionId that the view later receives through sessionStartSuccess.
     */
    interface Presenter : BasePresenter {
        /**
         * 向服务端发起问答，获取选项
         * petProfileId: 宠物ID
         * question: 问题
         * sessionId: 会话ID
         */
        fun options(petProfileId: Int, question: String, sessionId: String)

        /**
         * 向服务端发起问答，获取选项小狗模式
         * petProfileId: 宠物ID
         * question: 问题
         * sessionId: 会话ID
         */
        fun optionsCatDog(petProfileId: Int, question: String, sessionId: String)

        /**
         * 图片上传结果
         * petProfileId: 宠物ID
         * sessionId: 会话ID
         * imgUrl: 图片地址
         */
        fun pictureResult(petProfileId: Int, sessionId: String, imgUrl: String)

        /**
         * 图片上传结果小狗模式
         * petProfileId: 宠物ID
         * sessionId: 会话ID
         * imgUrl: 图片地址
         */
        fun pictureResultCatDog(petProfileId: Int, sessionId: String, imgUrl: String)

        /**
         * 保存历史对话
         * content: 内容
         * contentType: 内容类型
         * moduleType: 模块类型
         * role: 角色
         * sessionId: 会话ID
         * stage: 阶段
         */
        fun save_history(
            content: String,
            contentType: Int,
            moduleType: Int,
            role: String,
            sessionId: String,
            stage: Int
        )

        /**
         * 开始会话
         */
        fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int)

        /**
         * 获取病历
         */
        fun medicalRecord(reportId: Int)

        /**
         * 获取摘要
         */
        fun summary(petProfileId: Int, sessionId: String, imageUrl: String)

        /**
         * 获取摘要小狗模式
         */
        fun summaryCatDog(petProfileId: Int, sessionId: String, imageUrl: String)

        /**
         * 上传图片
         */
        fun uploadImage(view: View, imagePath: String)

        /**
         * 上传图片
         */
        fun uploadImage(imagePath: String)

        /**
         * 向服务端发起关键字请求，获取选项
         * content: 内容
         * petProfileId: 宠物ID
         * sessionId: 会话ID
         */
        fun keywords(content: String, petProfileId: Int, sessionId: String);

        /**
         * 向服务端发起关键字请求，获取选项小狗模式
         * content: 内容
         * petProfileId: 宠物ID
         * sessionId: 会话ID
         */
        fun keywordsCatDog(content: String, petProfileId: Int, sessionId: String);

        /**
         * 提问
         * petProfileId: 宠物ID
         * sessionId: 会话ID
         * question: 问题
         */
        fun question(petProfileId: Int, sessionId: String, question: String)

        /**
         * 提问小狗模式
         * petProfileId: 宠物ID
         * sessionId: 会话ID
         * question: 问题
         */
        fun questionCatDog(petProfileId: Int, sessionId: String, question: String)

        /**
         * 继续提问
         */
        fun continueAsk(petProfileId: Int, sessionId: String)

        /**
         * 继续提问小狗模式
         */
        fun continueAskCatDog(petProfileId: Int, sessionId: String)

        /**
         * 是否需要上传图片
         */
        fun isUploadPictures(petProfileId: Int, sessionId: String)

        /**
         * 是否需要上传图片小狗模式
         */
        fun isUploadPicturesCatDog(petProfileId: Int, sessionId: String)

        /**
         * 报告
         */
        fun report(sessionId: String)
        
        /**
         * 报告小狗模式
         */
        fun reportCatDog(sessionId: String)

        /**
         * 录音
         */
        fun record(sessionId: String)
        
        /**
         * 刷新预选项
         */
        fun refreshPreOptions(optionType: String)

        /**
         * 获取预选项
         */
        fun preOptions(optionType: String)
    }

    /**
     * These are the callbacks the presenter invokes on the view. Most success callbacks take the
     * server result as one unparsed String, leaving the parsing to the view. sessionStartSuccess
     * instead receives content, medicalRecordId and sessionId as separate values.
     */
    interface PetConsultationView : BaseView<Presenter> {
        /**
         * 发送
         */
        fun AIReply(result:String)

        /**
         * 发送失败
         */
        fun AIReplyFailure(petProfileId: Int, sessionId: String, content: String)

        /**
         * 问答结果
         */
        fun AiOptionsSuccess(result: String)

        /**
         * 问答结果失败
         */
        fun AiOptionsFailure(petProfileId: Int, question: String, sessionId: String)

        /**
         * 发送失败
         */
        fun pictureFailure(petProfileId: Int, sessionId: String)

        /**
         * 保存历史对话
         */
        fun saveHistorySuccess(result: String)

        /**
         * 会话开始成功
         */
        fun sessionStartSuccess(
            content: String,
            medicalRecordId: Int,
            sessionId: String
        )


        /**
         * 会话开始失败
         */
        fun sessionStartFailure(
            content: String,
            petProfileId: Int,
            costType: Int,
            moduleType: Int
        )

        /**
         * 图片结果
         */
        fun pictureResult(result: String)

        /**
         * 图片结果失败
         */
        fun pictureResultFailure(petProfileId: Int, sessionId: String, imgUrl: String)

        /**
         * 摘要
         */
        fun summarySuccess(result: String)

        /**
         * 摘要失败
         */
        fun summaryFailure(petProfileId: Int, sessionId: String, imageUrl: String)

        /**
         * 继续提问
         */
        fun continueAskSuccess(result: String)

        /**
         * Takes a result string rather than the request arguments that continueAskFailure carries.
         * The view gets a response body here but cannot reissue the request from it alone.
         */
        fun continueAskFailed(result: String)

        /**
         * 继续提问失败
         */
        fun continueAskFailure(petProfileId: Int, sessionId: String)

        /**
         * 需要图片
         */
        fun needPicture(result: String)

        /**
         * 不需要图片
         */
        fun notNeedPicture(result: String)

        /**
         * 上传图片
         */
        fun uploadImageSuccess(result: String)

        /**
         * Takes no arguments, so the view learns only that something failed, not which request
         * failed.
         */
        fun onError()

        /**
         * 显示dialog
         */
        fun showAiDialog()

        /**
         * 关闭dialog
         */
        fun dismissAiDialog()

        /**
         * 报告
         */
        fun reportSuccess(result: String)

        /**
         * 报告失败
         */
        fun reportFailure(sessionId: String)

        /**
         * 报告进度
         */
        fun reportProgress(progress: Int)

        /**
         * 录音
         */
        fun recordSuccess(result: String)

        /**
         * 预选项
         */
        fun preOptionsSuccess(result: String)
        /**
         * Has no parameters. preOptions and refreshPreOptions take only optionType, and this is
         * the single failure callback declared for pre-options.
         */
        fun preOptionsFailure()

        /**
         * 关键字请求失败
         */
        fun keywordsFailure(content: String, petProfileId: Int, sessionId: String)
    }
}
