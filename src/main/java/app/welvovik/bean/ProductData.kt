/*
 * Holds a ProductItem list that may be null, alongside integer total, page and limit values.
 */
package app.welvovik.bean

data class ProductData(
    val items: List<ProductItem>?,
    val total: Int,
    val page: Int,
    val limit: Int
)
