/*
 * Pairs a health guide's name with its description text.
 */
package app.welvovik.bean

data class HealthGuide(
    val name: String,
    val desc: String
)
