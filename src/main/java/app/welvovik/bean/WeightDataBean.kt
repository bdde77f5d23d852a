/*
 * Gson maps the JSON keys here to a current reading plus a history list; defaults fill any key
 * that is absent.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 主体类
data class WeightDataBean(
    @SerializedName("current_weight")
    // 提供默认值
    val currentWeight: CurrentWeightBean = CurrentWeightBean(),

    @SerializedName("weight_history")
    // 提供默认空列表
    val weightHistory: List<WeightHistoryBean> = emptyList()
) {
    /**
     * The current weight is kept as a String, unlike WeightHistoryBean's Float.
     */
    class CurrentWeightBean(
        @SerializedName("date")
        val date: String = "",

        @SerializedName("weight")
        val weight: String = ""
    )
}
