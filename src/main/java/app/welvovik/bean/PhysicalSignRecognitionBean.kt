/*
 * Holds an image int, text and a sub-module type. Only image is mutable, and it defaults to zero.
 */
package app.welvovik.bean

class PhysicalSignRecognitionBean(
    var image: Int = 0,
    text: String,
    subModuleType: Int
) {
    val text: String
    val subModuleType: Int

    /**
     * Copies the two plain constructor parameters into the read-only properties.
     */
    init {
        this.text = text
        this.subModuleType = subModuleType
    }
}
