/*
 * Holds a response envelope of status fields and a list of report entries, each nesting pet and
 * report details. Every constructor parameter has a default, so each class can be built with no
 * arguments.
 */
package app.welvovik.bean

data class HealthReportsBean(
    val error_code: Int = 0,
    val message: String = "",
    val success: Boolean = false,
    val `data`: List<DataBean> = emptyList()
) {
    /**
     * One report entry: report_status is its only var, so only it can change after construction,
     * and title is its only nullable property.
     */
    data class DataBean(
        val created_at: String = "",
        val id: Int = 0,
        val is_paid: Int = 0,
        val is_plan: Int = 0,
        val module_type: Int = 0,
        val pet_info: PetInfoBean = PetInfoBean(),
        val pet_profile_id: Int = 0,
        val report_info: ReportInfoBean = ReportInfoBean(),
        var report_status: Int = 0,
        val report_time: String = "",
        val session_id: String = "",
        val title: String? = "",
        val stage: String = "",
        val status: Int = 0,
        val sub_module_type:Int = 0,
        val summary: String = "",
        val updated_at: String = ""
    ) {
        /**
         * Pet summary embedded in each entry, defaulting to id 0 and empty strings.
         */
        data class PetInfoBean(
            val avatar: String = "",
            val id: Int = 0,
            val name: String = ""
        )

        /**
         * Report content and link, each defaulting to an empty string.
         */
        data class ReportInfoBean(
            val content: String = "",
            val report_url: String = "",
            val title: String = ""
        )
    }
}
