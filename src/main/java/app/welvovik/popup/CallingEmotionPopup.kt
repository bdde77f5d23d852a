/*
 * Centered notice with a close icon that dismisses it. Building its content stores true through
 * SharedPreferencesUtils.putVoiceIsShow, so the flag is recorded as soon as the popup appears,
 * whether or not close is tapped.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageView

import app.welvovik.R
import app.welvovik.utils.SharedPreferencesUtils

import com.lxj.xpopup.core.CenterPopupView

class CallingEmotionPopup( context: Context, ) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_calling_emotion
    }

    override fun onCreate() {
        super.onCreate()
        SharedPreferencesUtils.putVoiceIsShow(true)
        val ivDismiss: ImageView = findViewById(R.id.iv_dismiss)

        ivDismiss.setOnClickListener {
            dismiss()
        }
    }

}
