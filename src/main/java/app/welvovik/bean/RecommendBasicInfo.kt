/*
 * Maps nutrition JSON keys such as feed_amount and nutrition_supply onto nullable String fields.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every value stays a String, protein and fat included, so callers must parse before any
 * arithmetic.
 */
data class RecommendBasicInfo(
    @SerializedName("carbohydrate")
    val carbohydrate: String? = null,

    @SerializedName("fat")
    val fat: String? = null,

    @SerializedName("feed_amount")
    val feedAmount: String? = null,

    @SerializedName("feed_recommend")
    val feedRecommend: String? = null,

    @SerializedName("fibre")
    val fibre: String? = null,

    @SerializedName("nutrition_supply")
    val nutritionSupply: String? = null,

    @SerializedName("protein")
    val protein: String? = null
)
