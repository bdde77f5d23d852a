/*
 * Wraps a success flag, an untyped payload and a message.
 */
package app.welvovik.bean

class BaseResponseBean(val success: Boolean, val data: Any?, val message: String)
