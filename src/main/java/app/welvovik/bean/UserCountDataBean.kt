package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户总会话数响应数据类
 */
data class UserCountDataBean(
    @SerializedName("total_session_count")
    val totalSessionCount: Long
)
