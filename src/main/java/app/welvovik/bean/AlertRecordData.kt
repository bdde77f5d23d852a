/*
 * One page of alert records; items is null when absent.
 */
package app.welvovik.bean

data class AlertRecordData(
    val items: List<AlertRecordItem>? = null,
    val total: Int,
    val page: Int,
    val page_size: Int
)
