/*
 * Models an agent response: status code, message and success flag around optional agent details,
 * including guide entries and preset questions; every property is mutable and defaulted.
 */
package app.welvovik.bean

import java.util.ArrayList

data class AgentBean(
    var code: Int = 0,
    var data: DataBean? = null,
    var message: String? = "",
    var success: Boolean = false,
) {
    /**
     * Both lists default to null rather than empty, so callers must null-check before iterating.
     */
    data class DataBean(
        var agent_name: String? = "",
        var avatar: String? = "",
        var created_at: String? = "",
        var description: String? = "",
        var id: Int = 0,
        var updated_at: String? = "",
        var guide: List<GuideBean>? = null,
        var pre_question: ArrayList<String>? = null
    ) {
        data class GuideBean(
            var content: String? = "",
            var title: String? = ""
        )
    }
}
