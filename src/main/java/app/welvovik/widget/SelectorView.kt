package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 上下各留 offset 行的文字滚轮。
 * A WheelPicker with offset rows above and below the middle one; onSelected reports the index
 * counted with those rows, so selectedIndex - offset is the index in the items.
 */
class SelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WheelPicker(context, attrs) {

    interface OnMoveViewListener {
        fun onSelected(selectedIndex: Int, item: String)
    }

    private var mOffset = 1

    val offset: Int
        get() = mOffset

    init {
        setVisibleItemCount(mOffset * 2 + 1)
    }

    fun setOffset(offset: Int) {
        mOffset = offset
        setVisibleItemCount(offset * 2 + 1)
    }

    fun setTextSize(size: Int) = setItemTextSize(size)

    fun setTextcolor_selection(color: Int) = setSelectedItemTextColor(color)

    fun setTextcolor_unchecked(color: Int) = setItemTextColor(color)

    fun setItems(items: List<String>) = setData(items)

    fun setSeletion(position: Int) = setSelectedItemPosition(position, false)

    fun setOnMoveViewListener(listener: OnMoveViewListener) {
        setOnItemSelectedListener { _, data, position ->
            listener.onSelected(position + mOffset, data.toString())
        }
    }
}
