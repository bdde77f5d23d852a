/*
 * Holds a personality test read from JSON by Gson: name, description, scoring dimensions and
 * questions, with empty defaults for missing keys.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class PersonalityTestData(
    @SerializedName("description") val description: String = "",
    @SerializedName("dimensions") val dimensions: List<Dimension> = emptyList(),
    @SerializedName("name") val name: String = "",
    @SerializedName("questions") val questions: List<PersonalityQuestion> = emptyList()
)
