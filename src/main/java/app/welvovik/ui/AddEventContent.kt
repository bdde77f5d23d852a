/*
 * Adds the given event's content to the assessment activity's message views.
 */
package app.welvovik.ui

import app.welvovik.bean.AiInteractionEvent

internal fun addEventContent(
    activity: AssessmentActivity,
    event: AiInteractionEvent,
) {
    activity.addView(event.content)
}
