package app.welvovik.bean

/**
 * Info and cause are non-null and must both be supplied.
 */
data class Supplement(
    val Info: SupplementInfo,
    val cause: String
)
