/*
 * Holds the chief complaint and symptoms text as two required non-null strings.
 */
package app.welvovik.bean

data class Review(
    val chiefComplaint: String,
    val symptoms: String
)
