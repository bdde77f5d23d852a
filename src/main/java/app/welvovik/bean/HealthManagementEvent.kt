/*
 * Immutable value holding three strings: a type, content and tag.
 */
package app.welvovik.bean

data class HealthManagementEvent(
    val type: String,
    val content: String,
    val tag: String
)
