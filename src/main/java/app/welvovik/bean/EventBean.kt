package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds the same three strings as Event, each bound to its matching JSON key.
 */
data class EventBean(
    @SerializedName("content")
    val content: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("title")
    val title: String
)
