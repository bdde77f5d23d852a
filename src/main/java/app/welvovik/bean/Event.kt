/*
 * Holds the content, time and title as plain strings, with no JSON name annotations.
 */
package app.welvovik.bean

data class Event(val content: String, val time: String, val title: String, )
