/*
 * Carries one HealthPlan under the property name health_plan, and it may be null.
 */
package app.welvovik.bean

data class PlanData(
    val health_plan: HealthPlan?
)
