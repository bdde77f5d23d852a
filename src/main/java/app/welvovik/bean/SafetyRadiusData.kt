package app.welvovik.bean

// 安全半径数据类
data class SafetyRadiusData(
    val id: Int,
    val safety_radius: Double
)
