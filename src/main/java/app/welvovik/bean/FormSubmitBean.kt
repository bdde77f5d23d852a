/*
 * Wraps a form submission result; data is nullable, so callers must check it before reading.
 */
package app.welvovik.bean

data class FormSubmitBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: FormSubmitData?
)
