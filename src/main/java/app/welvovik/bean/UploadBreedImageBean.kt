/*
 * Holds the parsed reply of a breed-detection image upload, read with Gson through the
 * SerializedName keys. The outer envelope carries success, error code and message, while the
 * nested DetectionData reports whether anything was detected and wraps the DetectionResult with
 * names, scores, session and image URL.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 品种检测结果数据类
 */
data class UploadBreedImageBean(
    @SerializedName("data")
    val data: DetectionData,

    @SerializedName("error_code")
    val errorCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("success")
    val success: Boolean
) {
    data class DetectionData(
        @SerializedName("detected")
        val detected: Boolean,

        @SerializedName("message")
        val message: String,

        @SerializedName("result")
        val result: DetectionResult? = DetectionResult()
    )

    /**
     * Every parameter has a default, so Kotlin provides a no-argument constructor and Gson leaves
     * absent fields empty or zero.
     */
    data class DetectionResult(
        @SerializedName("class_name")
        val className: String = "",

        @SerializedName("cn_name")
        val cnName: String = "",

        @SerializedName("confidence")
        val confidence: Double = 0.0,

        @SerializedName("probability")
        val probability: Float = 0.0f,

        @SerializedName("session_id")
        val sessionId: String = "",

        @SerializedName("image_url")
        val imageUrl: String = ""
    )
}
