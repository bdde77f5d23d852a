package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 包名导航：app.welvovik.bean
// 文件说明：识别结果中的单项数据载体。
data class DetectionItem(
    // 中文：类别编号
    @SerializedName("class_id")
    val classId: Int = -1,
    // 中文：类别名称
    @SerializedName("class_name")
    val className: String = "",
    // 中文：置信度
    @SerializedName("confidence")
    val confidence: Double = 0.0,
    // 中文：位置坐标
    @SerializedName("pos")
    val pos: Position = Position(),
    // 中文：属于该类别的概率
    @SerializedName("probability")
    val probability: Double = 0.0
)
