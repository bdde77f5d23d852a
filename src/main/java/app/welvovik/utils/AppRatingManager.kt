/*
 * Shows a rating popup about 20 seconds after tracking starts, unless the current version has
 * already been rated. startTracking saves the start time to shared preferences and posts a delayed
 * task on the main-thread handler. stopTracking cancels that task. When the task runs,
 * showRatingPopup checks the rated flag and the elapsed time again before it builds the popup on
 * the UI thread.
 */
package app.welvovik.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.welvovik.R
import app.welvovik.popup.AppRatingPopup
import com.lxj.xpopup.XPopup

object AppRatingManager {
    private const val KEY_APP_START_TIME = "key_app_start_time"
    /**
     * 20 * 1000 = 20,000 ms, used both as the post delay and as the minimum elapsed time required
     * in showRatingPopup.
     */
    private const val RATING_DELAY_MILLS = 20 * 1000L

    private val handler = Handler(Looper.getMainLooper())
    private var ratingRunnable: Runnable? = null

    fun startTracking(context: Activity) {
        if (AppRatingPopup.isRatedCurrentVersion(context)) return
        // Cancelling first keeps at most one task pending, so a second call restarts the 20-second
        // wait.
        stopTracking() // 防止重复启动
        val startTime = System.currentTimeMillis()
        SharedPreferencesUtils.putLong(KEY_APP_START_TIME, startTime)

        ratingRunnable = Runnable {
            showRatingPopup(context)
        }
        handler.postDelayed(ratingRunnable!!, RATING_DELAY_MILLS)
    }

    fun stopTracking() {
        LogUtils.e("stopTracking")
        ratingRunnable?.let {
            handler.removeCallbacks(it)
            ratingRunnable = null
        }
    }

    fun showRatingPopup(context: Context) {
        if (AppRatingPopup.isRatedCurrentVersion(context)) {
            LogUtils.e("当前版本已评价，不再展示评分弹窗")
            return
        }
        // If no start time was saved, the default of 0 makes duration the full current epoch time,
        // so the check below passes.
        val startTime = SharedPreferencesUtils.getLong(KEY_APP_START_TIME, 0L)
        val now = System.currentTimeMillis()
        val duration = now - startTime

        // A direct call 5 s after start gives 5,000 < 20,000, so nothing is shown.
        if (duration >= RATING_DELAY_MILLS) {
            LogUtils.e("显示评分弹窗，使用时间：${duration / 1000}秒")

            // Only an Activity can show the popup here, because runOnUiThread is called on it.
            if (context is Activity) {
                context.runOnUiThread {
                    try {
                        LogUtils.e("准备显示评分弹窗")
                        val popup = XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .navigationBarColor(context.getColor(R.color.black))
                            .hasShadowBg(true)
                            .asCustom(AppRatingPopup(context))
                        popup.show()
                        LogUtils.e("评分弹窗显示成功")
                    } catch (e: Exception) {
                        LogUtils.e("评分弹窗显示失败：${e.message}")
                        e.printStackTrace()
                    }
                }
            } else {
                LogUtils.e("context 不是 Activity 类型")
            }
        }
    }
}
