/*
 * Wraps a StartWithOwnerDataBean payload with a message and a success flag, each bound by Gson to
 * its same-named key.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

class StartWithOwnerBean(
    @SerializedName("data")
    val data: StartWithOwnerDataBean,

    @SerializedName("message")
    val message: String,

    @SerializedName("success")
    val success: Boolean

)
