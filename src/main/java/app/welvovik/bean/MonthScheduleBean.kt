package app.welvovik.bean

/**
 * The days of a month that have schedule items, each with the types found that day (1 user
 * reminders, 2 plan items).
 */
class MonthScheduleBean {
    var success: Boolean = false
    var message: String? = null
    var data: List<DataBean>? = null

    class DataBean {
        var date: String = ""
        var schedule_type: List<Int> = emptyList()
    }
}
