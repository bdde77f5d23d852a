package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Info and cause are non-null and must both be supplied. The capitalised "Info" key is named in
 * its annotation.
 */
data class Supplement(
    @SerializedName("Info") val info: SupplementInfo,
    val cause: String
)
