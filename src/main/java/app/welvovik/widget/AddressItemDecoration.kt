/*
 * Draws letter-group headers over province, city and county lists in a RecyclerView. Province
 * items supply the letter from their pinyin field; city and county items use the uppercased first
 * letter of their name's pinyin. getItemOffsets leaves a header-high gap above the first item of
 * each group, and onDrawOver paints a white band with the letter into it. The header of the
 * topmost visible group stays pinned to the top until the next group's header pushes it up. With
 * any other adapter, only position 0 gets a gap and no header is drawn.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.welvovik.adapter.CityAdapter
import app.welvovik.adapter.CountyAdapter
import app.welvovik.adapter.ProvinceAdapter
import app.welvovik.utils.dip2px
import app.welvovik.utils.sp2px

import com.github.promeg.pinyinhelper.Pinyin

import kotlin.math.max

class AddressItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var mGroupHeight = context.dip2px(24f)
    private var mLeftMargin = context.dip2px(16f)
    private val mGroupPaint = Paint().apply {
        color = Color.parseColor("#FFFFFF")
    }
    private val mTextPaint = Paint().apply {
        textSize = context.sp2px(14f)
        color = Color.parseColor("#333333")
        typeface = Typeface.DEFAULT_BOLD
        isAntiAlias = true
    }

    /**
     * Returns true when the letter at pos differs from the one before it. Position 0 always starts
     * a group, and other adapters never do. City and county names must be non-empty, because
     * substring(0, 1) is taken on their pinyin.
     */
    private fun isFirstInGroup(adapter: RecyclerView.Adapter<*>, pos: Int): Boolean {
        if (pos == 0) {
            return true
        }
        val curLetter = when (adapter) {
            is ProvinceAdapter -> adapter.data[pos].pinyin
            is CityAdapter -> Pinyin.toPinyin(adapter.data[pos].name, "").substring(0, 1).uppercase()
            is CountyAdapter -> Pinyin.toPinyin(adapter.data[pos].name, "").substring(0, 1).uppercase()
            else -> return false
        }
        val preLetter = when (adapter) {
            is ProvinceAdapter -> adapter.data[pos - 1].pinyin
            is CityAdapter -> Pinyin.toPinyin(adapter.data[pos - 1].name, "").substring(0, 1).uppercase()
            is CountyAdapter -> Pinyin.toPinyin(adapter.data[pos - 1].name, "").substring(0, 1).uppercase()
            else -> return false
        }
        return !TextUtils.equals(preLetter, curLetter)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) {
            return
        }
        if (pos == 0 || isFirstInGroup(adapter, pos)) {
            outRect.top = mGroupHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter ?: return
        val itemCount = state.itemCount
        val childCount = parent.childCount
        val left = parent.left + parent.paddingStart
        val right = parent.right - parent.paddingEnd
        // Starting empty means the topmost visible child always gets a header, which is what makes
        // that header sticky.
        var preLetter = ""

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(view)
            if (pos == RecyclerView.NO_POSITION) {
                continue
            }
            val letter = when (adapter) {
                is ProvinceAdapter -> adapter.data[pos].pinyin
                is CityAdapter -> Pinyin.toPinyin(adapter.data[pos].name, "").substring(0, 1).uppercase()
                is CountyAdapter -> Pinyin.toPinyin(adapter.data[pos].name, "").substring(0, 1).uppercase()
                else -> continue
            }
            if (letter.isNullOrEmpty() || letter == preLetter) {
                preLetter = letter
                continue
            }
            val viewBottom = view.bottom
            // Keeps the header's bottom edge at least mGroupHeight down, so a group whose first
            // item has scrolled off still shows its header across the top.
            var top = max(mGroupHeight, view.top)
            if (pos + 1 < itemCount) {
                val nextLetter = when (adapter) {
                    is ProvinceAdapter -> adapter.data[pos + 1].pinyin
                    is CityAdapter -> Pinyin.toPinyin(adapter.data[pos + 1].name, "").substring(0, 1).uppercase()
                    is CountyAdapter -> Pinyin.toPinyin(adapter.data[pos + 1].name, "").substring(0, 1).uppercase()
                    else -> return
                }
                // When this is the last item of its group and its bottom is above the pinned
                // position, the header follows that bottom upward. For example, with mGroupHeight
                // 72, view.top -50 and bottom 40, top becomes 40 and the band spans -32 to 40.
                if (letter != nextLetter && viewBottom < top) {
                    top = viewBottom
                }
            }

            // 绘制头部分组
            c.drawRect(
                left.toFloat(),
                (top - mGroupHeight).toFloat(),
                right.toFloat(),
                top.toFloat(),
                mGroupPaint
            )

            // 绘制分组标题
            val fontMetrics = mTextPaint.fontMetrics
            // Centres the text in the band. With mGroupHeight 72 and font metrics top -40 and
            // bottom 10, the text is 50 high, the spare 22 splits 11 above and 11 below, and y =
            // top - 11 - 10.
            val y = top - (mGroupHeight - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom
            c.drawText(letter, left + mLeftMargin.toFloat(), y, mTextPaint)
            preLetter = letter
        }
    }
}
