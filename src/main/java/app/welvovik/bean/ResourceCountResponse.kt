/*
 * Wraps resource counts in a response envelope with a success flag, an error code and a message.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * By default it holds an all-zero count object and success false.
 */
data class ResourceCountResponse(
    @SerializedName("data")
    val data: ResourceCountData = ResourceCountData(),
    
    @SerializedName("error_code")
    val errorCode: Int = 0,
    
    @SerializedName("message")
    val message: String = "",
    
    @SerializedName("success")
    val success: Boolean = false
)
