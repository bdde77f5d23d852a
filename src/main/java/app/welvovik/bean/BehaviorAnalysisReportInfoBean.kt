/*
 * Holds a behavior-analysis result with three parts: an analysis group of advice texts, a
 * recognition group, and a video URL. Any of the three may be null when the payload omits it.
 */
package app.welvovik.bean

class BehaviorAnalysisReportInfoBean {
    var analysis: AnalysisBean? = null
    var recognition: RecognitionBean? = null
    var video_url: String? = null

    class AnalysisBean {
        var analysis_suggestions: String? = null
        var behavioral_science: String? = null
        var maintenance_advice: String? = null
    }

    class RecognitionBean {
        var behavior: String? = null
        var behavior_analysis: String? = null
        var emotion: String? = null
        private var is_target: Int = 0 //视频是否是宠物之声目标动物
        var need_inquiry: Int = 0//是否引导去到问诊
        var need_music: Int = 0//是否引导背景音乐
        var breed: String = "" //品种


        /**
         * The field is private, so Kotlin code reads and writes it only through this getter and
         * setter pair.
         */
        fun is_target(): Int {
            return is_target
        }

        fun set_target(is_target: Int) {
            this.is_target = is_target
        }
    }
}
