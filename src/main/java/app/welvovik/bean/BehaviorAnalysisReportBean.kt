/*
 * Maps a behavior-analysis report response through Gson: an envelope holding a success flag, an
 * error code and a message, around a nested DataBean record. Fields without a JSON key keep their
 * defaults, such as zero, false, empty strings or null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

class BehaviorAnalysisReportBean {
    var data: DataBean? = null
    var error_code: Int = 0
    // Gson would otherwise look for an "isSuccess" key.
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String = ""

    class DataBean {
        var agent_plan_id: Int = 0
        var id: Int = 0
        private var is_plan: Int = 0 //是否是agent之外的报告
        var module_type: Int = 0
        var pet_profile_id: Any? = null
        var report_status: Int = 0 //1未查看 2 已查看
        var stage: Any? = null
        var status: Int = 0
        var created_at: String = ""
        var report: String = ""
        var report_time: String = ""
        var session_id: String = ""
        var sub_module_type: String = ""
        var summary: String = ""
        var updated_at: String = ""

        /**
         * Gson reads the private field by reflection, so these accessors serve only Kotlin
         * callers.
         */
        fun is_plan(): Int {
            return is_plan
        }

        fun set_plan(is_plan: Int) {
            this.is_plan = is_plan
        }
    }
}
