/*
 * Wraps a nullable list of FormItem entries, without serialized-name annotations.
 */
package app.welvovik.bean

data class CompleteForm(
    val items: List<FormItem>?
)
