/*
 * Response holding a message, a success flag, an error code and data with a tag_id.
 */
package app.welvovik.bean

class SoothingMusicBean {

    var data: DataBean? = null
    var message: String? = null
    var success = false
    var error_code = 0

    class DataBean {
        var tag_id = 0
    }
}
