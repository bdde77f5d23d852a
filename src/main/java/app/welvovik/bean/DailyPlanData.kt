package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 包名导航：app.welvovik.bean
 * 文件说明：每日计划数据。
 *
 * 字段说明：
 * - agentPlanId：所属计划 ID
 * - content：该天的计划文案
 * - createdAt/updatedAt：日期时间字符串
 * - day：第几天
 * - feedback：用户反馈（可为空）
 * - id：每日计划 ID
 * - relatedSessionId：关联会话 ID
 * - status：计划状态
 */
data class DailyPlanData(
        @SerializedName("agent_plan_id") val agentPlanId: Int,
        @SerializedName("content") val content: String,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("day") val day: Int,
        @SerializedName("feedback") val feedback: String?,
        @SerializedName("id") val id: Int,
        @SerializedName("related_session_id") val relatedSessionId: Int,
        @SerializedName("status") val status: Int,
        @SerializedName("updated_at") val updatedAt: String?
)
