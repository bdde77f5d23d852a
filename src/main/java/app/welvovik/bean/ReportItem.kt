package app.welvovik.bean

/**
 * One item of a recognition report: what was looked at and what was seen.
 */
data class ReportItem(
    val name: String?,
    val feature: String?
)
