package app.welvovik.bean

/**
 * 积分账户数据
 */
data class CreditAccountData(
    val id: Int,
    val user_uuid: String,
    val total_credits: String,
    val available_credits: Int = 0,
    val frozen_credits: Int,
    val used_credits: Int,
    val status: String,
    val remark: String?,
    val created_at: String,
    val updated_at: String?,
    val is_deleted: Boolean
)
