package app.welvovik.bean

/**
 * Follow-up questions the AI asks, each with its answer options.
 */
class AnalysisBean {
    var success: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var questions: List<QuestionsBean>? = null

        class QuestionsBean {
            var title: String? = null
            var content: String? = null
            var options: List<OptionsBean> = emptyList()

            /**
             * Local flag, not sent by the server: false once the question has been answered,
             * which disables and strikes through its reference button.
             */
            var isCanClick: Boolean = true

            class OptionsBean {
                var title: String? = null
                var choice: String? = null
            }
        }
    }
}
