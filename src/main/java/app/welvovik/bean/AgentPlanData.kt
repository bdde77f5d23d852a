/*
 * Holds one plan record as an immutable data class; nullable properties may be absent, while every
 * other property must be supplied.
 */
package app.welvovik.bean

/**
 * As a data class, equality, hashCode and copy cover every listed property; daily_plan_data stays
 * untyped as List<Any?>.
 */
data class AgentPlanData(
    val achieve_days: Int?,
    val agent_id: Int,
    val agent_session_id: String,
    val complete_form: CompleteForm?,
    val created_at: String,
    val daily_plan_data: List<Any?>?,
    val gen_days: Int,
    val id: Int,
    val is_del: Int,
    val lack_days: List<Int>?,
    val medical_record_id: Int,
    val pet_info: PetInfo?,
    val pet_profile_id: Int,
    val pid: Int,
    val plan_data: PlanData?,
    val plan_title: String,
    val plan_type: String,
    val session_id: String,
    val status: Int,
    val total_days: Int?,
    val updated_at: String?,
    val user_uuid: String
)
