package app.welvovik.utils

/**
 * 录音管理（按住说话按钮使用）
 *
 * Records through AudioRecorderManager into the directory given to getInstance. currentFilePath
 * keeps the last recording's path after release(), so the button can hand it on.
 */
class AudioManager private constructor(private val dir: String) {

    interface AudioStageListener {
        /** The recorder has started. */
        fun wellPrepared()
    }

    private var listener: AudioStageListener? = null

    var currentFilePath = ""
        private set

    fun setOnAudioStageListener(listener: AudioStageListener) {
        this.listener = listener
    }

    fun prepareAudio() {
        currentFilePath = AudioRecorderManager.getInstance().startRecording(dir) ?: ""
        if (currentFilePath.isNotEmpty()) listener?.wellPrepared()
    }

    /** Stops and keeps the recording. */
    fun release() {
        AudioRecorderManager.getInstance().stopRecording()
    }

    /** Stops and deletes the recording. */
    fun cancel() {
        AudioRecorderManager.getInstance().cancelRecording()
        currentFilePath = ""
    }

    companion object {
        private var instance: AudioManager? = null

        @JvmStatic
        fun getInstance(dir: String): AudioManager =
            instance?.takeIf { it.dir == dir } ?: AudioManager(dir).also { instance = it }
    }
}
