/*
 * Holds image and text usage figures (count, maximum, remaining) plus a total, with Gson reading
 * each from its snake_case JSON key.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every value defaults to zero, so an instance built without arguments reports no usage and no
 * capacity.
 */
data class ResourceCountData(
    @SerializedName("image_count")
    val imageCount: Int = 0,
    
    @SerializedName("image_max")
    val imageMax: Int = 0,
    
    @SerializedName("image_remaining")
    val imageRemaining: Int = 0,
    
    @SerializedName("text_count")
    val textCount: Int = 0,
    
    @SerializedName("text_max")
    val textMax: Int = 0,
    
    @SerializedName("text_remaining")
    val textRemaining: Int = 0,
    
    @SerializedName("total_count")
    val totalCount: Int = 0
)
