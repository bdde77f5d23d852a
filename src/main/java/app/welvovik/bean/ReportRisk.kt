package app.welvovik.bean

/**
 * One risk of a part analysis; risk is a percentage as text, e.g. "35".
 */
data class ReportRisk(
    val name: String?,
    val risk: String?
)
