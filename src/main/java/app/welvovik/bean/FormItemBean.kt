/*
 * Key and value pair whose Kotlin property keyName is read from and written to JSON key_name.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class FormItemBean(
    @SerializedName("key_name") val keyName: String,
    @SerializedName("value") val value: String
)
