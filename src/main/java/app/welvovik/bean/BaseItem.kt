/*
 * Describes one row of a multi-item list, or one of many integer signal codes that share the same
 * numbering. Each constructor fills only the fields its kind of row needs. It stores the code in
 * the private type, and itemType returns it so the list adapter can pick a layout. Every other
 * field keeps its default: empty strings, null bean and list, and isStreaming set to true.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class BaseItem : MultiItemEntity {
    /**
     * All of the codes below are distinct, so each itemType maps to exactly one kind of row or
     * signal.
     */
    companion object {
        const val ITEM_WELCOME = 0
        const val MY_TEXT = 1
        const val OPTIONS = 2
        const val INPUT_TEXT = 3
        const val REFERENCES = 4
        const val RELATED_SYMPTOMS = 5
        const val IMAGE = 6
        const val NO_IMAGE = 7
        const val HISTORY = 8
        const val MEDICAL_HISTORY = 9
        const val NO_HISTORY = 10
        const val SUMMARY = 11
        const val SUMMARY_OVER = 12
        const val SEND_IMAGE = 13
        const val REPORT = 14
        const val QUESTION_END = 15
        const val AI_TEXT_OVER = 16
        const val PROHIBITED_INPUT = 17 //禁止输入
        const val ALLOW_INPUT = 18 //允许输入

        const val REPORT_ERROR = 170 //播报错误

        const val AI_TEXT = 101
        const val AI_OPTION = 102
        const val AI_REPLY = 303


        const val SET_HISTORY_DATA = 120

        const val DEPARTMENT = 119

        const val CLOSE_DRAWER = 13128733
        const val INTENTION = 1123780

        const val STATE_NORMAL = 10000 //默认状态
        const val STATE_RECORDING = 10001 //录音状态
        const val STATE_WANT_TO_CANCEL = 10002 //准备取消
        const val CANCEL = 10003 //手动取消
        const val ACTION_DOWN = 10004

        const val LOADING = 10086
        const val SCROLL_TO_BOTTOM = 10087
        const val SCROLL_VIEW = 10088
        const val SHOW_LOADING = 10089
        const val DISMISS_LOADING = 10090
        const val SHOW_RELATED_QUESTION_LOADING = 100234
        const val DISMISS_RELATED_QUESTION_LOADING = 100235


        const val ADD_VIEW = 1234

        const val ON_DESTROY = 100127821
        const val IS_EMPTY = 21743
        const val IS_NOT_EMPTY = 217454

        const val AGENT_SESSION = 8767465

        const val REASON_INFO = 88 // 是否展开  推理信息


        const val ERROR = 18080
    }

    var title: String = ""
        private set
    /**
     * Only the constructors set this value, and only itemType reads it, so an item never changes
     * its kind after it is built.
     */
    private var type: Int = 0

    var content: String = ""
        private set

    var imagePath: String = ""
        private set

    // 是否正在流式加载中
    var isStreaming: Boolean = true

    var analysisBean: AnalysisBean? = null
        private set
    var optionList: List<String>? = null
        private set

    //推理文案
    var reasoningCopyWriting: String = ""
        private set


    /**
     * For example, BaseItem(MY_TEXT, "hi") has content "hi", an empty title and imagePath, null
     * analysisBean and optionList, and isStreaming true.
     */
    constructor(type: Int, content: String) {
        this.type = type
        this.content = content
    }

    constructor(type: Int, content: String, isStreaming: Boolean) {
        this.type = type
        this.content = content
        this.isStreaming = isStreaming
    }

    constructor(title: String, type: Int, content: String, isStreaming: Boolean) {
        this.type = type
        this.title = title
        this.content = content
        this.isStreaming = isStreaming
    }

    /**
     * Taking (String, Int) rather than (Int, String) keeps this image constructor apart from the
     * text one.
     */
    constructor(imagePath: String, type: Int) {
        this.type = type
        this.imagePath = imagePath
    }

    /**
     * Used for rows that carry an analysis result together with its reasoning text; content stays
     * empty.
     */
    constructor(type: Int, analysisBean: AnalysisBean, reasoningCopyWriting: String) {
        this.type = type
        this.analysisBean = analysisBean
        this.reasoningCopyWriting = reasoningCopyWriting
    }

    constructor(type: Int, optionList: List<String>) {
        this.type = type
        this.optionList = optionList
    }

    /**
     * For rows or signals that need no data beyond their code, such as LOADING or QUESTION_END.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * The multi-item adapter reads this value to choose the view holder for the row.
     */
    override val itemType: Int get() {
        return this.type
    }
}
