package app.welvovik.bean

/**
 * 积分账户响应
 */
data class CreditAccountBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: CreditAccountData?
)
