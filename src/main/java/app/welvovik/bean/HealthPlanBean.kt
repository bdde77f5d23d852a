/*
 * Gson-mapped form of a plan with goals, notes, plans and period.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Only totalPeriod renames its key; the other property names match their JSON keys.
 */
data class HealthPlanBean(
    @SerializedName(value = "goal")
    val goal: List<GoalBean>?,
    @SerializedName(value = "notes")
    val notes: String?,
    @SerializedName(value = "plan")
    val plan: List<PlansBean>?,
    @SerializedName(value = "total_period")
    val totalPeriod: Int
)
