/*
 * Implements RecordButton's audio listener by handing each audio event straight to the given
 * AudioRecordStateHandler.
 */
package app.welvovik.fragment

import app.welvovik.bean.AiInteractionEvent
import app.welvovik.widget.RecordButton

class AudioEventForwarder(
    private val audioRecordStateHandler: AudioRecordStateHandler
) : RecordButton.AudioEventListener {
    override fun onAudioEvent(event: AiInteractionEvent) {
        audioRecordStateHandler.handleAudioEvent(event)
    }
}
