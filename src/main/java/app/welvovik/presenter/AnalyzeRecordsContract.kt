package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.HealthReportsBean

/**
 * Contract for the AnalyzeRecords screen
 */
class AnalyzeRecordsContract {

    /**
     * Calls back to the records screen. isRefresh separates a reload from loading the next page.
     */
    interface View : BaseView<Presenter> {
        /**
         * Called when record list is successfully loaded
         * @param isRefresh Whether this is a refresh (true) or load more (false)
         * @param hasMore Whether more records can be loaded
         * @param data The list of health records
         */
        fun onRecordListSuccess(isRefresh: Boolean, hasMore: Boolean, data: List<HealthReportsBean.DataBean>)

        /**
         * Called when record list loading fails
         * @param isRefresh Whether this is a refresh (true) or load more (false)
         * @param message The error message
         */
        fun onRecordListFailure(isRefresh: Boolean, message: String)

        /**
         * Called when medical record is successfully fetched
         * @param stage The stage of the record
         * @param petProfileId The pet profile ID
         */
        fun onGetMedicalRecordSuccess(stage: String, petProfileId: Int)

        /**
         * Called when medical record fetch fails
         */
        fun onGetMedicalRecordFailure()

        /**
         * Show loading dialog
         */
        fun showLoading()

        /**
         * Dismiss loading dialog
         */
        fun dismissLoading()

        /**
         * Called when regenerate report is successfully
         */
        fun onRegenerateReportSuccess()

        /**
         * Called when regenerate report is failure
         */
        fun onRegenerateReportFailure(message: String)
    }

    /**
     * The defaults are declared in the interface. Implementations inherit them and Kotlin forbids
     * redeclaring them in an override.
     */
    interface Presenter : BasePresenter {
        /**
         * Get the list of health records with pagination
         * @param page The page number
         * @param limit The number of items per page
         */
        fun getRecordList(
            page: Int, limit: Int,
            moduleTypes: List<Int>? = emptyList<Int>(),
            petProfileIds: List<Int>? = emptyList<Int>()
        )

        /**
         * Get medical record details by report ID
         * @param reportId The ID of the report
         */
        fun getMedicalRecord(reportId: Int)

        /**
         * Needs both the report URL and the image URL, plus the profile, session and
         * subModuleType.
         */
        fun regenerateImageReport(reportUrl: String, imgUrl: String, petProfileId: Int, sessionId: String, subModuleType: Int)

        /**
         * Unlike regenerateImageReport, this needs only the session id.
         */
        fun regenerateCatDogReport(sessionId: String)
    }
}
