/*
 * Renders health reports grouped by month. Each Item fills one item_health_report row, and its
 * layout_data container is rebuilt with one inflated record view per report, showing the time
 * range, generation date and an unread marker. Clicking a record forwards the report, its month
 * Item and the report's pet_profile_id to onReportClick.
 */
package app.welvovik.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import app.welvovik.R
import app.welvovik.bean.PeriodicReportListBean
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@SuppressLint("SetTextI18n")
class HealthReportAdapter : BaseQuickAdapter<PeriodicReportListBean.Item, BaseViewHolder>(
    R.layout.item_health_report
) {

    // 点击回调，传递报告对象、对应的周期对象和宠物档案 ID
    var onReportClick: ((PeriodicReportListBean.Item.Report, PeriodicReportListBean.Item, Int?) -> Unit)? = null

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())

    override fun convert(
        holder: BaseViewHolder,
        item: PeriodicReportListBean.Item
    ) {
        // 设置月份显示
        holder.setText(R.id.tv_day, item.month)
        holder.setText(R.id.tv_date, item.month_display ?: "--/--")

        // 生成报告记录列表
        val layoutData = holder.getView<LinearLayout>(R.id.layout_data)
        // Holders are recycled, so old record views are cleared first; without this a reused row
        // would append this month's reports after the previous month's.
        layoutData.removeAllViews()

        // A null reports list yields a month row with no records.
        val reports = item.reports.orEmpty()
        reports.forEach { report ->
            val recordView = LayoutInflater.from(context).inflate(
                R.layout.item_health_report_record,
                layoutData,
                false
            )
            val tvTime = recordView.findViewById<CustomTextView>(R.id.tv_time)
            val tvGenerateTime = recordView.findViewById<CustomTextView>(R.id.tv_generate_time)
            val ivNew = recordView.findViewById<ImageView>(R.id.iv_new)

            // 设置报告日期时间
            tvTime.text = String.format(
                context.getString(R.string.health_report_date_prefix),
                report.time_range ?: "--"
            )
            tvGenerateTime.text = context.getString(R.string.health_report_generate_time_prefix, report.report_date ?: "--")
            
            // 根据 is_read 字段控制 iv_new 是否显示：1 隐藏，其他显示
            if (report.is_read==1) {
                // Only is_read equal to 1 hides the marker; 0, null or any other value shows it.
                ivNew.visibility = View.GONE
            } else {
                ivNew.visibility = View.VISIBLE
            }
            
            // 报告记录点击事件
            recordView.setOnClickListener {
                // With onReportClick unset, a click does nothing.
                onReportClick?.invoke(report, item,report.pet_profile_id)
            }

            layoutData.addView(recordView)
        }
    }

    /**
     * Returns null rather than throwing when value does not match the yyyy-MM-dd pattern of
     * dateFormatter.
     */
    private fun parseDate(value: String): LocalDate? {
        return runCatching { LocalDate.parse(value, dateFormatter) }.getOrNull()
    }

    /**
     * 刷新列表显示
     */
    fun cleaning() {
        // Like resetCleaning, this only rebinds all rows and leaves the data unchanged.
        notifyDataSetChanged()
    }

    /**
     * 刷新列表显示
     */
    fun resetCleaning() {
        notifyDataSetChanged()
    }
}
