/*
 * Holds one task record row read from JSON; each SerializedName maps a snake_case key onto a
 * camelCase property.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Amounts and balances are Int, and createdAt stays an unparsed String.
 */
data class TaskRecordBean(
    @SerializedName("id") val id: Int,
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("transaction_type") val transactionType: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("source") val source: String,
    @SerializedName("description") val description: String,
    @SerializedName("balance_after") val balanceAfter: Int,
    @SerializedName("status") val status: String,
    @SerializedName("created_at") val createdAt: String
)
