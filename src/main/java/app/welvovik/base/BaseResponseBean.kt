/*
 * Carries a response's success flag, untyped data, message and error code.
 */
package app.welvovik.base

class BaseResponseBean(
    val success: Boolean,
    val data: Any?,
    val message: String,
    val error_code: Int,
)
