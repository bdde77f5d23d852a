/*
 * Wraps a nullable deworming map, read from the Gson key "deworming" and null by default.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class GetPetRecord(
    @SerializedName("deworming")
    val deworming: Map<String,Any>? = null,
)
