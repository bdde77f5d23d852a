/*
 * Renders a selectable grid or list of light colours for a device, where the row at the selected
 * position gets a stroke in that item's own colour and every other row gets a white stroke. The
 * selection lives only in this adapter as a position index; callers change it through
 * setCurrentPosition, which rebinds every row so that the previous highlight is cleared. The
 * colour swatch and its label are picked from the row's layout position, not from any field of the
 * bean, so the order of the data must match the fixed order of the positions 0 to 9.
 */
package app.welvovik.adapter

import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.DeviceFlashBean
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout

class DeviceFlashAdapter : BaseQuickAdapter<DeviceFlashBean, BaseViewHolder>(R.layout.item_device_flash) {

    /**
     * Position of the highlighted row; -1 never equals a layout position, so no row is highlighted
     * until setCurrentPosition is called.
     */
    private var currentPosition = -1

    override fun convert(helper: BaseViewHolder, item: DeviceFlashBean) {
        val ivColor = helper.getView<ImageView>(R.id.iv_color)
        val tvColor = helper.getView<CustomTextView>(R.id.tv_color)
        val layoutSelect = helper.getView<ShapeFrameLayout>(R.id.layout_select)

        // Both branches rebuild the background, because recycled holders would otherwise keep a
        // stroke colour from another row.
        if (currentPosition == helper.layoutPosition) {
            layoutSelect.shapeDrawableBuilder
                .setStrokeColor(item.color)
                .intoBackground()
        } else {
            layoutSelect.shapeDrawableBuilder
                .setStrokeColor(context.getColor(R.color.white))
                .intoBackground()
        }

        // The index selects a fixed drawable and string pair. For example, position 3 always shows
        // the red swatch and label, whatever the item holds.
        when (helper.layoutPosition) {
            0 -> {
                ivColor.setBackgroundResource(R.drawable.cyan_light)
                tvColor.text = context.getString(R.string.cyan)
            }
            1 -> {
                ivColor.setBackgroundResource(R.drawable.yellow_light)
                tvColor.text = context.getString(R.string.yellow)
            }
            2 -> {
                ivColor.setBackgroundResource(R.drawable.purple_light)
                tvColor.text = context.getString(R.string.purple)
            }
            3 -> {
                ivColor.setBackgroundResource(R.drawable.red_light)
                tvColor.text = context.getString(R.string.red)
            }
            4 -> {
                ivColor.setBackgroundResource(R.drawable.sky_blue_light)
                tvColor.text = context.getString(R.string.sky_blue)
            }
            5 -> {
                ivColor.setBackgroundResource(R.drawable.green_light)
                tvColor.text = context.getString(R.string.green)
            }
            6 -> {
                ivColor.setBackgroundResource(R.drawable.blue_light)
                tvColor.text = context.getString(R.string.blue)
            }
            7 -> {
                ivColor.setBackgroundResource(R.drawable.pink_light)
                tvColor.text = context.getString(R.string.pink)
            }
            8 -> {
                ivColor.setBackgroundResource(R.drawable.orange_light)
                tvColor.text = context.getString(R.string.orange)
            }
            9 -> {
                ivColor.setBackgroundResource(R.drawable.full_color_light)
                tvColor.text = context.getString(R.string.full_color_light)
            }

        }
    }

    /**
     * Calls notifyDataSetChanged rather than notifying a single item, so the row that held the old
     * highlight is also rebound and goes back to a white stroke.
     */
    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
        notifyDataSetChanged()
    }
}
