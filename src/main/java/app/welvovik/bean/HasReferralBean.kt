/*
 * Response envelope whose non-null data holds one Int, has_referral.
 */
package app.welvovik.bean

data class HasReferralBean(
    val data: Data,
    val error_code: Int,
    val message: String,
    val success: Boolean
) {
    data class Data(
        val has_referral: Int
    )
}
