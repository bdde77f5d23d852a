/*
 * Gson maps the alert, level text, integer score and knowledge text; absent keys give "", 0 or a
 * default DynamicAlert.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class YesterdayEvaluation(
    @SerializedName("dynamic_alert")
    val dynamicAlert: DynamicAlert = DynamicAlert(),

    @SerializedName("level_text")
    val levelText: String = "",

    @SerializedName("score")
    val score: Int = 0,

    @SerializedName("static_knowledge_text")
    val staticKnowledgeText: String = ""
)
