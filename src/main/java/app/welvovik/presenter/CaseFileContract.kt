package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.CaseFileReportBean
import app.welvovik.bean.MedicalCaseListBean

/**
 * Groups the View and Presenter interfaces for case files.
 */
class CaseFileContract {
    /**
     * Each presenter operation has a Success/Failure callback pair here. showLoading and
     * dismissLoading are declared separately.
     */
    interface View : BaseView<Presenter> {
        fun getMedicalCaseDetailSuccess(result: CaseFileReportBean.DataBean)
        fun getMedicalCaseDetailFailure()
        fun getMedicalCaseListSuccess(medicalCaseListBean: MedicalCaseListBean.DataBean)
        fun getMedicalCaseListFailure()
        fun changePetProfileSuccess()
        fun changePetProfileFailure()
        fun deleteCaseFileSuccess()
        fun deleteCaseFileFailure()
        fun showLoading()
        fun dismissLoading()
        fun submitSuccess()
        fun submitFailure()
        fun setArchiveSuccess()
        fun setArchiveFailure()
    }

    /**
     * Default values declared here also apply to implementations, because Kotlin overrides cannot
     * redeclare them. Change defaults in this interface. petProfileIds and deleteCaseFile's
     * medicalCaseIds are lists passed as a single String.
     */
    interface Presenter : BasePresenter {
        /**
         *  获取病例档案详情
         * @param medicalCaseId  病例档案id
         */
        fun getMedicalCaseDetail(medicalCaseId: Int)

        /**
         *  获取病例列表
         * @param page  当前页码，默认1
         * @param limit  每页数量，默认10
         * @param petType  宠物类型，默认0
         * @param petProfileIds  宠物档案ID列表
         * @param sortType  排序类型，默认2
         * @param sortOrder  时间排序方向
         */
        fun getMedicalCaseList(
            page: Int = 1,
            limit: Int = 10,
            petType: Int = 0,
            petProfileIds: String = "",
            sortType: Int = 2,
            sortOrder: String = ""
        )

        /**
         *  变更宠物档案
         * @param medicalCaseId 病例档案id
         * @param targetPetProfileId  归属档案id
         */
        fun changePetProfile(medicalCaseId: Int, targetPetProfileId: Int)

        /**
         *  批量删除病例档案
         * @param medicalCaseIds  病例档案ID列表
         */
        fun deleteCaseFile(medicalCaseIds: String)

        /**
         *  提交文件
         * @param fileUrl  文件完整路径
         * @param sessionId  会话id
         */
        fun submit(fileUrl: String,sessionId: String)

        /**
         *  设置档案存档状态
         * @param isArchived  存档状态
         * @param sessionId  会话id
         */
        fun setArchive(isArchived: Int, sessionId: String)

    }
}
