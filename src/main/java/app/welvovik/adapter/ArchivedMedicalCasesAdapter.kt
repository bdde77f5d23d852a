/*
 * Binds archived medical case rows. Title, case date, upload time and hospital are formatted with
 * placeholders for missing values. Depending on status, the row shows either an analysis button or
 * a progress view.
 */
package app.welvovik.adapter

import android.text.TextUtils
import android.view.View

import app.welvovik.R
import app.welvovik.bean.MedicalCaseItemBean
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ArchivedMedicalCasesAdapter:BaseQuickAdapter<MedicalCaseItemBean,BaseViewHolder>(R.layout.item_archived_medical_cases) {

    override fun convert(helper: BaseViewHolder, item: MedicalCaseItemBean) {
        var fileName = item.fileName
        // A null fileName shows "-".
        helper.setText(R.id.tv_title,fileName?:"-")

        // isEmpty is true for both null and "", and in either case the case_date template is
        // filled with "-" in place of a formatted time.
        if (TextUtils.isEmpty(item.caseTime)) {
            var time = context.getString(R.string.case_date)
            time = String.format(time, "-")
            helper.setText(R.id.tv_time, time)
        } else {
            var time = context.getString(R.string.case_date)
            time = String.format(time, TimeUtils.formatTime(item.caseTime?:""))
            helper.setText(R.id.tv_time, time)
        }
        helper.setText(R.id.tv_upload_time,TimeUtils.formatTime(item.createdAt?:""))
        // A null hospitalName skips the pet_hospital template and shows the empty_pet_hospital
        // text.
        if(item.hospitalName!=null) {
            var proHospital = context.getString(R.string.pet_hospital)
            proHospital = String.format(proHospital, item.hospitalName)
            if (helper.setText(R.id.tv_pet_hospital, proHospital) == null) {
                helper.setText(R.id.tv_pet_hospital, context.getString(R.string.empty_pet_hospital))
            }
        }else{
            helper.setText(R.id.tv_pet_hospital, context.getString(R.string.empty_pet_hospital))
        }

        var tvViewAiAnalysis=helper.getView<CustomTextView>(R.id.tv_view_ai_analysis)
        var tvAnalysisProgress = helper.getView<View>(R.id.tv_analysis_progress)
        val tvViewCase = helper.getView<CustomTextView>(R.id.tv_view_case)

        // Any status other than 3 shows the progress view and hides the button. The button is
        // still restyled here, so a recycled holder does not carry over the status-3 colours if it
        // is shown again.
        if(item.status!=3){
            tvViewAiAnalysis.text = context.getString(R.string.intelligent_analysis)
            tvViewAiAnalysis.setTextColor(context.getColor(R.color.white))
            tvViewAiAnalysis.shapeDrawableBuilder.setSolidGradientColors(
                context.getColor(R.color.color_2797FF),
                context.getColor(R.color.color_50F3FF),
                context.getColor(R.color.color_C7FFB1),
            ).intoBackground()
            tvAnalysisProgress.visibility=View.VISIBLE
            tvViewAiAnalysis.visibility=View.GONE
        }else{
            // Status 3 shows the view_analysis button; passing one colour three times gives it a
            // flat fill instead of a gradient.
            tvViewAiAnalysis.text = context.getString(R.string.view_analysis)
            tvViewAiAnalysis.setTextColor(context.getColor(R.color.white))
            tvViewAiAnalysis.shapeDrawableBuilder.setSolidGradientColors(
                context.getColor(R.color.color_447EFF),
                context.getColor(R.color.color_447EFF),
                context.getColor(R.color.color_447EFF),
            ).intoBackground()
            tvViewAiAnalysis.visibility=View.VISIBLE
            tvAnalysisProgress.visibility=View.GONE
        }
    }
}
