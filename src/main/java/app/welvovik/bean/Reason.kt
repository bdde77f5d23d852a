/*
 * Holds a title and content pair plus an optional second pair.
 */
package app.welvovik.bean

data class Reason(
    val title: String,
    val content: String,
    val title2: String?,
    val content2: String?
)
