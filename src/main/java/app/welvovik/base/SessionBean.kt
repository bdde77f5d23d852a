package app.welvovik.base

/**
 * Reply of session-record/session-start; data carries the new session's id and its medical record
 * id. All parameters have defaults, so Gson can build it without arguments.
 */
data class SessionBean(
    var success: Boolean = false,
    var data: DataBean? = null,
    var message: String? = null,
    var error_code: Int = 0
) {
    data class DataBean(
        var session_id: String? = null,
        var medical_record_id: Int = 0
    )
}
