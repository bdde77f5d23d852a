// Stand-in for the swipe-to-reveal RecyclerView helper the app imports as touch.* / swipe.* (not
// served here): only what the app calls, written from its callers. A horizontal drag on a row whose
// holder is a SwipeViewHolder slides its needSwipeLayout() left, by at most getSwipeWidth(); on
// release it opens fully past half that width, else closes. Touching another row, or a proxy
// notify of the adapter, closes the open row.
package touch

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class SwipeHelper protected constructor(private val recyclerView: RecyclerView) :
    RecyclerView.SimpleOnItemTouchListener() {

    interface SwipeViewHolder {
        fun getSwipeWidth(): Float
        fun needSwipeLayout(): View
        fun onScreenView(): View
    }

    companion object {
        @JvmStatic
        fun attach(recyclerView: RecyclerView): SwipeHelper = SwipeHelper(recyclerView).also { it.install() }
    }

    private val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
    private var touched: SwipeViewHolder? = null
    private var opened: SwipeViewHolder? = null
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var startTranslation = 0f

    internal fun install() {
        recyclerView.addOnItemTouchListener(this)
        // A recycled row comes back closed.
        recyclerView.addRecyclerListener { holder ->
            if (holder is SwipeViewHolder) {
                holder.needSwipeLayout().translationX = 0f
                if (opened === holder) opened = null
            }
        }
    }

    /** Only one swipe style is drawn here, whatever the mode. */
    fun setSwipeMode(mode: Int): SwipeHelper = this

    /** Closes the open row at once, if any. */
    fun close() {
        opened?.needSwipeLayout()?.translationX = 0f
        opened = null
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                dragging = false
                val child = rv.findChildViewUnder(e.x, e.y)
                touched = child?.let { rv.getChildViewHolder(it) } as? SwipeViewHolder
                if (opened != null && opened !== touched) settle(opened!!, false)
                startTranslation = touched?.needSwipeLayout()?.translationX ?: 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (touched != null && !dragging && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    dragging = true
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touched = null
        }
        return dragging
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = touched ?: return
        val width = holder.getSwipeWidth()
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE ->
                holder.needSwipeLayout().translationX = (startTranslation + e.x - downX).coerceIn(-width, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                settle(holder, holder.needSwipeLayout().translationX < -width / 2)
                dragging = false
                touched = null
            }
        }
    }

    private fun settle(holder: SwipeViewHolder, open: Boolean) {
        holder.needSwipeLayout().animate().translationX(if (open) -holder.getSwipeWidth() else 0f).setDuration(150).start()
        opened = if (open) holder else if (opened === holder) null else opened
    }
}
