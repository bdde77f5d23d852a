/*
 * Shows a centered confirmation dialog for unbinding a device: cancel only closes it, while
 * confirm runs the caller's callback and then closes it.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.CenterPopupView

class UnbindDevicePopup(
    context: Context,
    val callback: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_unbind_device
    }

    override fun onCreate() {
        super.onCreate()
        val btnCancel = findViewById<CustomTextView>(R.id.tv_cancel)
        val btnConfirm = findViewById<CustomTextView>(R.id.tv_confirm)
        btnCancel.setDebounceClickListener { dismiss() }
        // The callback runs before dismiss, so the caller's action starts while the popup is still
        // showing.
        btnConfirm.setDebounceClickListener {
            callback()
            dismiss()
        }
    }
}
