/*
 * Bundles the recognition, advice and result data with two optional URLs and a submodule type.
 */
package app.welvovik.bean

data class EmotionRecognitionReportBean(
    val img_url: String? = null,
    val report_url: String? = null,
    val sub_module_type: Int,
    val recg: RecognitionData,
    val advice: AdviceData,
    val result: ResultData
)
