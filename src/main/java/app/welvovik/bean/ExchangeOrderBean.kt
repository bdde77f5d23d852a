package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 兑换订单列表项
 * status: pending 待支付、shipped 已发货、completed 已完成、refunding 退款中
 */
data class ExchangeOrderBean(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("order_no")
    val orderNo: String? = null,

    @SerializedName("status")
    val status: String = "",

    @SerializedName("paid_at")
    val paidAt: String? = null,

    @SerializedName("items")
    val items: List<ExchangeOrderItemBean> = emptyList()
)
