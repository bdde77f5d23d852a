package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 兑换订单响应
 */
data class ExchangeOrderResponseBean(
    @SerializedName("data")
    val data: ExchangeOrderDataBean,
    
    @SerializedName("message")
    val message: String,
    
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("error_code")
    val errorCode: Int
)
