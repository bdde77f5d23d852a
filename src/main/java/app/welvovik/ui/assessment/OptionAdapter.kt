/*
 * Shows a question's answer options as a list of selectable cards. updateOptions copies the given
 * list into the adapter's own list and redraws everything. Each row shows a label icon chosen by
 * position, the option text, and a selected or unselected look taken from option.isSelected. A tap
 * only reports the option through onOptionClick and the adapter never changes selection itself, so
 * the caller must update isSelected and call updateOptions again to see the change.
 */
package app.welvovik.ui.assessment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.bean.Option
import app.welvovik.databinding.ItemQuestionOptionBinding
import app.welvovik.widget.dp

// 题目选项列表适配器，带点击回调和更新方法
class OptionAdapter(
    val context: Context,
    private val onOptionClick: (Option) -> Unit
) :
    RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * The adapter owns this copy, so later edits to a list passed into updateOptions do not reach
     * it until updateOptions is called again.
     */
    private val options = mutableListOf<Option>()

    @SuppressLint("SetTextI18n")
    inner class OptionViewHolder(private val binding: ItemQuestionOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: Option, position: Int) {
            // Positions 0, 1 and 2 get their own label icons, and every position from 3 up shares
            // icon_d, so a fifth option at position 4 also shows icon_d.
            when (position) {
                0 -> {
                    binding.ivOptionLabel.setBackgroundResource(R.drawable.icon_a)
                }

                1 -> {
                    binding.ivOptionLabel.setBackgroundResource(R.drawable.icon_b)
                }

                2 -> {
                    binding.ivOptionLabel.setBackgroundResource(R.drawable.icon_c)
                }

                else -> {
                    binding.ivOptionLabel.setBackgroundResource(R.drawable.icon_d)
                }
            }
            // 设置选项文本
            binding.tvOptionText.text = option.text

            // 更新选中状态
            updateSelectionState(option.isSelected)

            // 设置点击事件
            binding.root.setOnClickListener {
                // Reports the option bound at this time, and rebinding a recycled holder replaces
                // this listener.
                onOptionClick(option)
            }
        }

        // Both branches set every styled view because holders are reused. A row last drawn
        // selected must have its stroke, colors and check mark reset when it is bound again as
        // unselected.
        private fun updateSelectionState(isSelected: Boolean) {
            if (isSelected) {
                binding.layoutItem.getShapeDrawableBuilder()
                    .setStrokeSize(3.dp)
                    .setStrokeColor(context.getColor(R.color.color_FFCC00))
                    .setSolidGradientColors(
                        context.getColor(R.color.white),
                        context.getColor(R.color.color_FFF8DB)
                    )
                    .intoBackground()
                binding.ivIsSelect.setBackgroundResource(R.drawable.item_check_selected)
                binding.tvOptionText.setTextColor(binding.root.context.getColor(R.color.color_B29523))
                binding.ivCheck.visibility = View.VISIBLE
                binding.ivCheck.setImageResource(R.drawable.icon_check_selected)
            } else {
                binding.layoutItem.getShapeDrawableBuilder()
                    .setStrokeSize(0)
                    .setSolidGradientColors(
                        context.getColor(R.color.white),
                        context.getColor(R.color.color_C7F3FF)
                    )
                    .intoBackground()
                binding.ivIsSelect.setBackgroundResource(R.drawable.item_check_normal)
                binding.tvOptionText.setTextColor(binding.root.context.getColor(R.color.color_333333))
                // The check mark is hidden rather than gone, so the row keeps its layout, and the
                // selected branch sets its image again each time it shows it.
                binding.ivCheck.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ItemQuestionOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position], position)
    }

    override fun getItemCount(): Int = options.size

    fun updateOptions(newOptions: List<Option>) {
        options.clear()
        options.addAll(newOptions)
        // Redraws every row, since no per-item difference is worked out.
        notifyDataSetChanged()
    }
}
