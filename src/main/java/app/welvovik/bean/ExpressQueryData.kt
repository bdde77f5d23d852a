package app.welvovik.bean

/**
 * 物流查询数据Bean
 */
data class ExpressQueryData(
    /** 快递公司编码 */
    val cpCode: String?,
    /** 运单编号 */
    val mailNo: String?,
    /** 最后物流状态时间 */
    val theLastTime: String?,
    /** 联系电话 */
    val cpMobile: String?,
    /** 最后物流状态信息 */
    val theLastMessage: String?,
    /** 订单号 */
    val orderNo: String?,
    /** 快递公司名称 */
    val logisticsCompanyName: String?,
    /** 公司官网链接 */
    val cpUrl: String?,
    /** 物流状态中文说明 */
    val logisticsStatusDesc: String?,
    /** 物流运输节点信息列表 */
    val logisticsTraceDetailList: List<LogisticsTraceDetail>?,
    /** 物流状态编码 */
    val logisticsStatus: String?
)
