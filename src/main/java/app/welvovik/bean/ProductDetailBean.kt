/*
 * Has the same success, error_code and message fields as ProductBean, but carries
 * ProductDetailData that may be null.
 */
package app.welvovik.bean

data class ProductDetailBean (
    val success: Boolean,
val error_code: Int,
val message: String,
val data: ProductDetailData?
    )
