package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 包名导航：app.welvovik.bean
// 文件说明：封装后端返回的奖励积分数据。
data class DataBean(
        @SerializedName("reward_credits") val rewardCredits: String
)
