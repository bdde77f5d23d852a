/*
 * Form key and value pair that may also carry a nullable list of attribute strings.
 */
package app.welvovik.bean

data class FormField(
    val form_attr: List<String>?,
    val key_name: String,
    val value: String
)
