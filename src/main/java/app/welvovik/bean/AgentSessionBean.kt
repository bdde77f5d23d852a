/*
 * Wraps a response carrying one optional session id beside its status code, message and success
 * flag.
 */
package app.welvovik.bean

data class AgentSessionBean(
    var code: Int = 0,
    var data: DataBean? = null,
    var message: String? = null,
    var success: Boolean = false
) {
    data class DataBean(
        var agent_session_id: String? = null
    )
}
