/*
 * Centered yes/no dialog that reports the user's choice to the caller as a Boolean through
 * callback. Both buttons use the debounced click listener. The callback is called only from these
 * two buttons, so closing the popup any other way reports nothing.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.CenterPopupView

class CloseAuthorizationPopup(context: Context,val callback: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_close_authorization
    }

    override fun onCreate() {
        super.onCreate()

        val tvConfirm = findViewById<CustomTextView>(R.id.tv_confirm)
        val tvCancel = findViewById<CustomTextView>(R.id.tv_cancel)
        // Confirm reports true (withdraw) and cancel reports false (keep). The callback runs before
        // dismiss.
        tvConfirm.setDebounceClickListener {
            callback(true)
            dismiss()
        }

        tvCancel.setDebounceClickListener {
            callback(false)
            dismiss()
        }
    }
}
