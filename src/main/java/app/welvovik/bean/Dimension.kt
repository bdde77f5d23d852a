/*
 * Holds a code, description and name that Gson fills from matching JSON keys; a Kotlin constructor
 * call that omits any of them gets an empty string.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class Dimension(
    // code（String，默认空串）→ 映射维度编码
    @SerializedName("code")
    val code: String = "",

    // description（String，默认空串）→ 描述
    @SerializedName("description")
    val description: String = "",

    // name（String，默认空串）→ 映射维度名称
    @SerializedName("name")
    val name: String = ""
)
