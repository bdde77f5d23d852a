package app.welvovik.bean

// 安全半径响应数据类
data class SafetyRadiusResponse(
    val data: SafetyRadiusData?,
    val message: String?,
    val success: Boolean
)
