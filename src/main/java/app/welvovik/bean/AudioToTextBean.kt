/*
 * Nested data classes hold a transcription response: top-level status fields, then results
 * carrying channel ids, then sentences with timing and speaker ids.
 */
package app.welvovik.bean

/**
 * Flash版音频转录返回Bean
 */
data class AudioToTextBean(
    var request_id: String? = null,
    var code: Int = 0,
    var message: String? = null,
    var audio_duration: Int = 0,
    var flash_result: List<FlashResultBean>? = null
) {
    /**
     * The text field sits alongside its sentence breakdown, and the list stays null when absent.
     */
    data class FlashResultBean(
        var text: String? = null,
        var channel_id: Int = 0,
        var sentence_list: List<SentenceListBean>? = null
    ) {
        /**
         * Numeric fields default to 0 when unset, so zero cannot be told apart from missing.
         */
        data class SentenceListBean(
            var text: String? = null,
            var start_time: Int = 0,
            var end_time: Int = 0,
            var speaker_id: Int = 0
        )
    }
}
