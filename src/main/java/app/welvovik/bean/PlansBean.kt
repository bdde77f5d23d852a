package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 文件描述: 计划bean实体
 */
data class PlansBean(
    @SerializedName("content")
    val content: String,
    @SerializedName("day")
    val day: Int,
    @SerializedName("event")
    val event: List<EventBean>?,

    @SerializedName("title")
    val title: String,
)
