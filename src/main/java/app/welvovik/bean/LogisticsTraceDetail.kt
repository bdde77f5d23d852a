/*
 * Holds one logistics trace entry. Every field may be null except the Long time.
 */
package app.welvovik.bean

data class LogisticsTraceDetail(
    val areaCode: String?,
    val areaName: String?,
    val subLogisticsStatus: String?,
    val timeDesc: String?,
    val time: Long,
    val logisticsStatus: String?,
    val desc: String?
)
