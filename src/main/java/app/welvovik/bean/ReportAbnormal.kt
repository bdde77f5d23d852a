package app.welvovik.bean

/**
 * One finding of a recognition report: what was looked at and what was seen.
 */
data class ReportAbnormal(
    val name: String?,
    val feature: String?
)
