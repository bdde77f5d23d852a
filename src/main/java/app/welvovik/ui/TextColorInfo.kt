/*
 * Pairs a text fragment with a color string; bold defaults to false.
 */
package app.welvovik.ui

data class TextColorInfo(
    val text: String,
    val color: String,
    val isBold: Boolean = false
)
