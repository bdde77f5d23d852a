package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 任务条件数据类
 * 对应任务对象中的conditions字段
 */
data class TaskConditionsBean(
    @SerializedName("redirect")
    val redirect: String,
    
    @SerializedName("action_type")
    val actionType: String,
    
    @SerializedName("reward_multiplier_days")
    val rewardMultiplierDays: List<Int>?, // 奖励倍数生效日
    
    @SerializedName("required_fields")
    val requiredFields: List<String>?, // 需要填写的信息字段
    
    @SerializedName("communities")
    val communities: List<String>?, // 限定的社区
    
    @SerializedName("required_likes")
    val requiredLikes: Int?, // 需要的点赞数量
    
    @SerializedName("required_posts")
    val requiredPosts: Int? // 需要的帖子数量
)
