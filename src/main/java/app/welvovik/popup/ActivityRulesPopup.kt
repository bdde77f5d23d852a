/*
 * Shows the activity rules layout as a centered popup whose only wired control, the dismiss text,
 * closes it.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.CenterPopupView

class ActivityRulesPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_activity_rules
    }

    /**
     * Caps the popup width at the full screen width reported by ScreenUtils.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        val tvDismiss = findViewById<CustomTextView>(R.id.tv_dismiss)
        tvDismiss.setDebounceClickListener {
            dismiss()
        }
    }
}
