/*
 * Lists personality test options in a RecyclerView. Each option is drawn with a letter badge
 * chosen by its position and with a highlighted or plain style taken from its isSelected flag. The
 * adapter holds its own copy of the options and never changes selection itself. A tap only passes
 * the option to onOptionClick, so the caller must send a refreshed list through updateOptions for
 * the highlight to move.
 */
package app.welvovik.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.bean.PersonalityOption
import app.welvovik.databinding.ItemQuestionBinding
import app.welvovik.widget.getDp

/**
 * 性格测试选项适配器
 */
class PersonalityOptionAdapter(
    val context: Context,
    private val onOptionClick: (PersonalityOption) -> Unit
) : RecyclerView.Adapter<PersonalityOptionAdapter.OptionViewHolder>() {

    /**
     * Replaced wholesale by updateOptions; the source list is copied into it, not kept.
     */
    private val options = mutableListOf<PersonalityOption>()

    fun updateOptions(newOptions: List<PersonalityOption>) {
        options.clear()
        options.addAll(newOptions)
        // Every row is rebound, since no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ItemQuestionBinding.inflate(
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

    inner class OptionViewHolder(private val binding: ItemQuestionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: PersonalityOption, position: Int) {
            // 根据位置设置A、B、C、D字母
            val optionLabelRes = when (position) {
                0 -> R.drawable.icon_a
                1 -> R.drawable.icon_b
                2 -> R.drawable.icon_c
                else -> R.drawable.icon_d
            }
            binding.ivOptionLabel.setBackgroundResource(optionLabelRes)

            // 设置文本
            binding.tvOptionText.text = option.text

            // 更新选中状态
            updateSelectionState(option.isSelected)

            // 设置点击事件
            binding.root.setOnClickListener {
                onOptionClick(option)
            }
        }

        /**
         * Both branches set the stroke, the background gradient, the check badge and the text
         * colour, so a reused holder shows no leftover style.
         */
        private fun updateSelectionState(isSelected: Boolean) {
            if (isSelected) {
                // 选中状态
                binding.layoutItem.shapeDrawableBuilder
                    .setStrokeSize(3.getDp())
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
                // 未选中状态
                binding.layoutItem.shapeDrawableBuilder
                    .setStrokeSize(0)
                    .setSolidGradientColors(
                        context.getColor(R.color.white),
                        context.getColor(R.color.color_C7F3FF)
                    )
                    .intoBackground()

                binding.ivIsSelect.setBackgroundResource(R.drawable.item_check_normal)
                binding.tvOptionText.setTextColor(binding.root.context.getColor(R.color.color_333333))
                // INVISIBLE rather than GONE keeps the row layout the same whether the option is
                // selected or not.
                binding.ivCheck.visibility = View.INVISIBLE
            }
        }
    }
}
