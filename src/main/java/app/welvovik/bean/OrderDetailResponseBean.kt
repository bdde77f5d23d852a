package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 订单详情响应Bean
 */
data class OrderDetailResponseBean(
    @SerializedName("data")
    val data: OrderDetailBean,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error_code")
    val errorCode: Int
)
