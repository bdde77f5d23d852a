/*
 * Holds a parsed result whose photo, is_target and report keys map to nullable fields defaulting
 * to null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class RecognitionInfo(
    @SerializedName("photo")
    val photo: String? = null,

    @SerializedName("is_target")
    val isTarget: String? = null,

    @SerializedName("report")
    val report: List<ReportItem>? = null
)
