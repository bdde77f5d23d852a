/*
 * Location record with snake_case property names and every field nullable, so each value must be
 * null-checked before use.
 */
package app.welvovik.bean

data class LocationBean(
    val id: Int?,
    val placemark: String?,
    val location: String?,
    val address: String?,
    val content: String?,
    val image_url: String?,
    val title: String?,
    val from_type: Int?,
    val device_binding_id: Int?,
    val created_at: String?,
    val updated_at: String?
)
