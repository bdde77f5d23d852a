/*
 * Report data whose pic_analysis is typed Any, so a caller must cast it before use.
 */
package app.welvovik.bean

data class AssessmentReportData (val pic_analysis: Any){

}
