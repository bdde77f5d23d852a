/*
 * Holds three read-only values, an Int and two strings, each set once by its only constructor; as
 * a plain class it compares by identity.
 */
package app.welvovik.bean

class StyleBean {
    val styleImage: Int
    val styleName: String
    val style: String

    constructor(styleImage: Int, styleName: String, style: String) {
        this.styleImage = styleImage
        this.styleName = styleName
        this.style = style
    }
}
