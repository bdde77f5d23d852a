/*
 * Extra app info whose nullable field is read from the JSON key suggest through Gson.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class AppExInfo(
    @SerializedName("suggest")
    val suggest:SuggestInfo?=null
)
