/*
 * Holds a picture path, which defaults to empty, and a required integer type.
 */
package app.welvovik.bean

data class SelectPictureBean(
    var path: String = "",
    var type: Int,

)
