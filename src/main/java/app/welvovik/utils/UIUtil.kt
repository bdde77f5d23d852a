package app.welvovik.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 界面工具
 */
object UIUtil {

    /** Hides the soft keyboard that [view]'s window shows; nothing for a null view. */
    @JvmStatic
    fun hideSoftInput(context: Context, view: View?) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
