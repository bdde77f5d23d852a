/*
 * Declares the contract between a cat sound screen and its presenter. The Presenter lists five
 * requests: session start, report analysis, soothing music, and full and incremental voice data.
 * The View has a success and a failure callback for each of them. soothingMusicSuccess receives
 * the messageModel and position that were passed to soothingMusic.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.MessageModel

class CatSoundContract {
    interface View : BaseView<Presenter> {
        fun sessionStartSuccess(sessionId: String)

        fun sessionStartFailure()

        fun analysisSuccess(result: String)

        fun analysisFailed()

        // 放松音
        fun soothingMusicSuccess(response: String, messageModel: MessageModel, position: Int)

        // 放松音失败
        fun soothingMusicFailure()

        // 逗猫全量
        fun voiceDataSuccess(response: String)

        // 逗猫全量失败
        fun voiceDataFailure()

        // 逗猫增量
        fun attractVoiceDataSuccess(response: String)

        // 逗猫增量失败
        fun attractVoiceDataFailure()
    }

    /**
     * isStreamingInProgress is the only query that returns a value directly; every other call
     * returns Unit and answers through the View.
     */
    interface Presenter : BasePresenter {
        // 会话开始
        fun sessionStart(animalType: Int, petProfileId: Int)

        // 生成宠物报告
        fun analysis(animalType: Int, sessionId: String, voice: String)

        // 放松音
        fun soothingMusic(animalType: Int, content: String, messageModel: MessageModel, position: Int)

        // 逗猫全量
        fun voiceData(animalType: Int)

        // 逗猫增量
        fun attractVoiceData(animalType: Int)

        // 是否流式传输中
        fun isStreamingInProgress(): Boolean
    }
}
