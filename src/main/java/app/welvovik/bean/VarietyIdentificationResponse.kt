/*
 * Holds a recognition response whose fields Gson maps from snake_case keys; every field is
 * nullable and defaults to null, so keys absent from the JSON stay null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class VarietyIdentificationResponse(
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("report_url") val reportUrl: String? = null,
    @SerializedName("sub_module_type") val subModuleType: Int? = null,
    @SerializedName("recg") val recg: RecognitionInfo? = null,
    @SerializedName("advice") val advice: List<AdviceInfo>? = null,
    @SerializedName("result") val result: ResultInfo? = null
)
