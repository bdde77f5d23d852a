/*
 * Groups a symptom, reason, precautions and attention into one immutable record.
 */
package app.welvovik.bean

data class Disease(
    val symptom: Symptom,
    val reason: Reason,
    val precautions: Precautions,
    val attention: Attention
)
