/*
 * Gson maps the health_plan key onto healthPlan, a HealthPlanBean that may be null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class PlanDataBean(
    @SerializedName("health_plan")
    val healthPlan: HealthPlanBean?
)
