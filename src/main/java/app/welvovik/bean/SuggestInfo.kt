/*
 * Holds several suggestion texts, a BCS value and nested basic info, each mapped by Gson from the
 * key in its annotation, including the upper-case "BCS".
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so the class can be built with no arguments and any key absent
 * from the JSON stays null.
 */
data class SuggestInfo (
    @SerializedName("BCS")
    val bcs:Int?=null,
    @SerializedName("act_suggest")
    val actSuggest:String?=null,
    @SerializedName("created_at")
    val createdAt:String?=null,
    @SerializedName("drink_suggest")
    val drinkSuggest:String?=null,
    @SerializedName("health_suggest")
    val healthSuggest:String?=null,
    @SerializedName("live_suggest")
    val liveSuggest:String?=null,
    @SerializedName("recommend_basicinfo")
    val recommendBasicinfo:RecommendBasicInfo?=null

)
