/*
 * Pairs a page name with a Long duration as one immutable value.
 */
package app.welvovik.bean

data class TrackEvent(
    val pageName: String,
    val duration: Long
)
