/*
 * Holds nullable String fields mapped by Gson, with hair_color read into hairColor; every field
 * defaults to null, so absent keys stay null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class ProbabilityInfo(

    //大类
    @SerializedName("categories")
    val categories: String? = null,
    //发色
    @SerializedName("hair_color")
    val hairColor: String? = null,

    @SerializedName("breed")
    val breed: String? = null,

    @SerializedName("pct")
    val pct: String? = null,

    @SerializedName("reason")
    val reason: String? = null,
)
