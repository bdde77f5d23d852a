/*
 * Pairs a title with its description, both required non-null strings.
 */
package app.welvovik.bean

data class AdviceOption(
    val title: String,
    val description: String
)
