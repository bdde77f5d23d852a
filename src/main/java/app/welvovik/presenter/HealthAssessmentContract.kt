/*
 * Defines the view and presenter pair for starting a health assessment session and saving a pet's
 * weight. The presenter issues the requests, and the view is told about the loading state and the
 * outcome of each request.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class HealthAssessmentContract {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()

        fun sessionStartSuccess(sessionId: String)
        /**
         * errorMessage stays null when no server message is available.
         */
        fun sessionStartFailure(errorMessage: String? = null)

        fun savePetWeightSuccess(result: String)
        fun savePetWeightFailure()
    }

    interface Presenter : BasePresenter {
        /**
         * 启动健康评估会话
         * @param moduleType 模块类型
         * @param petProfileId 宠物身份ID
         */
        fun sessionStart(moduleType: Int, petProfileId: Int)

        /**
         * 保存宠物体重
         * @param weight 体重值
         */
        fun savePetWeight(weight: String)
    }
}
