/*
 * Holds the fields of one location record as plain strings plus a binding id, with from_type
 * defaulting to 1 when omitted.
 */
package app.welvovik.bean

data class FavoriteLocationRequest(
    val placemark: String,
    val location: String,
    val address: String,
    val content: String,
    val image_url: String,
    val title: String,
    val from_type: Int = 1,
    val device_binding_id: Int
)
