/*
 * Declares the view and presenter pair for a health-management session and its treatment plan. The
 * presenter can record a session, fetch history, load or refresh the plan and a given day, update
 * daily items, relate results, send feedback, check or filter user text, and get AI answers. The
 * view drives a plain loading dialog and a separate AI dialog.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class HealthManagementContract {
    /**
     * Successful results reach the view as raw strings, leaving parsing to the view.
     */
    interface View : BaseView<Presenter> {
        /**
         * 显示加载对话框
         */
        fun showDialog()

        /**
         * 隐藏加载对话框
         */
        fun dismissDialog()

        /**
         * 显示AI加载对话框
         */
        fun showAiDialog()

        /**
         * 隐藏AI加载对话框
         */
        fun dismissAiDialog()

        /**
         * 记录重要性成功
         */
        fun recordSuccess(result:String)

        /**
         * 获取历史记录成功
         */
        fun getHistory(result:String)

        /**
         * 诊疗计划成功
         */
        fun agentPlanSuccess(result:String)

        /**
         * 诊疗计划失败
         */
        fun agentPlanFail()

        /**
         * 关联结果成功
         */
        fun relationSuccess(result: String)

        /**
         * 关联结果失败
         */
        fun relationFail( reasoningCopyWriting: String)

        /**
         * 回答接口成功
         */
        fun answerSuccess(result: String, userInput: String)

        /**
         * 回答接口失败
         */
        fun answerFailure(userInput: String)

        /**
         * 刷新诊疗计划成功
         */
        fun refreshAgentPlanSuccess(result: String)
    }

    /**
     * Some calls report through View methods; others return only through their callback argument.
     */
    interface Presenter : BasePresenter {
        fun record(sessionId: String)
        fun getHistory(sessionId: String)
        /**
         * This overload hands the history to the callback instead of the view's getHistory.
         */
        fun getHistory(sessionId: String, callback: (String) -> Unit)
        fun agentPlan(agentPlanId: Int)
        fun dailyPlan(agentPlanId: Int, day: Int)
        /**
         * Its callback takes no arguments, so the caller learns only that the call completed.
         */
        fun daily(id: Int, content: String, status: Int, callback: () -> Unit)
        fun feedback(content: String, format: String, description: String, evaluation: Int, relatedSessionId: Int)
        /**
         * The caller receives the result of check as a Boolean plus a String through this callback
         * rather than through the view.
         */
        fun check( content: String, callback: (Boolean, String) -> Unit)
        fun relation(agentPlanId: Int)
        /**
         * 诊疗计划-AI回答
         */
        fun answer(agentPlanId: Int, content: String)
        /**
         * 过滤无效数据
         * @param content 请求参数
         */
        fun filteringData( content: String, callback: (Boolean) -> Unit)
        /**
         * 刷新诊疗计划
         * @param agentPlanId 请求参数
         */
        fun refreshAgentPlan(agentPlanId: Int)
    }
}
