/*
 * Holds one pet record entry, with every field required, non-null and without defaults.
 */
package app.welvovik.bean

data class Records(
    val pet_name: String,
    val userUUID: String,
    val notes: String,
    val image_url: String,
    val eventDate: String,
    val created_at: String,
    val id: Long,
    val category: String,
    val recordType: Int,
    val petProfileID: Long
)
