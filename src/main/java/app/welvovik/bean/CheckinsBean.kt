/*
 * Holds one check-in record read from JSON: location, address, placemark, image URL and creation
 * time, each nullable with no default.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class CheckinsBean(

    @SerializedName("location")
    val location: String?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("placemark")
    val placemark: String?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("created_at")
    val createdAt: String?

)
