package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * The message history of a health-management session, oldest first. role is "user" or
 * "assistant"; an assistant entry with stage 10 and agent_plan_status 1 asks for effect feedback.
 */
class HealthManagementHistoryBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var history: List<HistoryBean> = emptyList()

        class HistoryBean {
            var id: Int = 0
            var role: String = ""
            var content: String = ""
            /**
             * 2 liked, 3 disliked, 1 or 0 not rated.
             */
            var evaluation: Int = 0
            var stage: Int = 0
            var agent_plan_status: Int = 0
        }
    }
}
