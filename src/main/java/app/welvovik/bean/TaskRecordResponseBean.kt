/*
 * Response envelope: data holds the record list, alongside a success flag, a message and a numeric
 * error code.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class TaskRecordResponseBean(
    @SerializedName("data") val data: TaskRecordDataBean,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("error_code") val errorCode: Int
)
