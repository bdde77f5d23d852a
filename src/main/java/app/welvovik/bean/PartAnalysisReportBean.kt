/*
 * Holds one report: image and report URLs, an integer sub-module type, overall status, and nested
 * result objects.
 */
package app.welvovik.bean

data class PartAnalysisReportBean (
    val img_url:String,
    val report_url:String,
    val sub_module_type:Int,
    val overall_health_status:String,
    val recg:Recg,
    val report_risk:List<ReportRisk>,
    val suggest:Suggest,
    val disease:Disease,
)
