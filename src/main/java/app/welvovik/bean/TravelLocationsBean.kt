/*
 * Response envelope for travel locations, in which every field is nullable and unannotated.
 */
package app.welvovik.bean

data class TravelLocationsBean(
    val data: TravelLocationsData?,
    val message: String?,
    val success: Boolean?,
    val error_code: Int?
)
