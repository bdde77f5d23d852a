/*
 * Holds a title and content, plus an optional second pair that may be null.
 */
package app.welvovik.bean

data class Precautions(
    val title: String,
    val content: String,
    val title2: String?,
    val content2: String?
)
