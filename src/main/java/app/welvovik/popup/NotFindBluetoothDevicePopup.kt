/*
 * Shows a centred popup from the not_find_bluetooth_device layout; its only wired action is the
 * confirm button, which dismisses it.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.widget.CustomTextView

import com.lxj.xpopup.core.CenterPopupView

class NotFindBluetoothDevicePopup(context: Context)  : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.not_find_bluetooth_device
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<CustomTextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
        }
    }

}
