/*
 * One assessment report whose parts are all non-null, with supplements held as a list and the
 * image URL as a plain string.
 */
package app.welvovik.bean

data class AssessmentReportBean(
        val review: Review,
        val data: AssessmentReportData,
        val vet_order: VetOrder,
        val supplements: List<Supplement>,
        val result: Result,
        val advice: Advice,
        val img_url: String
)
