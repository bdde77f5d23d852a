/*
 * A centred yes/no dialog that reports the user's choice through callback(Boolean) and then
 * closes.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.CenterPopupView

class DeletePopup(context: Context, val callback: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_delete
    }

    override fun onCreate() {
        val tvConfirm = findViewById<CustomTextView>(R.id.tv_confirm)
        val tvCancel = findViewById<CustomTextView>(R.id.tv_cancel)
        tvCancel.setDebounceClickListener{
            // Cancel reports false and confirm reports true, and each tap delivers one result
            // followed by dismiss.
            callback.invoke(false)
            dismiss()
        }
        tvConfirm.setDebounceClickListener {
            callback.invoke(true)
            dismiss()
        }
    }
}
