package app.welvovik.bean

/**
 * Reply of the sensitive-word check. code "0" means the check ran; return_str is the text with
 * every sensitive word masked by "*".
 */
class SensitiveWordsBean {
    var code: String = ""
    var msg: String? = null
    var return_str: String = ""
}
