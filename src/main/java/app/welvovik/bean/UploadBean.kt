package app.welvovik.bean

/**
 * Reply of a file upload. Only code 1 means success; url is the stored file and show_url the
 * address to display it.
 */
class UploadBean {
    var code: Int = 0
    var msg: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var url: String = ""
        var show_url: String? = null
    }
}
