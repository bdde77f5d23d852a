/*
 * Response envelope with a success flag, an error code, a message and a payload that may be null.
 */
package app.welvovik.bean

data class AlertRecordListResponseBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: AlertRecordData?
)
