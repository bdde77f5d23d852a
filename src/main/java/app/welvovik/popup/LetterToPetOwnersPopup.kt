/*
 * Shows a centered popup whose acknowledge button stays disabled through a short countdown, then
 * runs the callback and closes when tapped. A main-thread coroutine scope owned by the popup
 * drives the countdown, and dismissal cancels both that job and the scope.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 首次显示视频弹窗
 */
class LetterToPetOwnersPopup(context: Context, val callback: () -> Unit) : CenterPopupView(context) {

    private val popupScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var countDownJob: Job? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_letter_to_pet_owners
    }

    override fun onCreate() {
        super.onCreate()
        // The flag is saved as soon as the popup is built, whether or not the user ever taps the
        // button.
        SharedPreferencesUtils.putIsShowVideo(true)
        val tvKnow = findViewById<CustomTextView>(R.id.tv_know)
        tvKnow.isEnabled = false
        val originalText = context.getString(R.string.i_see_)
        countDownJob = popupScope.launch {
            // Counts 3, 2, 1, 0 with a one-second pause after each, so the button unlocks about
            // four seconds after creation; each tick fills the number into the i_see_ format
            // string.
            for (i in 3 downTo 0) {
                val formatText = String.format(originalText, i.toString())
                tvKnow.text = formatText
                delay(1000)
            }
            tvKnow.shapeDrawableBuilder
                .setSolidGradientColors(context.getColor(R.color.color_E77951),context.getColor(R.color.color_D65C43))
                .intoBackground()
            tvKnow.text = context.getString(R.string.i_see)
            tvKnow.isEnabled = true
        }
        //     知道了
        tvKnow.setDebounceClickListener {
            callback()
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        countDownJob?.cancel()
        // Cancelling here stops the countdown from touching the views after the popup is gone.
        popupScope.cancel()
    }

}
