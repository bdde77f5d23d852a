/*
 * Shows a centered popup from the popup_today_used layout; its only wired behaviour is closing
 * when the tv_dismiss text view is tapped.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.widget.CustomTextView

import com.lxj.xpopup.core.CenterPopupView

class TodayUsedPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_today_used
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<CustomTextView>(R.id.tv_dismiss).setOnClickListener {
            dismiss()
        }
    }
}
