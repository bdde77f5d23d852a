package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 兑换订单分页数据
 */
data class ExchangeOrderDataBean(
    @SerializedName("items")
    val items: List<ExchangeOrderBean> = emptyList(),

    @SerializedName("total")
    val total: Int = 0,

    @SerializedName("page")
    val page: Int = 0
)
