/*
 * Holds one immutable record that Gson fills from the snake_case keys in its annotations;
 * startTime stays an unparsed string.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class StartWithOwnerDataBean(
   @SerializedName("id") val id: Int,
   @SerializedName("device_id") val deviceId: Int,
   @SerializedName("travel_type") val travelType: Int,
   @SerializedName("start_time") val startTime: String,
   @SerializedName("safety_radius") val safetyRadius: Int
)
