/*
 * Response model whose data is a plain string, empty rather than null by default.
 */
package app.welvovik.bean

class MusicStatementBean {
    var success: Boolean = false
    var message: String? = null
    var data: String = ""
    var error_code: Int = 0
}
