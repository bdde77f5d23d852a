package app.welvovik.bean

/**
 * A plain class, not a data class, so equality is by identity and there is no copy().
 */
class AiOptionsBean {
    var data: DataBean? = null
    var message: String? = null
    var success: Boolean = false
    /** The same flag under the name some callers read. */
    val isSuccess: Boolean
        get() = success

    class DataBean {
        var options: List<String>? = null
    }
}
