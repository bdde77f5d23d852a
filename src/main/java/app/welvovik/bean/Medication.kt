package app.welvovik.bean

/**
 * One measure of a treatment stage. type is "药品" for a drug, "打针" or "手术" for an injection or
 * operation; info describes it.
 */
data class Medication(
    val type: String? = null,
    val info: MedicineInfo? = null
)
