/*
 * Holds a photo string, a string flag and a report list that defaults to null.
 */
package app.welvovik.bean

data class RecognitionData(
    val photo: String,
    val is_target: String,
    val report: List<ReportItem>? = null
)
