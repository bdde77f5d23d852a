/*
 * Holds one required title and content pair and a second pair whose values may be null.
 */
package app.welvovik.bean

data class Symptom(
    val title : String,
    val content : String,
    val title2 : String?,
    val content2 : String?
)
