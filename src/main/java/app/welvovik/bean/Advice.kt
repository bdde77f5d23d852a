package app.welvovik.bean

/**
 * JSON keys must match these property names exactly, case included, since none is annotated.
 */
data class Advice(
    val is_urgent: String,
    val Initial_Treatment: Treatment,
    val Persistent_Aggravation: Treatment,
    val Intensive_Treatment: Treatment
)
