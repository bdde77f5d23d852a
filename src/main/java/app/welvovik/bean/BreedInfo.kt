/*
 * Maps one breed entry from JSON, with each property tied to its snake_case key.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson leaves
 * absent keys at these defaults, for example id stays -1.
 */
data class BreedInfo(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("key_name") val keyName: String = "",
    @SerializedName("cn_name") val cnName: String = "",
    @SerializedName("document") val document: Document = Document(),
    @SerializedName("species_type") val speciesType: Int = 0,
    @SerializedName("species_type_name") val speciesTypeName: String = ""
)
