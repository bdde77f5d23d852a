/*
 * Holds the generated PlanItem list, which may be null rather than empty.
 */
package app.welvovik.bean

data class PlanGenerateData(
    val items: List<PlanItem>?
)
