package app.welvovik.bean

/**
 * Reply to generating a meme; meme_url is null when nothing was made.
 */
class GenerateBean {
    var success: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var meme_url: String? = null
    }
}
