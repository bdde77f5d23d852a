package app.welvovik.bean

//评测事件
class AssessmentEvent (
    val type: Int,
    val content: String,
    val title: String,
)
