/*
 * Shows map search results in a RecyclerView. Each row shows a title, a snippet, a distance and an
 * icon, and the first row gets a different icon from the others. submitList swaps in a whole new
 * list and redraws every row. A tapped row passes its bound PoiItem to the callback given to the
 * constructor.
 */
package app.welvovik.ui.bluetooth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView

import com.amap.api.services.core.PoiItem

class PoiListAdapter(val onItemClick: (PoiItem) -> Unit) :
    RecyclerView.Adapter<PoiListAdapter.PoiViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until submitList runs; only submitList replaces it.
     */
    private var poiList: List<PoiItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_map_address, parent, false)
        return PoiViewHolder(view)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val item = poiList[position]
        holder.bind(item, position)
        // The listener is set again on every bind because rows are recycled. It captures the item
        // bound at this position.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = poiList.size

    // 提交新数据的方法
    fun submitList(list: List<PoiItem>) {
        poiList = list
        // Redraws the whole list with no diffing, so every visible row binds again.
        notifyDataSetChanged()
    }

    class PoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(poi: PoiItem, position: Int) {
            itemView.findViewById<CustomTextView>(R.id.tv_address).text = poi.title
            itemView.findViewById<TextView>(R.id.tv_detailed_address).text = poi.snippet
            val distance = poi.distance
            LogUtils.e("distance:" + distance)
            // 1000 or more is shown in kilometres to one decimal (1530 becomes "1.5公里"). 1 to 999
            // is shown in metres (250 becomes "250米"). 0 or less leaves the text empty.
            val distanceText = when {
                distance >= 1000 -> String.format("%.1f公里", distance / 1000.0)
                distance > 0 -> "${distance}米"
                else -> ""
            }
            itemView.findViewById<TextView>(R.id.tv_distance).text = distanceText

            // 根据位置设置图标显示
            val iconCurrentAddress = itemView.findViewById<View>(R.id.iv_current_address)
            val iconAddress = itemView.findViewById<View>(R.id.iv_address)

            // Both icons are set in each branch so a recycled view never keeps the previous row's
            // icon state.
            if (position == 0) {
                // 第一个item，显示当前位置图标，隐藏普通地址图标
                iconCurrentAddress.visibility = View.VISIBLE
                iconAddress.visibility = View.GONE
            } else {
                // 其他item，显示普通地址图标，隐藏当前位置图标
                iconCurrentAddress.visibility = View.GONE
                iconAddress.visibility = View.VISIBLE
            }
        }
    }
}
