/*
 * Renders alerts grouped by day: each list row shows a day and month-year header, then one
 * inflated sub-view per record inside a linear container. On every bind, convert empties that
 * container and refills it. createRecordView fills each sub-view and adds spacing below every
 * record except the last. formatTimeForDisplay reduces a timestamp to its clock part.
 */
package app.welvovik.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.welvovik.R
import app.welvovik.bean.AlertRecordItem
import app.welvovik.bean.RiskLogGroupItem
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.getDp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description: 风险日志
 */
class RiskLogGroupAdapter : BaseQuickAdapter<RiskLogGroupItem, BaseViewHolder>(R.layout.item_risk_log) {

    private var isCleaning = false

    override fun convert(helper: BaseViewHolder, item: RiskLogGroupItem) {
        // 设置日期显示
        helper.setText(R.id.tv_day, item.day)
        helper.setText(R.id.tv_date, item.monthYear)

        // 清除之前的布局，动态添加记录
        val layoutData = helper.getView<LinearLayout>(R.id.layout_data)
        // Rows are recycled, so sub-views left from the previously bound group must be removed
        // before this group's records are added.
        layoutData.removeAllViews()

        // 遍历该日期的所有记录，动态添加
        item.records.forEachIndexed { index, record ->
            val recordView = createRecordView(record, index == item.records.size - 1)
            layoutData.addView(recordView)
        }
    }

    /**
     * 创建单条记录的视图
     */
    private fun createRecordView(record: AlertRecordItem, isLast: Boolean): View {
        // Inflated with no parent, so the view usually has no layout params and the fallback below
        // builds MATCH_PARENT by WRAP_CONTENT ones.
        val recordView = LayoutInflater.from(context).inflate(R.layout.item_risk_log_record, null)

        val ivNew = recordView.findViewById<ImageView>(R.id.iv_new)
        val tvAlertTitle = recordView.findViewById<CustomTextView>(R.id.tv_alert_title)
        val tvTime = recordView.findViewById<CustomTextView>(R.id.tv_time)
        val tvAlertContent = recordView.findViewById<CustomTextView>(R.id.tv_alert_content)

        // 设置是否显示"新"标签
        ivNew.visibility = if (record.user_status == "unread") View.VISIBLE else View.GONE

        // 设置标题、内容、时间
        tvAlertTitle.text = record.alert_title ?: ""
        tvAlertContent.text = record.alert_content ?: ""
        // created_at is used only when push_time is null.
        tvTime.text = formatTimeForDisplay(record.push_time ?: record.created_at)

        // 非最后一条记录，添加底部间距
        if (!isLast) {
            val layoutParams = recordView.layoutParams as? LinearLayout.LayoutParams
                ?: LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.bottomMargin = 16.getDp()
            recordView.layoutParams = layoutParams
        }

        return recordView
    }

    /**
     * 格式化时间显示：提取 T 或空格之后的小时、分钟、秒部分
     */
    private fun formatTimeForDisplay(timeStr: String): String {
        try {
            // Keeps the text after the first T, or else after the first space, and cuts it to at
            // most eight characters, so a value ending in T08:30:15.000 gives 08:30:15. With
            // neither separator, indexOf returns -1 and the whole string is kept and cut to eight
            // characters.
            val separator = if (timeStr.contains("T")) "T" else " "
            val idx = timeStr.indexOf(separator)
            val timePart = timeStr.substring(idx + 1)
            // 返回前8位（HH:mm:ss）
            return if (timePart.length >= 8) timePart.substring(0, 8) else timePart
        } catch (e: Exception) {
            // If any exception is thrown, the raw string is passed to the TimeUtils formatter
            // instead.
            return TimeUtils.convertTimeYYMMHHmm(timeStr)
        }
    }

    /**
     * 一键清空
     */
    fun cleaning() {
        isCleaning = true
        notifyDataSetChanged()
    }

    /**
     * 重置清空状态
     */
    fun resetCleaning() {
        isCleaning = false
        notifyDataSetChanged()
    }

}
