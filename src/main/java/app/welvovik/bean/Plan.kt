/*
 * One day's plan entry, with a title, content and an event list that may be null.
 */
package app.welvovik.bean

data class Plan(
    val content: String,
    val day: Int,
    val event: List<Event>?,
    val title: String
)
