/*
 * Wraps a success flag, error_code and message around a ProductData payload that may be null.
 */
package app.welvovik.bean

data class ProductBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: ProductData?
)
