/*
 * Holds a pet's name and numeric type; only character can change afterwards.
 */
package app.welvovik.bean

data class PetBean(
    var character: String = "",
    val petName: String,
    val type: Int,
)
