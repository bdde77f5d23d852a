/*
 * Envelope holding a VoiceDataItem list, error code, message and success flag, all required.
 */
package app.welvovik.bean

data class VoiceDataBean(
    val data: List<VoiceDataItem>,
    val error_code: Int,
    val message: String,
    val success: Boolean
)
