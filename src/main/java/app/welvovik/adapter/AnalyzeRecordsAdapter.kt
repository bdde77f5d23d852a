/*
 * Binds each HealthReportsBean.DataBean to a report-history row that holds three alternative
 * panels: a loading panel, an error panel and a finished-report card. convert first picks which
 * panel shows from report_status. For finished reports it then uses module_type and
 * sub_module_type to pick the card background, to choose which of avatar, pet name or status tag
 * show, and to choose the string templates that frame report_info's title and content. A second
 * pass writes the type label into all three panels, so whichever panel is visible carries it. Rows
 * are recycled, so every branch sets visibility and text explicitly instead of relying on layout
 * defaults.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.welvovik.R
import app.welvovik.bean.HealthReportsBean
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout

class AnalyzeRecordsAdapter : BaseQuickAdapter<HealthReportsBean.DataBean, BaseViewHolder>(R.layout.item_analyze_records) {
    /**
     * All views are looked up again on each bind; the adapter's data list and context are the only
     * shared state this method reads.
     */
    override fun convert(helper: BaseViewHolder, item: HealthReportsBean.DataBean) {
        val linLoadingBgLy = helper.getView<ConstraintLayout>(R.id.lin_loading_background)
        val linBgLy = helper.getView<ConstraintLayout>(R.id.lin_background)
        val tvPetNameRv = helper.getView<CustomTextView>(R.id.tv_petName)
        val tvStatusRv = helper.getView<CustomTextView>(R.id.tv_status)
        val tvConversationRecordRv = helper.getView<View>(R.id.tv_conversation_record)
        val tvDiagnosisRv = helper.getView<TextView>(R.id.tv_diagnosis)
        val tvSuggestionRv = helper.getView<TextView>(R.id.tv_suggestion)
        val tvTypeRv = helper.getView<TextView>(R.id.tv_type)
        val tvErrorTypeRv = helper.getView<TextView>(R.id.tv_error_type)
        val tvLoadingTypeRv = helper.getView<TextView>(R.id.tv_loading_type)
        val tvTimeRv = helper.getView<TextView>(R.id.tv_time)
        val tvCheckDetailsRv = helper.getView<View>(R.id.tv_check_details)
        val layoutErrorRv = helper.getView<ConstraintLayout>(R.id.layout_error)
        val line = helper.getView<ShadowLayout>(R.id.line)
        // The shadow divider is hidden only on the row whose layoutPosition equals the last data
        // index, so with 4 items position 3 hides it. INVISIBLE keeps its space, so the last row
        // stays the same height as the others.
        if (helper.layoutPosition == data.size - 1) {
            line.visibility = View.INVISIBLE
        } else {
            line.visibility = View.VISIBLE
        }

        tvPetNameRv.text = item.pet_info?.name
        // created_at is asserted non-null, so an item without it throws NullPointerException here
        // and the row is not bound.
        tvTimeRv.text = TimeUtils.convertToCurrentTimeYYMMHHmm(item.created_at!!)
        val ivAvatarRv = helper.getView<AppImageView>(R.id.iv_avatar)
        ivAvatarRv.setImageURI(item.pet_info?.avatar)

        // module_type drives both the card styling inside the status switch and the type labels
        // after it, so it is read once here.
        val module_type = item.module_type
        // Only status 2 fills the report card and only 3 shows the error panel; 1, any other value
        // and null all show the loading panel.
        when (item.report_status) {
            1 -> {
                linLoadingBgLy.visibility = View.VISIBLE
                layoutErrorRv.visibility = View.GONE
                linBgLy.visibility = View.GONE
            }
            2 -> {
                // The texts are cleared first because report_info may be null, and a recycled
                // holder would otherwise keep the previous row's diagnosis and suggestion.
                tvDiagnosisRv.text = ""
                tvSuggestionRv.text = ""
                linBgLy.visibility = View.VISIBLE
                layoutErrorRv.visibility = View.GONE
                linLoadingBgLy.visibility = View.GONE
                // module_type 1 is the only case that shows the conversation-record view; every
                // other finished-report branch sets it GONE.
                if (module_type == 1) {
                    ivAvatarRv.visibility = View.VISIBLE
                    tvPetNameRv.visibility = View.VISIBLE
                    tvStatusRv.visibility = View.INVISIBLE
                    linBgLy.setBackgroundResource(R.drawable.bg_item_inquiry)
                    tvConversationRecordRv.visibility = View.VISIBLE
                    tvCheckDetailsRv.visibility = View.VISIBLE
                    val reportInfo = item.report_info
                    reportInfo?.let {
                        // getString returns a template and String.format puts the title into its
                        // placeholder; the content line below works the same way with a second
                        // template.
                        var value = context.getString(R.string.chief_complaint)
                        value = String.format(value, it.title)


                        tvDiagnosisRv.text = value
                        value = context.getString(R.string.symptoms)
                        // Asterisks are stripped from the content before formatting, so "**Rest**
                        // well" becomes "Rest well"; the other branches strip them the same way.
                        value = String.format(value, it.content.replace("*", ""))

                        tvSuggestionRv.text = value

                    }
                } else if (module_type == 5 || module_type == 19) {
                    val subModuleType = item.sub_module_type
                    if (module_type == 5) {
                        linBgLy.setBackgroundResource(R.drawable.bg_item_image_recognition)
                        // sub_module_type 1 and 2 bind the card identically, hiding avatar and
                        // name and showing the status tag. They differ only in the status text set
                        // in the label pass below.
                        when (subModuleType) {
                            1 -> {
                                tvConversationRecordRv.visibility = View.GONE
                                tvCheckDetailsRv.visibility = View.VISIBLE
                                tvStatusRv.visibility = View.VISIBLE
                                ivAvatarRv.visibility = View.INVISIBLE
                                tvPetNameRv.visibility = View.INVISIBLE
                                val reportInfo = item.report_info
                                reportInfo?.let {

                                    var value = context.getString(R.string.analysis_conclusion)
                                    value = String.format(value, it.title)

                                    tvDiagnosisRv.text = value

                                    value = context.getString(R.string.guidance)
                                    value = String.format(value, it.content.replace("*", ""))
                                    tvSuggestionRv.text = value


                                }
                            }
                            2 -> {
                                tvConversationRecordRv.visibility = View.GONE
                                tvCheckDetailsRv.visibility = View.VISIBLE
                                ivAvatarRv.visibility = View.INVISIBLE
                                tvPetNameRv.visibility = View.INVISIBLE
                                tvStatusRv.visibility = View.VISIBLE
                                val reportInfo = item.report_info
                                reportInfo?.let {
                                    var value = context.getString(R.string.analysis_conclusion)
                                    value = String.format(value, it.title)
                                    tvDiagnosisRv.text = value

                                    value = context.getString(R.string.guidance)
                                    value = String.format(value, it.content.replace("*", ""))
                                    tvSuggestionRv.text = value


                                }
                            }
                            else -> {
                                tvConversationRecordRv.visibility = View.GONE
                                tvCheckDetailsRv.visibility = View.VISIBLE
                                ivAvatarRv.visibility = View.VISIBLE
                                tvPetNameRv.visibility = View.VISIBLE
                                tvStatusRv.visibility = View.INVISIBLE
                                val reportInfo = item.report_info
                                reportInfo?.let {
                                    var value = context.getString(R.string.analysis_conclusion)
                                    value = String.format(value, it.title)
                                    tvDiagnosisRv.text = value

                                    value = context.getString(R.string.guidance)
                                    value = String.format(value, it.content.replace("*", ""))

                                    tvSuggestionRv.text = value

                                }
                            }
                        }

                    } else {
                        tvConversationRecordRv.visibility = View.GONE
                        tvCheckDetailsRv.visibility = View.VISIBLE
                        linBgLy.setBackgroundResource(R.drawable.bg_exotic_pet_identification)
                        tvStatusRv.visibility = View.VISIBLE
                        ivAvatarRv.visibility = View.INVISIBLE
                        tvPetNameRv.visibility = View.INVISIBLE
                        val reportInfo = item.report_info
                        reportInfo?.let {
                            var value = context.getString(R.string.analysis_conclusion)
                            value = String.format(value, it.title)
                            tvDiagnosisRv.text = value
                            value = context.getString(R.string.guidance)
                            value = String.format(value, it.content.replace("*", ""))
                            tvSuggestionRv.text = value


                        }
                    }
                } else if (module_type == 9 || module_type == 11 || module_type == 20) {
                    linBgLy.setBackgroundResource(R.drawable.bg_exotic_pet_identification)
                    tvConversationRecordRv.visibility = View.GONE
                    tvCheckDetailsRv.visibility = View.VISIBLE
                    if(module_type==20){
                        ivAvatarRv.visibility = View.VISIBLE
                        tvPetNameRv.visibility = View.VISIBLE
                        tvStatusRv.visibility = View.INVISIBLE
                    }else {
                        tvStatusRv.visibility = View.VISIBLE
                        ivAvatarRv.visibility = View.INVISIBLE
                        tvPetNameRv.visibility = View.INVISIBLE
                    }
                    val reportInfo = item.report_info
                    reportInfo?.let {
                        var value = context.getString(R.string.analysis_conclusion)
                        value = String.format(value, it.title)

                        tvDiagnosisRv.text = value

                        if(module_type==20){
                            value = context.getString(R.string.personality_analysis)
                            value = String.format(value, it.content.replace("*", ""))

                            tvSuggestionRv.text = value

                        }else {
                            value = context.getString(R.string.guidance)
                            value = String.format(value, it.content.replace("*", ""))

                            tvSuggestionRv.text = value

                        }

                    }
                } else {
                    LogUtils.e("subModuleType:" + item.sub_module_type)
                    tvStatusRv.visibility = View.INVISIBLE
                    ivAvatarRv.visibility = View.VISIBLE
                    tvPetNameRv.visibility = View.VISIBLE
                    linBgLy.setBackgroundResource(R.drawable.bg_item_health)
                    tvConversationRecordRv.visibility = View.GONE
                    tvCheckDetailsRv.visibility = View.VISIBLE
                    val reportInfo = item.report_info
                    reportInfo?.let {

                        var value = context.getString(R.string.evaluation_results)
                        value = String.format(value, it.title)

                        tvDiagnosisRv.text = value


                        value = context.getString(R.string.maintenance_recommendations)
                        value = String.format(value, it.content.replace("*", ""))

                        tvSuggestionRv.text = value


                    }
                }
            }
            // The error panel replaces both other panels; the log records which position failed.
            3 -> {
                layoutErrorRv.visibility = View.VISIBLE
                linBgLy.visibility = View.GONE
                linLoadingBgLy.visibility = View.GONE
                LogUtils.e("图片生成错误：${helper.layoutPosition}")
            }
            else -> {
                linLoadingBgLy.visibility = View.VISIBLE
                layoutErrorRv.visibility = View.GONE
                linBgLy.visibility = View.GONE
            }
        }
        // Labels are written whatever the report_status, so the loading and error panels also name
        // the report type. For example, module_type 1 with status 3 shows intelligent_consultation
        // on the error panel.
        if (module_type == 1) {
            tvTypeRv.text = context.getString(R.string.intelligent_consultation)
            tvLoadingTypeRv.text = context.getString(R.string.intelligent_consultation)
            tvErrorTypeRv.text = context.getString(R.string.intelligent_consultation)

        } else if (module_type == 5) {
            // Status text is set only in the cases where the card can show the status tag. The
            // else branch leaves it as it was, since the card above hides the tag for those sub
            // types.
            when (item.sub_module_type) {
                1 -> {
                    tvTypeRv.text = context.getString(R.string.image_recognition)
                    tvLoadingTypeRv.text = context.getString(R.string.image_recognition)
                    tvErrorTypeRv.text = context.getString(R.string.image_recognition)
                    tvStatusRv.text = context.getString(R.string.cat_dog_variety_identification)

                }
                2 -> {
                    tvTypeRv.text = context.getString(R.string.image_recognition)
                    tvLoadingTypeRv.text = context.getString(R.string.image_recognition)
                    tvErrorTypeRv.text = context.getString(R.string.image_recognition)
                    tvStatusRv.text = context.getString(R.string.emotion_recognition)

                }
                // sub_module_type 19 under module_type 5 gets the same labels as module_type 19.
                // Its card above still uses the image-recognition background with avatar and name
                // shown.
                19 -> {
                    tvTypeRv.text = context.getString(R.string.interesting_identification)
                    tvLoadingTypeRv.text = context.getString(R.string.interesting_identification)
                    tvErrorTypeRv.text = context.getString(R.string.interesting_identification)
                    tvStatusRv.text = context.getString(R.string.quick_variety_identification)

                }
                else -> {
                    tvTypeRv.text = context.getString(R.string.image_recognition)
                    tvLoadingTypeRv.text = context.getString(R.string.image_recognition)
                    tvErrorTypeRv.text = context.getString(R.string.image_recognition)

                }
            }
        }  else if (module_type == 19) {
            tvTypeRv.text = context.getString(R.string.interesting_identification)
            tvLoadingTypeRv.text = context.getString(R.string.interesting_identification)
            tvErrorTypeRv.text = context.getString(R.string.interesting_identification)
            tvStatusRv.text = context.getString(R.string.quick_variety_identification)

        }  else if (module_type == 9||module_type == 11||module_type == 20) {
            tvTypeRv.text = context.getString(R.string.interesting_identification)
            tvLoadingTypeRv.text = context.getString(R.string.interesting_identification)
            tvErrorTypeRv.text = context.getString(R.string.interesting_identification)
            // Only 9 gets the exotic-pets tag; 11 and 20 both get video_behavior_analysis. For 20
            // the card hides the tag, so this text shows only for 11.
            if(module_type==9){
                tvStatusRv.text=context.getString(R.string.exotic_pets_variety_identification)
            }else{
                tvStatusRv.text=context.getString(R.string.video_behavior_analysis)

            }


        }else {
            tvTypeRv.text = context.getString(R.string.health_assessment_report)
            tvLoadingTypeRv.text = context.getString(R.string.health_assessment_report)
            tvErrorTypeRv.text = context.getString(R.string.health_assessment_report)

        }
    }
}
