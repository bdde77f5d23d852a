/*
 * Pairs a piece of feedback text with a mutable flag saying whether it is selected.
 */
package app.welvovik.bean

class FeedbackBean(val content: String, var isSelect: Boolean)
