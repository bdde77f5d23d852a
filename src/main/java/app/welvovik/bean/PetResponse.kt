/*
 * Gson maps the data, error_code, message and success keys onto these properties. Each one is
 * nullable and defaults to null, so callers must null-check every field before use.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class PetResponse(
    @SerializedName("data")
    val data: PetProfileData? = null,

    @SerializedName("error_code")
    val errorCode: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("success")
    val success: Boolean? = null
)
