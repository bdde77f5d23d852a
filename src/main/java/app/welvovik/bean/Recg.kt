/*
 * Holds a photo string, two string flags and two nullable ReportAbnormal lists.
 */
package app.welvovik.bean

data class Recg(
    val is_target: String,
    val photo: String,
    val is_healthy: String,
    val report_abnormal: List<ReportAbnormal>?,
    val report_normal: List<ReportAbnormal>?
)
