package app.welvovik.bean

/**
 * A home entrance tile; image is a drawable resource id.
 */
data class ModelHomeEntrance(
    val name: String,
    val image: Int
)
