package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 品种识别推理结果实体类
 * 包含品种详情和所有检测结果
 */
data class VarietyIdentificationReportBean(
    @SerializedName("detected") val detected: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("class_id") val classId: Int = -1,
    @SerializedName("class_name") val className: String = "",
    @SerializedName("cn_name") val cnName: String? = "",
    @SerializedName("confidence") val confidence: Double = 0.0,
    @SerializedName("probability") val probability: String = "0",
    @SerializedName("position") val position: Position = Position(),
    @SerializedName("image_size") val imageSize: List<Int> = emptyList(),
    @SerializedName("detection_count") val detectionCount: Int = 0,
    @SerializedName("all_detections") val allDetections: List<DetectionItem> = emptyList(),
    @SerializedName("breed_info") val breedInfo: BreedInfo = BreedInfo(),
    @SerializedName("image_url") val imageUrl: String = ""
)
