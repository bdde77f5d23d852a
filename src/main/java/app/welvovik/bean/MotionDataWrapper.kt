/*
 * Bundles the motion, weight and report sections of one JSON response, and each section defaults
 * to an empty instance.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class MotionDataWrapper(
    @SerializedName("motion_data") val motionData: MotionData = MotionData(),
    @SerializedName("weight_data") val weightData: WeightDataBean = WeightDataBean(),
    @SerializedName("report") val report: Report = Report()
)
