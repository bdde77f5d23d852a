/*
 * Holds a total count and an optional item list that defaults to null.
 */
package app.welvovik.bean

data class TravelLocationsData(
    val total: Int?,
    val items: List<LocationItem>? = null
)
