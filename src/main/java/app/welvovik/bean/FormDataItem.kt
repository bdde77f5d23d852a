/*
 * Pairs a form key name with a string value, both required and non-null.
 */
package app.welvovik.bean

data class FormDataItem(
    val key_name: String,
    val value: String
)
