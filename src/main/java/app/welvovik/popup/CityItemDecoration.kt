/*
 * Draws letter headers for a RecyclerView whose adapter is a BaseQuickAdapter of PetBean.
 * getItemOffsets reserves mGroupHeight of space above the first item of each character group.
 * onDrawOver paints a white band carrying the letter into that space. The band of the group at the
 * top of the screen stays pinned until the next group's first item pushes it up. Both methods
 * compare neighbors in the adapter's data, so items sharing a character must be contiguous to get
 * one header per group.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.welvovik.bean.PetBean
import app.welvovik.utils.dip2px
import app.welvovik.utils.sp2px

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Draws a sticky letter header per group. It works with a PetBean list adapter (CityAdapter,
 * SelectPetAdapter) whose data is grouped by character.
 */
class CityItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Header band height in pixels, converted from 40dp.
     */
    private var mGroupHeight: Int = dip2px(context, 40F)

    private val mGroupPaint: Paint

    private val mTextPaint: Paint

    private var mLeftMargin: Int

    init {
        mLeftMargin = dip2px(context, 16F)
        mGroupPaint = Paint()
        mGroupPaint.color = Color.parseColor("#FFFFFF")

        mTextPaint = Paint()
        mTextPaint.textSize = sp2px(context, 14F).toFloat()
        mTextPaint.color = Color.parseColor("#333333")
        mTextPaint.typeface = Typeface.DEFAULT_BOLD
        mTextPaint.isAntiAlias = true
    }

    /**
     * 判断是不是组中的第一个位置
     * 根据前一个组名，判断当前是否为新的组
     */
    private fun isFirstInGroup(data: List<PetBean>, pos: Int): Boolean {
        if (pos == 0) {
            return true
        }
        val preGroupName = data[pos - 1].character
        val groupName = data[pos].character
        return !TextUtils.equals(preGroupName, groupName)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val cityAdapter = parent.adapter as BaseQuickAdapter<PetBean, *>
        //获取所有的数据
        val data: List<PetBean> = cityAdapter.data
        val position: Int = parent.getChildAdapterPosition(view)
        //是第一个或者是组中的第一个
        if (position == 0 || isFirstInGroup(data, position)) {
            //第一个position也为0
            outRect[0, mGroupHeight, 0] = 0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val cityAdapter = parent.adapter as BaseQuickAdapter<PetBean, *>
        val cityBeans: List<PetBean> = cityAdapter.data
        val itemCount: Int = state.itemCount
        val childCount: Int = parent.childCount
        val left: Int = parent.left + parent.paddingStart
        val right: Int = parent.right - parent.paddingEnd
        // Starts empty so the first visible child always draws a band; this keeps the top group's
        // label pinned even when that child sits mid-group.
        var preGroupName = ""
        var groupName = ""
        var nextGroupName: String
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val position: Int = parent.getChildAdapterPosition(child)
            preGroupName = groupName
            groupName = cityBeans[position].character
            // Items with an empty character get no header.
            if (groupName.isEmpty()) {
                continue
            }
            if (TextUtils.equals(preGroupName, groupName)) {
                continue
            }
            // The band's bottom edge is child.top, but never above mGroupHeight, so the header of
            // a group scrolled partly off screen stays whole at the top. With a 120px band and
            // child.top at -30, top becomes 120.
            var viewBottom: Int = child.bottom
            //默认是在标签的高度位
            var top: Int = (child.top).coerceAtLeast(mGroupHeight)
            //下一个和当前不一样移动当前
            if (position + 1 < itemCount) {
                //下一个
                nextGroupName = cityBeans[position + 1].character
                //当前组最后一个item的bottom<小标签的位置
                //说明是该组的最后一个item距离屏幕顶端的距离小于一个Group的高度,组标需要跟着移动
                if (!TextUtils.equals(groupName, nextGroupName) && viewBottom < top) {
                    // Push-up: when this is the group's last item and its bottom is 80 while top
                    // is 120, the band is drawn from -40 to 80 and slides out as the next group
                    // arrives.
                    top = viewBottom
                }
            }
            c.drawRect(
                left.toFloat(),
                (top - mGroupHeight).toFloat(),
                right.toFloat(),
                (top).toFloat(),
                mGroupPaint
            )
            val fontMetrics = mTextPaint.fontMetrics
            // Centers the text vertically in the band. With a 120px band, a text height of 50 and
            // a fontMetrics.bottom of 10, baseY = top - 35 - 10 = top - 45.
            val baseY =
                (top) - ((mGroupHeight) - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom
            c.drawText(
                groupName,
                (left + mLeftMargin).toFloat(),
                baseY,
                mTextPaint
            )
        }
    }
}
