/*
 * Details of a submitted form: status is non-null, while form_id and created_at may be null.
 */
package app.welvovik.bean

data class FormSubmitData(
    val form_id: String?,
    val status: String,
    val created_at: String?
)
