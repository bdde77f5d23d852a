// Stand-in for the swipe-to-reveal RecyclerView helper (not served here): the helper under this
// name, the same as touch.SwipeHelper, with setType for its mode.
package swipe

import androidx.recyclerview.widget.RecyclerView

class SwipeHelper private constructor(recyclerView: RecyclerView) : touch.SwipeHelper(recyclerView) {

    companion object {
        @JvmStatic
        fun attach(recyclerView: RecyclerView): SwipeHelper = SwipeHelper(recyclerView).also { it.install() }
    }

    /** Only one swipe style is drawn here, whatever the type. */
    fun setType(type: Int): SwipeHelper = this
}
