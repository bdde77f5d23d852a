/*
 * Holds a shorter product record with a single main image.
 */
package app.welvovik.bean

/**
 * Unlike ProductDetailData, sales_count here is a non-null string.
 */
data class ProductItem(
    val id: Int,
    val name: String,
    val main_image: String?,
    val price_credits: Int,
    val original_price: Int?,
    val stock_quantity: Int,
    val is_unlimited_stock: Boolean,
    val status: String,
    val sales_count: String
)
