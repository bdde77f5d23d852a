package app.welvovik.bean

/**
 * The schedule items of one day. schedule_type 1 is a reminder the user made; any other type
 * comes from a health plan, whose status and plan_id say where the item leads.
 */
class ScheduleBean {
    var success: Boolean = false
    var message: String? = null
    var data: MutableList<DataBean>? = null

    class DataBean {
        var id: Int = 0
        var schedule_title: String? = null
        var schedule_content: String? = null
        var schedule_time: String? = null
        var show_time: String? = null
        var schedule_type: Int = 0
        var status: Int = 0
        var plan_id: Int = 0
        var pet_profile_id: Int = 0
        var pet_avatar: String? = null
    }
}
