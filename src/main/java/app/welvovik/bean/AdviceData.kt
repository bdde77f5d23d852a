/*
 * Wraps a list of advice options in a single data object.
 */
package app.welvovik.bean

/**
 * The options list has no default value, so every construction must pass one.
 */
data class AdviceData(
    val options: List<AdviceOption>
)
