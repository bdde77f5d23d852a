/*
 * Declares the contract between the life page and its presenter. The presenter methods mostly take
 * a petProfileId, and the view receives paired success and failure callbacks, usually carrying a
 * parsed DataBean. showDialog and dismissDialog let the presenter drive a progress dialog. Unread
 * counts arrive either as a plain Int or as a ReportUnreadCountBean.DataBean.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.CheckPetBindingBean
import app.welvovik.bean.DailyExInfoBean
import app.welvovik.bean.PetProFileBean
import app.welvovik.bean.ReportUnreadCountBean
import app.welvovik.bean.StartWithOwnerDataBean

class LifePagePresenterContract {
    interface View : BaseView<Presenter> {
        fun showDialog()

        fun dismissDialog()

        fun getProfileInfoFailed()

        fun getProfileInfoSuccess(dataBean: PetProFileBean.DataBean)

        fun getDailyExInfoSuccess(dataBean: DailyExInfoBean.DataBean)

        fun getDailyExInfoFailed()

        fun getUnreadCountSuccess(unreadCount: Int)

        fun getUnreadCountFailed()

        /**
         * Returns the petProfileId that the check was made for, alongside the binding data.
         */
        fun checkPetBindingSuccess(dataBean: CheckPetBindingBean.DataBean, petProfileId: Int)


        fun checkPetBindingFailed()

        fun getReportUnreadCountSuccess(dataBean: ReportUnreadCountBean.DataBean)


        fun getReportUnreadCountFailed()

        fun startWithOwnerSuccess(result: StartWithOwnerDataBean)

        fun startWithOwnerFailed()

    }

    interface Presenter : BasePresenter {

        fun profileInfo(petProfileId: Int, isShowDialog: Boolean)

        fun getDailyExInfo(petProfileId: Int)

        fun getUnreadCount()

        fun checkPetBinding(petProfileId: Int)

        fun triggerDailyContent(petProfileId: Int)

        fun reportUnreadCount(reportType: String, petProfileId: Int)

        fun periodicReport(petProfileId: Int)

        fun startWithOwner(deviceId: Int, safetyRadius: Int)
    }

}
