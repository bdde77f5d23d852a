/*
 * Binds device entries into list rows, showing the name, battery level, bound pet, device ID and
 * an online or offline badge for each one. Every nullable field has a fixed fallback: a missing
 * battery shows 100%, a missing pet shows "/", and a missing status falls into the offline branch.
 * add inserts new devices at the top and skips any that the list already contains, while reset
 * empties the list and redraws it.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.DeviceListBean
import app.welvovik.databinding.ItemDeviceBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.drawable.ShapeGradientOrientation

class DeviceListAdapter : BaseQuickAdapter<DeviceListBean.DataBean, BaseViewHolder>(R.layout.item_device) {

    override fun convert(helper: BaseViewHolder, item: DeviceListBean.DataBean) {
        // 使用 ViewBinding 获取视图引用
        val binding = ItemDeviceBinding.bind(helper.itemView)

        // 设置设备名称
        binding.tvDeviceName.text = item.device_info?.bt_name

        // 更新电池信息
        item.device_info?.battery_power?.let {
            // toInt is applied to both the progress value and the text, so the bar and the label
            // always show the same whole number.
            binding.batteryProgress.progress = it.toInt() // 设置进度条的进度
            binding.tvBatteryProgress.text = "${it.toInt()}%" // 设置进度文本
        } ?: run {
            // 默认或错误处理
            binding.batteryProgress.progress = 100 // 默认进度为 100
            binding.tvBatteryProgress.text = "100%"
        }

        // 绑定宠物信息
        item.pet_info?.name?.let {
            // The bind_pet string is used as a format pattern with the pet name as its only
            // argument.
            binding.tvBindPet.text = String.format(context.getString(R.string.bind_pet),it ) // 设置绑定宠物的文本
        } ?: run {
            // 处理没有宠物的情况
            binding.tvBindPet.text = String.format(context.getString(R.string.bind_pet),"/")
        }

        // 设置设备 ID
        binding.tvDeviceId.text = String.format(context.getString(R.string.device_id),item.device_id.toString())

        // 设置设备状态
        val status = item.device_info?.status ?: -1 // 默认状态为 -1（未知）

        // Statuses 1, 2 and 3 all show the online text with a solid green badge, because the start
        // and end colours of the gradient are the same. Status 4, and any other value including
        // the -1 fallback, shows the offline text with a grey gradient from top to bottom.
        when (status) {
            1 -> {
                // The status text goes through helper.setText while the badge goes through the
                // binding; both reach views inside the same item view.
                helper.setText(R.id.tv_device_status, "在线")
                binding.svStatus.shapeDrawableBuilder
                    .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                    .setSolidGradientColors(context.getColor(R.color.color_19D37F),context.getColor(R.color.color_19D37F))
                    .intoBackground()
            }
            2 -> {
                helper.setText(R.id.tv_device_status, "在线")
                binding.svStatus.shapeDrawableBuilder
                    .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                    .setSolidGradientColors(context.getColor(R.color.color_19D37F),context.getColor(R.color.color_19D37F))
                    .intoBackground()
            }
            3 -> {
                helper.setText(R.id.tv_device_status, "在线")
                binding.svStatus.shapeDrawableBuilder
                    .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                    .setSolidGradientColors(context.getColor(R.color.color_19D37F),context.getColor(R.color.color_19D37F))
                    .intoBackground()
            }
            4 -> { // 离线
                helper.setText(R.id.tv_device_status, "离线")
                binding.svStatus.shapeDrawableBuilder
                    .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                    .setSolidGradientColors(context.getColor(R.color.color_959595),context.getColor(R.color.color_4A4A4A))
                    .intoBackground()
            }
            else -> { // 未知状态
                helper.setText(R.id.tv_device_status, "离线")
                binding.svStatus.shapeDrawableBuilder
                    .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                    .setSolidGradientColors(context.getColor(R.color.color_959595),context.getColor(R.color.color_4A4A4A))
                    .intoBackground()

            }

        }
    }

    /**
     * Duplicates are judged by the list's contains, and therefore by DataBean's equality. A new
     * entry goes in at index 0, so the most recently added device appears first.
     */
    fun add(deviceInfo: DeviceListBean.DataBean) {
        if (!data.contains(deviceInfo)) {
            addData(0, deviceInfo)
        }
    }

    /**
     * Clears the adapter's backing list in place and then refreshes every row.
     */
    fun reset(){
        data.clear()
        notifyDataSetChanged()
    }
}
