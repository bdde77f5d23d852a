package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 任务数据类
 * 对应API返回的单个任务对象
 */
data class TaskBean(
    @SerializedName("title")
    val title: String,
    
    @SerializedName("description")
    val description: String,
    
    @SerializedName("task_type")
    val taskType: String,
    
    @SerializedName("category")
    val category: String,
    
    @SerializedName("icon")
    val icon: String?, // 图标
    
    @SerializedName("reward_credits")
    val rewardCredits: Int, // 奖励积分
    
    @SerializedName("reward_multiplier")
    val rewardMultiplier: Int, // 奖励倍数
    
    @SerializedName("id")
    val id: Int, // 任务ID
    
    @SerializedName("max_completions")
    val maxCompletions: Int, // 最大完成次数
    
    @SerializedName("reset_type")
    val resetType: String,
    
    @SerializedName("start_time")
    val startTime: String?, // 开始时间
    
    @SerializedName("end_time")
    val endTime: String?, // 结束时间
    
    @SerializedName("is_active")
    val isActive: Boolean, // 是否激活
    
    @SerializedName("sort_order")
    val sortOrder: Int, // 排序顺序
    
    @SerializedName("conditions")
    val conditions: TaskConditionsBean, // 任务条件
    
    @SerializedName("created_at")
    val createdAt: String,
    
    @SerializedName("updated_at")
    val updatedAt: String,
    
    @SerializedName("user_progress")
    val userProgress: String?, // 用户进度
    
    @SerializedName("completion_count")
    val completionCount: Int, // 完成次数
    
    @SerializedName("unclaimed_count")
    val unclaimedCount: Int, // 未领取次数
    
    @SerializedName("can_complete")
    val canComplete: Boolean, // 是否可以完成
    
    @SerializedName("next_reset_time")
    val nextResetTime: String?, // 下次重置时间
    
    @SerializedName("status")
    val status: String,
    
    @SerializedName("last_completion_time")
    val lastCompletionTime: String? // 最后完成时间
)
