package app.welvovik.bean

/**
 * The latest app version for this platform. version and min_version are version codes compared
 * with the installed one; missing ones read 0.
 */
class VersionBean {
    var success: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var version: Long = 0
        var min_version: Long = 0
        var version_name: String? = null
        var store_url: String? = null
        var upgrade_content: String? = null
    }
}
