package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

import org.json.JSONException

/**
 * 虚拟人通话模块契约接口。
 */
class VoiceCallContract {

    /**
     * Each View callback gets the raw response string, and parsing is left to the View.
     */
    interface View : BaseView<Presenter> {
        /** 打开分身成功 */
        fun openAgentSuccess(result: String)
        /** 打开分身配置成功 */
        fun openAgentConfigSuccess(result: String)
        /** 获取 AIRtcToken 成功 */
        fun getAiRtcTokenSuccess(result: String)
        /** 更新分身结果 */
        fun updateAgent(result: String)
    }

    interface Presenter : BasePresenter {
        /**
         * 开始语音通话。
         *
         * @param appId 应用 ID
         * @param roomId 房间 ID
         * @param taskId 任务 ID
         * @param config 通话配置
         * @param agentConfig 分身配置
         */
        @Throws(JSONException::class)
        fun startVoiceChat(
            appId: String,
            roomId: String,
            taskId: String,
            config: String,
            agentConfig: String
        )

        /** 打开分身 */
        @Throws(JSONException::class)
        fun openAgent(agentId: Int, roomId: String)

        /** 打开分身配置 */
        @Throws(JSONException::class)
        fun openAgentConfig(agentId: Int, roomId: String)

        /** 获取 RTC Token */
        fun getAiRtcToken()

        /** 更新分身 */
        @Throws(JSONException::class)
        fun updateAgent(roomId: String)
    }
}
