/*
 * Immutable record for one voice entry; isPlay defaults to false.
 */
package app.welvovik.bean

data class VoiceDataItem(
    val animal_type: String,
    val created_at: String,
    val demo_voice_url: String,
    val id: Int,
    val isPlay: Boolean = false,
    val tag: String
)
