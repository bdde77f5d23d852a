/*
 * Form payload carrying typed entries under items and raw string maps under item.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class CompleteFormBean(
    @SerializedName("items") val items: List<FormItemBean>?,
    @SerializedName("item") val item: List<Map<String, String>>?,
)
