/*
 * Pairs a form key name with a string value; neither field may be null.
 */
package app.welvovik.bean

data class FormItem(
    val key_name: String,
    val value: String
)
