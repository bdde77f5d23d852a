/*
 * Immutable holder of a numeric type with content and title text. It has no serialization
 * annotations.
 */
package app.welvovik.bean

class ItemBean(val type: Int, val content: String, val title: String)
