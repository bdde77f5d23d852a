/*
 * Mutable response envelope whose optional DataBean carries is_pet_exist and report_id as
 * integers.
 */
package app.welvovik.bean

class VideoReportBean {
    var data: DataBean? = null
    var error_code = 0
    var message: String? = null
    var success = false

    class DataBean {
        var is_pet_exist = 0
        var report_id = 0
    }
}
