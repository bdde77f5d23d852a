/*
 * Holds five non-null strings describing one supplement, used as the info inside Supplement.
 */
package app.welvovik.bean

data class SupplementInfo(
    val name : String,
    val form : String,
    val dosage : String,
    val frequency : String,
    val duration : String
)
