/*
 * Wraps a single uploaded image for feedback, referenced only by a string.
 */
package app.welvovik.bean

class FeedbackPictureBean(val uploadImage: String)
