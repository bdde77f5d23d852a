/*
 * Holds a response envelope for an agent plan, with a success flag, error code and message around
 * an optional data payload. The payload nests pet info, a completed form of key/value items, a
 * health plan of goals and day entries, and a list of daily plan records. Every property is
 * mutable and has a default, so each class can be built with no arguments and filled in later.
 */
package app.welvovik.bean

data class AgentPlanBean(
    var data: DataBean? = null,
    var error_code: Int = 0,
    var message: String? = "",
    var success: Boolean = false
) {
    /**
     * data defaults to null, so callers must null-check it before reaching any nested plan field.
     */
    data class DataBean(
        var achieve_days: Double? = null,
        var agent_id: Int = 0,
        var agent_session_id: Any? = null,
        var complete_form: CompleteFormBean? = null,
        var created_at: String? = "",
        var gen_days: Int = 0,
        var id: Int = 0,
        var is_del: Int = 0,
        var medical_record_id: Int = 0,
        var pet_info: PetInfoBean? = null,
        var pet_profile_id: Int = 0,
        var pid: Int = 0,
        var plan_data: PlanDataBean? = null,
        var plan_title: String? = "",
        var session_id: String? = "",
        var status: Int = 0,
        var total_days: Int = 0,
        var updated_at: Any? = null,
        var user_uuid: String? = "",
        var daily_plan_data: List<DailyPlanDataBean>? = null,
        var lack_days: List<Int>? = null
    ) {


        data class PlanDataBean(
            var health_plan: HealthPlanBean? = null
        ) {
            data class HealthPlanBean(
                var total_period: Int = 0,
                var goal: List<GoalBean>? = null,
                var plan: List<PlanBean>? = null
            ) {
                data class GoalBean(
                    var detail: String? = "",
                    var title: String? = ""
                )

                /**
                 * day is nullable here but a plain Int in DailyPlanDataBean, so only these entries
                 * can lack a day.
                 */
                data class PlanBean(
                    var content: String? = "",
                    var day: Int? = 0
                )
            }
        }

        data class PetInfoBean(
            var avatar: String? = "",
            var name: String? = ""
        )

        data class CompleteFormBean(
            var items: List<ItemsBean>? = null
        ) {
            data class ItemsBean(
                var key_name: String? = "",
                var value: String? = ""
            )
        }

        /**
         * feedback is typed Any?, so its shape must be checked before use.
         */
        data class DailyPlanDataBean(
            var agent_plan_id: Int = 0,
            var content: String? = "",
            var created_at: String? = "",
            var day: Int = 0,
            var feedback: Any? = null,
            var id: Int = 0,
            var related_session_id: Int = 0,
            var status: Int = 0,
            var updated_at: String? = ""
        )
    }
}
