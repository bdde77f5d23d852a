package app.welvovik.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * 状态栏工具
 */
object StatusBarUtil {

    /** Dark status bar icons, for pages with a light top. */
    @JvmStatic
    fun justMDarkMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Lays the page out under a transparent status bar; the navigation bar is left as it is. */
    @JvmStatic
    fun immersive(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
