// Stand-in for NewbieGuide (sing.top.newbie.guide, not served here): only what the app calls,
// written from its callers. show() lays the guide's pages, one at a time, over the activity's
// content: the activity dimmed except for each highlighted view, and the page's layout on top; a
// tap moves to the next page and, after the last, removes the guide. A guide shows at most
// setShowCounts times for its label (counted in the "NewbieGuide" SharedPreferences).
package sing.top.newbie.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import sing.top.newbie.guide.model.GuidePage
import sing.top.newbie.guide.model.HighLight
import kotlin.math.max

object NewbieGuide {

    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    class Builder(private val activity: Activity) {
        private var showCounts = 1
        private var label: String = activity.javaClass.name
        private val pages = mutableListOf<GuidePage>()

        fun setShowCounts(showCounts: Int): Builder {
            this.showCounts = showCounts
            return this
        }

        fun setLabel(label: String): Builder {
            this.label = label
            return this
        }

        fun addGuidePage(page: GuidePage): Builder {
            pages.add(page)
            return this
        }

        fun show() {
            val prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE)
            val shown = prefs.getInt(label, 0)
            if (shown >= showCounts || pages.isEmpty() || activity.isFinishing) return
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            content.addView(
                GuideLayout(activity, pages.toList()),
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
            prefs.edit().putInt(label, shown + 1).apply()
        }
    }

    /** The dimmed cover with holes for the page's highlights, holding the page's layout. */
    @SuppressLint("ViewConstructor")
    private class GuideLayout(context: Context, private val pages: List<GuidePage>) : FrameLayout(context) {
        private var index = 0
        private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xB3000000.toInt() }
        private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
        private val ownLocation = IntArray(2)
        private val viewLocation = IntArray(2)

        init {
            setWillNotDraw(false)
            isClickable = true
            setOnClickListener {
                if (++index < pages.size) showPage() else (parent as? ViewGroup)?.removeView(this)
            }
            showPage()
        }

        private fun showPage() {
            removeAllViews()
            val layoutRes = pages[index].layoutRes
            if (layoutRes != 0) LayoutInflater.from(context).inflate(layoutRes, this, true)
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            path.reset()
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            getLocationInWindow(ownLocation)
            for (highLight in pages[index].highLights) {
                val view = highLight.view
                if (view.width == 0 && view.height == 0) continue
                view.getLocationInWindow(viewLocation)
                val cx = viewLocation[0] - ownLocation[0] + view.width / 2f
                val cy = viewLocation[1] - ownLocation[1] + view.height / 2f
                when (highLight.shape) {
                    HighLight.Shape.CIRCLE ->
                        path.addCircle(cx, cy, max(view.width, view.height) / 2f + highLight.padding, Path.Direction.CW)
                }
            }
            canvas.drawPath(path, dimPaint)
        }
    }
}
