/*
 * Holds a summary and monitoring text plus two lists that may be null, so readers must handle
 * absent lists.
 */
package app.welvovik.bean

data class Suggest(
    val summary: String,
    val medicine_info: List<MedicineInfo>?,
    val monitoring_essentials: String,
    val health_guide: List<HealthGuide>?
)
