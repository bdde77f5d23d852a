package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**签到响应*/
data class CheckInBean(
    @SerializedName("data") val data: DataBean,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("error_code") val errorCode: Int
)
