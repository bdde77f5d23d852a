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
        // Confirm reports false and cancel reports true. Callers must read the flag this way
        // round. The callback runs before dismiss.
        tvConfirm.setDebounceClickListener {
            callback(false)
            dismiss()
        }

        tvCancel.setDebounceClickListener {
            callback(true)
            dismiss()
        }
    }
}
