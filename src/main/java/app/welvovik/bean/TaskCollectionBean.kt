/*
 * Holds a parsed task-reward response: status fields at the top, with reward and credit totals
 * nested in data.
 */
package app.welvovik.bean

class TaskCollectionBean {

    var data: DataBean? = null
    var error_code = 0
    var message: String? = null
    var isSuccess = false

    class DataBean {
        var message: String? = null
        var reward_credits = 0
        var task_id = 0
        var total_credits = 0
        var transaction_id: String? = null
    }
}
