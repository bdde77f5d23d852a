/*
 * Renders a parcel's logistics trace as a vertical timeline. For each row, convert sets the
 * month-day and time text, the status label and the description. It then resets the status dot to
 * 32dp and gives row 0 a blue gradient and all other rows a grey one. A status-specific branch
 * then chooses the icon and label visibility. Rows reading TRANSPORT after an earlier TRANSPORT
 * row shrink to an 8dp dot with no icon or status text. The connector line is hidden only on the
 * last row. Position checks read the adapter's data list directly. Every visual property is set on
 * each bind because view holders are recycled.
 */
package app.welvovik.adapter

import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.bean.LogisticsTraceDetail
import app.welvovik.utils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.drawable.ShapeGradientOrientation
import com.hjq.shape.layout.ShapeFrameLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 物流轨迹适配器
 * 用于展示包裹的物流轨迹信息
 */
class LogisticsTraceAdapter : BaseQuickAdapter<LogisticsTraceDetail, BaseViewHolder>(R.layout.item_logistics_trace) {

    override fun convert(holder: BaseViewHolder, item: LogisticsTraceDetail) {
        // 设置时间 - 使用时间戳格式化
        formatTimeStamp(holder, item.time)

        // 设置状态文本
        holder.setText(R.id.tv_status_text, getStatusText(item.logisticsStatus))
        // Only the TRANSPORT branch hides this view. Showing it on every bind stops a recycled
        // holder from keeping a hidden label from an earlier TRANSPORT row.
        holder.setVisible(R.id.tv_status_text, true)

        // 设置描述
        holder.setText(R.id.tv_description, item.desc ?: "")
        
        // 恢复原始尺寸（重置之前可能被修改的尺寸）
        val layoutStatus = holder.getView<ShapeFrameLayout>(R.id.layout_status)
        // Must run before the status branch. A holder that once showed a shrunken 8dp TRANSPORT
        // row would otherwise stay 8dp when rebound to any other row.
        restoreOriginalSize(layoutStatus)
        
        // 判断是否为最后一项
        val isLastItem = holder.layoutPosition == data.size - 1
        
        // 根据是否为第一项设置不同的渐变背景
        if (holder.layoutPosition == 0) {
            // 第一项：蓝色渐变
            layoutStatus.shapeDrawableBuilder
                .setSolidGradientOrientation(ShapeGradientOrientation.LEFT_TO_RIGHT)
                .setSolidGradientColors(context.getColor(R.color.color_0084FF_40), context.getColor(R.color.color_0C88FC))
                .intoBackground()
        } else {
            // 其他项：灰色渐变
            layoutStatus.shapeDrawableBuilder
                .setSolidGradientOrientation(ShapeGradientOrientation.LEFT_TO_RIGHT)
                .setSolidGradientColors(context.getColor(R.color.color_D1D6DB), context.getColor(R.color.color_B2B8BE))
                .intoBackground()
        }


        // 根据物流状态设置显示
        when (item.logisticsStatus) {
            "ACCEPT" -> {
                // 已揽收状态 - 显示图标，隐藏状态文本
                holder.setImageResource(R.id.iv_status_icon, R.drawable.shipped)
                holder.setVisible(R.id.iv_status_icon, true)
                holder.setText(R.id.tv_status, context.getString(R.string.sign_for))
                holder.setVisible(R.id.tv_status, false)
            }
            "RETENTION" -> {
                // 暂存状态 - RETENTION 只显示图标不显示文本
                holder.setImageResource(R.id.iv_status_icon, R.drawable.in_transit)
                holder.setVisible(R.id.iv_status_icon, true)
                holder.setVisible(R.id.tv_status, false)
            }
            "TRANSPORT" -> {
                // 运输中状态
                // 判断是否为该快递第一次出现的运输中状态
                val isFirstTransport = isFirstTransportStatus(holder.layoutPosition)
              
                // Worked example: with statuses [SIGN, DELIVERING, TRANSPORT, TRANSPORT], position
                // 2 has no earlier TRANSPORT and keeps its icon, while position 3 shrinks.
                if (isFirstTransport) {
                    // 如果是第一次出现的运输中状态，保持原始大小和图标
                    LogUtils.e("第一个运输中状态，保持原始大小和图标")
                    holder.setImageResource(R.id.iv_status_icon, R.drawable.in_transit)
                    holder.setVisible(R.id.iv_status_icon, true)
                    holder.setVisible(R.id.tv_status_text, true) // 确保文本框可见
                } else {
                    // 如果是后续的运输中状态，隐藏图标和文字，状态圆点缩小为8dp
                    LogUtils.e("后续的运输中状态")
                    holder.setVisible(R.id.iv_status_icon, false)
                    holder.setVisible(R.id.tv_status_text, false) // 隐藏文本框
                    
                    // 将状态布局的宽高改为8dp
                    val layoutParams = layoutStatus.layoutParams
                    val widthInDp = 8 // 8dp
                    val displayMetrics = context.resources.displayMetrics
                    // The dp value is converted with the display density and truncated by toInt.
                    // At density 3.0 this gives 24px for both width and height.
                    val widthInPixels = (widthInDp * displayMetrics.density).toInt()
                    layoutParams.width = widthInPixels
                    layoutParams.height = widthInPixels
                    
                    // Assigning the params back makes the view apply the changed size.
                    layoutStatus.layoutParams = layoutParams
                }
                holder.setVisible(R.id.tv_status, false)
            }
            "DELIVERING" -> {
                // 派送状态 - 隐藏图标，显示状态文本
                holder.setVisible(R.id.iv_status_icon, false)
                holder.setVisible(R.id.tv_status, true)
                holder.setText(R.id.tv_status, context.getString(R.string.group))
            }
            "SIGN", "AGENT_SIGN" -> {
                // 已签收状态 - SIGN 显示已签收文本
                holder.setVisible(R.id.iv_status_icon, false)
                holder.setText(R.id.tv_status, context.getString(R.string.sign_for))
                holder.setVisible(R.id.tv_status, true)
            }
            else -> {
                // Only statuses not matched above reach this branch, so getStatusIcon returns its
                // default package icon here.
                holder.setImageResource(R.id.iv_status_icon, getStatusIcon(item.logisticsStatus))
                holder.setVisible(R.id.iv_status_icon, true)
                holder.setVisible(R.id.tv_status, false)
            }
        }

        // 设置连接线显示，最后一项不显示
        holder.setVisible(R.id.view_connector_line, !isLastItem)
        
        // 输出调试信息
        LogUtils.e("物流详情项: ${item.timeDesc} - ${item.logisticsStatus} - ${item.desc}")
    }

    /**
     * 格式化时间戳为显示格式
     */
    private fun formatTimeStamp(holder: BaseViewHolder, timeStamp: Long) {
        // Writes the month-day and hour-minute labels from one timestamp. If formatting throws,
        // both labels fall back to dash placeholders.
        try {
            // The value is read as milliseconds since the epoch and formatted in the device's
            // default time zone.
            val date = Date(timeStamp)
            
            // 提取月日（如：7-24）
            val monthDayFormat = SimpleDateFormat("M-d", Locale.getDefault())
            val monthDayStr = monthDayFormat.format(date)
            holder.setText(R.id.tv_month, monthDayStr)
            
            // 提取时分（如：17:01）
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeStr = timeFormat.format(date)
            holder.setText(R.id.tv_time, timeStr)
            
            LogUtils.e("时间格式化: $timeStamp -> 月日: $monthDayStr, 时分: $timeStr")
        } catch (e: Exception) {
            LogUtils.e("时间格式化异常: ${e.message}")
            holder.setText(R.id.tv_month, "--")
            holder.setText(R.id.tv_time, "--:--")
        }
    }

    /**
     * 获取状态图标
     */
    private fun getStatusIcon(logisticsStatus: String?): Int {
        // A null status, or any status not listed, gets the default package icon.
        return when (logisticsStatus) {
            "TRANSPORT" -> R.drawable.in_transit // 运输中
            "DELIVERING" -> R.drawable.in_transit // 派送中
            "SIGN" -> R.drawable.signed_for // 已签收
            "ACCEPT" -> R.drawable.shipped // 已揽收
            "RETENTION" -> R.drawable.in_transit // 暂存
            else -> R.drawable.ic_package_default
        }
    }

    /**
     * 获取状态文本
     */
    private fun getStatusText(logisticsStatus: String?): String {
        // Known codes map to Chinese labels, and both SIGN and AGENT_SIGN read as signed. Unknown
        // codes are shown as they are, and null becomes an empty string.
        return when (logisticsStatus) {
            "TRANSPORT" -> "运输中"
            "DELIVERING" -> "派送中"
            "SIGN" -> "已签收"
            "AGENT_SIGN" -> "已签收"
            "ACCEPT" -> "已揽收"
            "RETENTION" -> "暂存"
            else -> logisticsStatus ?: ""
        }
    }

    /**
     * 判断是否为第一个运输中状态
     * @param currentPosition 当前位置
     * @return true if 当前位置之前没有TRANSPORT状态
     */
    private fun isFirstTransportStatus(currentPosition: Int): Boolean {
        val allItems = data
        // Takes only the rows above the current position. For position 0 the list is empty, so
        // all() returns true.
        val previousItems = allItems.take(currentPosition)
        // Scans every earlier row on each bind, so the cost grows with the row's position.
        return previousItems.all { item ->
            item.logisticsStatus != "TRANSPORT"
        }
    }

    /**
     * 恢复视图的原始尺寸
     * @param view 需要恢复尺寸的视图
     */
    private fun restoreOriginalSize(view: ShapeFrameLayout) {
        val layoutParams = view.layoutParams
        
        // 设置回原始大小
        val originalSizeInDp = 32 // 原始大小为32dp
        val displayMetrics = context.resources.displayMetrics
        // At density 2.0, 32dp becomes 64px.
        val originalSizeInPixels = (originalSizeInDp * displayMetrics.density).toInt()
        
        layoutParams.height = originalSizeInPixels
        layoutParams.width = originalSizeInPixels
        
        view.layoutParams = layoutParams
    }
}
