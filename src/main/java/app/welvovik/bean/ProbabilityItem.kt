/*
 * Holds non-null part, pct and reason strings, with no Gson name annotations.
 */
package app.welvovik.bean

data class ProbabilityItem(
    val part:String,
    val pct:String,
    val reason:String
)
