package app.welvovik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.databinding.ItemMenuBinding
import app.welvovik.widget.AutoLocateHorizontalView

/**
 * Menu items of an AutoLocateHorizontalView. The item nearest the middle of the view is drawn as
 * selected (dark text and the subscript bar); tapping an item scrolls it to the middle.
 */
class MenuAdapter(
    private val context: Context,
    private val list: List<String>,
    private val locateView: AutoLocateHorizontalView
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    private var selectedPosition = RecyclerView.NO_POSITION

    class MenuViewHolder(val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        // Follows every scroll, the first positioning included, so the highlight always sits on
        // the middle item.
        locateView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Posted, since a scroll can be reported while the view is still laying out,
                // when items must not be changed.
                recyclerView.post { updateSelected() }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(ItemMenuBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val isSelected = position == selectedPosition
        holder.binding.tvAge.text = list[position]
        holder.binding.tvAge.setTextColor(
            context.getColor(if (isSelected) R.color.color_151515 else R.color.color_696974)
        )
        holder.binding.subscript.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) locateView.moveToPosition(pos)
        }
    }

    override fun getItemCount(): Int = list.size

    private fun updateSelected() {
        val middle = locateView.width / 2
        var nearest = RecyclerView.NO_POSITION
        var nearestDistance = Int.MAX_VALUE
        for (i in 0 until locateView.childCount) {
            val child = locateView.getChildAt(i)
            val distance = Math.abs((child.left + child.right) / 2 - middle)
            if (distance < nearestDistance) {
                nearestDistance = distance
                nearest = locateView.getChildAdapterPosition(child)
            }
        }
        if (nearest != RecyclerView.NO_POSITION && nearest != selectedPosition) {
            val old = selectedPosition
            selectedPosition = nearest
            if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
            notifyItemChanged(nearest)
        }
    }
}
