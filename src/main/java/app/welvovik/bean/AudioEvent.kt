/*
 * Event holding an integer type that is set once at construction and read through getType.
 */
package app.welvovik.bean

class AudioEvent {
    private val type: Int
    constructor(type: Int) {
        this.type = type
    }


    fun getType(): Int {
        return type
    }
}
