package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 兑换订单商品项
 */
data class ExchangeOrderItemBean(
    @SerializedName("id")
    val id: Int,
    
    @SerializedName("product_id")
    val productId: Int,
    
    @SerializedName("name")
    val name: String,
    
    @SerializedName("main_image")
    val mainImage: String,
    
    @SerializedName("price_credits")
    val priceCredits: Int,
    
    @SerializedName("price_cash")
    val priceCash: String,
    
    @SerializedName("quantity")
    val quantity: Int,
    
    @SerializedName("total_credits")
    val totalCredits: Int,
    
    @SerializedName("total_cash")
    val totalCash: String,
    
    @SerializedName("specifications")
    val specifications: Map<String, Any>,
    
    @SerializedName("created_at")
    val createdAt: String
)
