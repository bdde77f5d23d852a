/*
 * Fills each item_health_plan row from a HealthPlanItem with the pet's avatar and name, the first
 * goal's detail, the plan length in days, the formatted creation time and a status badge. convert
 * passes createdAt and totalDays to calculatePlanStatus, and its 0 or 1 result picks the badge
 * text and colors.
 */
package app.welvovik.adapter

import android.annotation.SuppressLint

import app.welvovik.R
import app.welvovik.bean.HealthPlanItem
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Lint is silenced because the cycle text is built with a string template instead of a format
 * resource.
 */
@SuppressLint("SetTextI18n")
class HealthPlanAdapter : BaseQuickAdapter<HealthPlanItem, BaseViewHolder>(R.layout.item_health_plan) {

    override fun convert(holder: BaseViewHolder, item: HealthPlanItem) {
        // 设置头像
        val ivAvatar = holder.getView<AppImageView>(R.id.iv_avatar)
        ivAvatar.setPetAvatar(item.petInfo?.avatar)
        
        // 设置宠物名称
        holder.setText(R.id.tv_pet_name, item.petInfo?.name ?: "")

        // 设置计划目标
        holder.setText(R.id.tv_program_objectives,item.planData?.healthPlan?.goal?.firstOrNull()?.detail?:"")

        // 目标周期
        holder.setText(R.id.tv_target_cycle_value, "${item.totalDays}天")

        holder.setText(R.id.tv_generation_time_value,TimeUtils.convertToCurrentTimeYYMMHHmm(item.createdAt))

        // 根据生成时间和周期计算状态（进行中/已完成）
        val status = calculatePlanStatus(item.createdAt, item.totalDays)
        val tvStatus = holder.getView<CustomTextView>(R.id.tv_status)
        // Each branch sets the text, text color and fill, so a recycled holder never keeps the
        // previous row's badge styling.
        if (status==0){
            tvStatus.setText(context.getString(R.string.ended))
            tvStatus.setTextColor(context.getColor(R.color.color_999999))
            tvStatus.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_F6F6FB)).intoBackground()
        } else{
            tvStatus.setText(context.getString(R.string.in_progress))
            tvStatus.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_E5F8F2)).intoBackground()
            tvStatus.setTextColor(context.getColor(R.color.color_00BA82))
        }

    }
    
    /**
     * 根据生成时间和周期计算计划状态
     * @param createdAt ISO 8601格式的计划生成时间
     * @param totalDays 计划总天数
     * @return 状态值：0 已完成，1 进行中
     */
    private fun calculatePlanStatus(createdAt: String, totalDays: Int): Int {
        // DAYS.between counts whole elapsed days. A plan created six days and twenty-three hours
        // ago with totalDays 7 gives 6, so the result is 1; an hour later it gives 7, so the
        // result is 0. LocalDateTime.parse rejects strings with a Z or offset suffix, and those
        // land in the catch as in progress.
        return try {
            // 解析 ISO 8601 格式的时间
            val generationTime = LocalDateTime.parse(createdAt)
            val currentTime = LocalDateTime.now()
            
            // 计算已过天数
            val daysPassed = ChronoUnit.DAYS.between(generationTime, currentTime)
            
            // 如果已过天数 >= 计划天数，则已完成，否则进行中
            if (daysPassed >= totalDays) {
                0 // 已完成
            } else {
                1 // 进行中
            }
        } catch (e: Exception) {
            // 如果解析失败，默认返回进行中
            LogUtils.e("HealthPlanAdapter", "解析时间失败: ${e.message}")
            1 // 默认进行中
        }
    }
}
