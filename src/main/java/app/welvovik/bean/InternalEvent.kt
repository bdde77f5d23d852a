/*
 * Plain holder that pairs a pet type string with a list of strings and has no behaviour.
 */
package app.welvovik.bean

class InternalEvent(
    val petType: String,
    val list: List<String>
)
