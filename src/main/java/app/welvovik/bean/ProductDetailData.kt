/*
 * Holds every field of one product in an immutable data class, with prices given both as integer
 * credits and as a cash string, plus stock flags and image lists.
 */
package app.welvovik.bean

/**
 * Only id, name, price_credits, price_cash, stock_quantity, is_unlimited_stock and status are
 * non-null, so callers must handle absent values for every other field.
 */
data class ProductDetailData(
    val id: Int,
    val name: String,
    val description: String?,
    val main_image: String?,
    val detail_image: String?,
    val images: List<String>?,
    val price_credits: Int,
    val original_price: Int?,
    val price_cash: String,
    val stock_quantity: Int,
    val is_unlimited_stock: Boolean,
    val status: String,
    val category: String?,
    val tags: List<String>?,
    val main_images: List<String>?,
    val detail_images: List<String>?,
    val created_at: String?,
    val updated_at: String?,
    val sales_count: String?
)
