/*
 * Notice response whose payload is non-null and whose error code is a Long.
 */
package app.welvovik.bean

data class AppNoticeBean(
    val data: Data,
    val success: Boolean,
    val error_code: Long,
    val message: String
)
