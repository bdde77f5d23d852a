/*
 * Gson reads the avatar and name keys into two strings declared non-null, using field-targeted
 * annotations.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class PetsInfoBean(

    @field:SerializedName("avatar")
    val avatar:String,

    @field:SerializedName("name")
    val name:String
)
