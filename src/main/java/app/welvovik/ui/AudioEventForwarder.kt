/*
 * Publishes each recording event from RecordButton on EventBus as an AudioEvent that carries only
 * the event's type.
 */
package app.welvovik.ui

import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.AudioEvent
import app.welvovik.utils.EventBus
import app.welvovik.widget.RecordButton

internal class AudioEventForwarder : RecordButton.AudioEventListener {

    override fun onAudioEvent(event: AiInteractionEvent) {
        EventBus.publishEvent(AudioEvent(event.type))
    }

}
