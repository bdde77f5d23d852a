/*
 * Holds two required strings, vet_advise and follow_up, with no defaults.
 */
package app.welvovik.bean

data class VetOrder(
    val vet_advise: String,
    val follow_up: String
)
