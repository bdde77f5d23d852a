/*
 * Groups four text fields of one diagnosis, each declared as a non-nullable String.
 */
package app.welvovik.bean

data class Diagnosis(
    val suspected: String,
    val description: String,
    val basis: String,
    val severity_of_the_illness: String
)
