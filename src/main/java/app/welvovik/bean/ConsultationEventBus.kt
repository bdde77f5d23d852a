/*
 * Event object carrying only a pet type string for a consultation.
 */
package app.welvovik.bean

class ConsultationEventBus (
    val petType:String
)
