/*
 * Mutable holder for a session list response: a success flag, an error code, a message and a
 * nested DataBean. DataBean carries the session entries and an overall unread count, and each
 * entry has its own ids, title, status, timestamps and unread count. Fields default to zero, empty
 * strings or null, so an instance is usable before any value is set.
 */
package app.welvovik.bean

class SessionListBean {
    var data: DataBean? = null
    var error_code = 0
    var message: String? = null
    var isSuccess = false

    class DataBean {
        var session_list: MutableList<SessionListBean_2>? = null
        var unread_count = 0

        class SessionListBean_2 {
            var id = 0
            var session_id: String? = ""
            var title: String? = ""
            var status = 0
            var user_uuid: String? = ""
            var agent_id = 0
            var session_manager_id = 0
            var session_type = 0
            var medical_record_id = 0
            var latest_time: String? = ""
            var agent_plan_id: String? = ""
            var avatar: Any? = null
            var is_show = 0
            var created_at: String? = ""
            var updated_at: String? = ""
            var unread_count = 0
            var desc_text: String? = ""
        }
    }
}
