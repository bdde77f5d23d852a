/*
 * Decodes one plan record from JSON, each @SerializedName binding a snake_case key to its
 * camelCase property. Nested objects, namely the completion form, pet info, plan data and per-day
 * entries, decode into their own bean types, and lackDays arrives as a plain list of Ints.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Nullable types mark the properties that may be null, among them id, medicalRecordId,
 * agentSessionId and updatedAt; as a data class, equality compares every property.
 */
data class HealthPlanItem(
    @SerializedName(value = "achieve_days")
    val achieveDays: Int,
    @SerializedName(value = "agent_id")
    val agentId: Int,
    @SerializedName(value = "agent_session_id")
    val agentSessionId: String?,
    @SerializedName(value = "complete_form")
    val completeForm: CompleteFormBean?,
    @SerializedName(value = "created_at")
    val createdAt: String,
    @SerializedName(value = "daily_plan_data")
    val dailyPlanData: List<DailyPlanData>?,
    @SerializedName(value = "gen_days")
    val genDays: Int,
    @SerializedName(value = "id")
    val id: Int?,
    @SerializedName(value = "is_del")
    val isDel: Int,
    @SerializedName(value = "lack_days")
    val lackDays: List<Int>?,
    @SerializedName(value = "medical_record_id")
    val medicalRecordId: Int?,
    @SerializedName(value = "pet_info")
    val petInfo: PetsInfoBean?,
    @SerializedName(value = "pet_profile_id")
    val petProfileId: Int,
    @SerializedName(value = "pid")
    val pid: Int,
    @SerializedName(value = "plan_data")
    val planData: PlanDataBean?,
    @SerializedName(value = "plan_title")
    val planTitle: String,
    @SerializedName(value = "plan_type")
    val planType: String,
    @SerializedName(value = "session_id")
    val sessionId: String,
    @SerializedName(value = "status")
    val status: Int,
    @SerializedName(value = "total_days")
    val totalDays: Int,
    @SerializedName(value = "updated_at")
    val updatedAt: String?,
    @SerializedName(value = "user_uuid")
    val userUuid: String,
)
