package app.welvovik.bean

/**
 * An agent's preset questions; data is the list of question texts.
 */
class PreQuestionBean {
    var success: Boolean = false
    var message: String? = null
    var data: List<String>? = null
}
