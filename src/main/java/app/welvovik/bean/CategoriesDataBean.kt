/*
 * Gson model of a response holding a list of categories.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class CategoriesDataBean(
    @SerializedName("categories")
    val categories: List<CategoryBean>
)
