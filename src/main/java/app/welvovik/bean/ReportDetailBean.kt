package app.welvovik.bean

/**
 * A consultation report as far as it has been written. Each section stays null until the server
 * has produced it.
 */
data class ReportDetailBean(
    val review: Review? = null,
    val vet_order: VetOrder? = null,
    val result: Result? = null,
    val advice: Advice? = null
)
