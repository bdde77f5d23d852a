/*
 * Immutable holder of a pet profile id with a year, month and day, and no logic.
 */
package app.welvovik.bean

class HistoryEvent(
    val petProfileId: Int,
    val year: Int,
    val month: Int,
    val day: Int
)
