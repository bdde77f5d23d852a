package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 订单详情
 * status: pending 待兑换、shipped 已发货、completed 已完成、cancelled 已取消
 */
data class OrderDetailBean(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("order_no")
    val orderNo: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("status_text")
    val statusText: String? = null,

    @SerializedName("total_credits")
    val totalCredits: Int = 0,

    @SerializedName("total_cash")
    val totalCash: String? = null,

    @SerializedName("recipient_name")
    val recipientName: String? = null,

    @SerializedName("recipient_phone")
    val recipientPhone: String = "",

    @SerializedName("recipient_address")
    val recipientAddress: String? = null,

    @SerializedName("remark")
    val remark: String? = null,

    @SerializedName("paid_at")
    val paidAt: String? = null,

    @SerializedName("shipped_at")
    val shippedAt: String? = null,

    @SerializedName("tracking_number")
    val tracking_number: String? = null,

    @SerializedName("items")
    val items: List<ExchangeOrderItemBean> = emptyList()
)
