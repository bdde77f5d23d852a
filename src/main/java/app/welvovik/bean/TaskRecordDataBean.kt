/*
 * Wraps the list of task records found under the items key.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class TaskRecordDataBean(
    @SerializedName("items") val items: List<TaskRecordBean>
)
