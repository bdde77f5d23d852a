package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/** 分类 */
data class CategoryBean(
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("category_icon") val categoryIcon: String,
    @SerializedName("tasks") val tasks: List<TaskBean>,
    @SerializedName("total_tasks") val totalTasks: Int,
    @SerializedName("completed_tasks") val completedTasks: Int,
    @SerializedName("claimed_tasks") val claimedTasks: Int
)
