/*
 * Holds three per-user counts: liked, likes received, and works.
 */
package app.welvovik.ui.emoticon

data class UserStatsData(
    val liked_count: Int,
    val likes_received_count: Int,
    val works_count: Int
)
