package app.welvovik.bean

/**
 * One treatment stage of a report's advice: the drugs and measures, what to watch and what to
 * check. Every field may be missing.
 */
data class Treatment(
    val medications: List<Medication>? = null,
    val keyPoint: String? = null,
    val checkPoint: String? = null
)
