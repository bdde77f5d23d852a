/*
 * Pairs a pet's avatar and name, either of which may be null.
 */
package app.welvovik.bean

data class PetInfo(
    val avatar: String?,
    val name: String?,
)
