/*
 * Models a paged list of periodic pet reports: the outer wrapper carries status fields, Data holds
 * paging counts and the pet's identity, and each Item groups Report entries under one month and
 * year.
 */
package app.welvovik.bean

data class PeriodicReportListBean(
    val error_code: Int = 0,
    val message: String? = "",
    val success: Boolean = false,
    val data: Data? = null
) {
    data class Data(
        val items: List<Item>? = emptyList(),
        val limit: Int = 0,
        val page: Int = 0,
        val pet_name: String? = "",
        val pet_profile_id: String? = "",
        val report_type: String? = "",
        val total: Int = 0,
    )

    data class Item(
        val month: String? = "",
        val month_display: String? = "",
        val year: String? = "",
        val reports: List<Report>? = emptyList(),
    ) {
        data class Report(
            val data_date: String? = "",
            val month: String? = "",
            val month_display: String? = "",
            val pet_profile_id: Int? = 0,
            val report_count: Int = 0,
            val report_date: String? = "",
            val report_id: Int = 0,
            val is_read : Int = 0,
            val time_range: String? = "",
        )
    }
}
