/*
 * Goal record with detail, time range and title, each nullable and null by default.
 */
package app.welvovik.bean

data class Goal(val detail: String? = null,
                val time_range: String? = null,
                val title: String? = null)
