/*
 * Centered popup asking the user to rate the app, with the choice recorded per app version. Each
 * of the four buttons sends a tracking event through AiHttpRequest, calls markVersionRated to
 * store the current versionName in shared preferences, and dismisses. Rating and feedback also
 * open the app store before dismissing. After any button, isRatedCurrentVersion compares the
 * stored name with the running version and returns true until versionName changes.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.utils.AiHttpRequest
import app.welvovik.utils.AppStoreUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import com.lxj.xpopup.core.CenterPopupView

class AppRatingPopup(context: Context) : CenterPopupView(context) {

    /**
     * Created on the first tracking call and reused for every later event from this popup.
     */
    private val mAiHttpRequest:AiHttpRequest by lazy { AiHttpRequest() }

    /**
     * 添加埋点事件
     * action：1 评分，2 反馈，3 关闭
     */
    private fun addTrackEvent(action:Int){
        mAiHttpRequest.clickPoint("click","AppScore","AppStore",action)
        LogUtils.e("添加埋点：app_rating - $action")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_app_rating
    }

    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val btnRating = findViewById<CustomTextView>(R.id.btn_rating)
        val tvFeedback = findViewById<CustomTextView>(R.id.tv_feedback)
        val ivDismiss = findViewById<ImageView>(R.id.iv_dismiss)
        
        // The dismiss icon and the close icon behave the same, and both report action 3.
        ivDismiss.setOnClickListener { 
            markVersionRated(context)
            addTrackEvent(3)
            dismiss()
        }
        
        // 关闭按钮
        ivClose.setOnClickListener {
            addTrackEvent(3)
            markVersionRated(context)
            dismiss() // 直接关闭对话框
        }
        
        // 立即评分按钮
        btnRating.setOnClickListener {
            addTrackEvent(1)
            markVersionRated(context)
            AppStoreUtils.goToAppStore(context)
            dismiss()
        }
        
        // 反馈按钮
        tvFeedback.setOnClickListener {
            addTrackEvent(2)
            markVersionRated(context)
            AppStoreUtils.goToAppStore(context)
            dismiss()
        }
    }

    companion object {
        // 版本评分标记key
        private const val KEY_APP_RATING_VERSION = "key_app_rating_version"

        /**
         * 获取当前app版本号
         */
        private fun getAppVersionName(context: Context): String? {
            // Any lookup failure falls back to "1.0", but versionName itself may still come back
            // null.
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                "1.0"
            }
        }

        /**
         * 判断本版本是否已评分
         */
        fun isRatedCurrentVersion(context: Context): Boolean {
            val currentVersion = getAppVersionName(context)
            // A never-rated install reads "", which differs from any non-empty version name, so
            // the check returns false.
            val ratedVersion = SharedPreferencesUtils.getString(KEY_APP_RATING_VERSION, "")
            return ratedVersion == currentVersion
        }

        /**
         * 标记本版本已评分
         */
        fun markVersionRated(context: Context) {
            val currentVersion = getAppVersionName(context)
            // A null version name is stored as "1.0".
            SharedPreferencesUtils.putString(KEY_APP_RATING_VERSION, currentVersion ?: "1.0")
        }
    }
}
