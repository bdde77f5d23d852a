/*
 * Shows a centered success dialog that closes after a five-second countdown or a button tap,
 * running the caller's callback either way. A coroutine on the main thread rewrites the button
 * label each second, and dismissal cancels its scope.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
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

class UnbindingSuccessfulPopup(
    context: Context,
    val callback: () -> Unit
) : CenterPopupView(context) {
    private val popupScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var countDownJob: Job? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_unbind_success
    }

    override fun onCreate() {
        super.onCreate()
        val btnConfirm = findViewById<CustomTextView>(R.id.tv_confirm)
        val template = context.getString(R.string.i_see_)
        // 倒计时
        countDownJob = popupScope.launch {
            // The label shows 5, 4, 3, 2, 1, one per second, so the popup closes itself about five
            // seconds in.
            var countdown = 5
            while (countdown > 0) {
                btnConfirm.text = String.format(template, countdown.toString())
                countdown--
                delay(1000)
            }
            callback()
            dismiss()
        }

        btnConfirm.setDebounceClickListener {
            callback()
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the countdown from running the callback again once a tap has dismissed the popup.
        countDownJob?.cancel()
        popupScope.cancel()
    }
}
