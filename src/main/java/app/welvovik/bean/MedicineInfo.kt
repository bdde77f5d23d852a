package app.welvovik.bean

/**
 * A drug or measure. Drugs fill form, dosage and frequency; injections and operations describe
 * themselves in detail.
 */
data class MedicineInfo(
    val name: String? = null,
    val additional_info: String? = null,
    val form: String? = null,
    val dosage: String? = null,
    val frequency: String? = null,
    val duration: String? = null,
    val detail: String? = null
)
