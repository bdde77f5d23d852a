/*
 * One generated entry, stored as a key_name and value pair of strings declared non-null.
 */
package app.welvovik.bean

data class PlanItem(
    val key_name: String,
    val value: String
)
