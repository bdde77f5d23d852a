/*
 * Gson model of the session list reply, where data holds every session with its ids, type, status,
 * title, description and latest time; lists and strings start empty, so missing fields read empty
 * rather than null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of the user's health-management sessions. status 1 means still in progress.
 */
class MessageBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var all_sessions: MutableList<AllSessionsBean> = mutableListOf()

        class AllSessionsBean {
            var session_id: String = ""
            var session_manager_id: Int = 0
            var session_type: Int = 0
            var agent_plan_id: Int = 0
            var status: Int = 0
            var title: String? = null
            var desc_text: String = ""
            var latest_time: String = ""
        }
    }
}
