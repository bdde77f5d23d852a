/*
 * Holds optional goals, notes and plans, plus a non-null total period.
 */
package app.welvovik.bean

data class HealthPlan(val goal: List<Goal>?, val notes: String?, val plan: List<Plan>?, val total_period: Int)
