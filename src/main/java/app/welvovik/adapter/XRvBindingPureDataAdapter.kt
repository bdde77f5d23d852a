/*
 * Base adapter for data-binding rows. The subclass supplies the layout, optionally per view type,
 * and fills each row in the three-argument onBindViewHolder; this class owns the list and the
 * inflation. RecyclerView's payload bind goes to the four-argument overload only when payloads
 * exist, and by default that overload falls back to the full bind.
 */
package app.welvovik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 纯数据列表适配器：数据放在 listData，每个条目用 layoutId（或按类型的 getBindingItemLayout）
 * 通过 DataBinding 创建，子类在 onBindViewHolder(holder, position, data) 里绑定。
 */
abstract class XRvBindingPureDataAdapter<T>(private val layoutId: Int) :
    RecyclerView.Adapter<XRvBindingHolder>() {

    val listData: MutableList<T> = mutableListOf()

    fun addData(data: T) {
        listData.add(data)
        // Notifies only the new last position, so existing rows are not rebound. Other changes
        // made directly to listData need their own notify call.
        notifyItemInserted(listData.size - 1)
    }

    open fun getBindingItemViewType(position: Int): Int = 0

    open fun getBindingItemLayout(type: Int): Int = layoutId

    abstract fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: T)

    /**
     * Payload updates fall back to a full bind unless a subclass handles them.
     */
    open fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: T, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position, data)
    }

    override fun getItemCount(): Int = listData.size

    override fun getItemViewType(position: Int): Int = getBindingItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XRvBindingHolder {
        // The view type from getItemViewType picks the layout; with no overrides, every row uses
        // layoutId.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), getBindingItemLayout(viewType), parent, false
        )
        return XRvBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int) {
        onBindViewHolder(holder, position, listData[position])
    }

    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, listData[position])
        } else {
            onBindViewHolder(holder, position, listData[position], payloads)
        }
    }
}
