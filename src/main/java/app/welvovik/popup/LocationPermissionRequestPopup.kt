/*
 * Asks whether location should be used, stores the choice as a boolean preference and reports it
 * through the callback before closing.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.CenterPopupView

/*
* 获取定位权限弹框
* */
class LocationPermissionRequestPopup(
    context: Context,
    val callback: (isOpened: Boolean) -> Unit
) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_location_permission_request
    }

    override fun onCreate() {
        super.onCreate()
        val tvConfirm = findViewById<CustomTextView>(R.id.tv_confirm)
        val tvCancel = findViewById<CustomTextView>(R.id.tv_cancel)
        tvConfirm.setDebounceClickListener {
            // On confirm the callback runs before the preference is written; the cancel path below
            // writes the preference first, then calls back.
            callback(true)
            //是否要定位
            SharedPreferencesUtils.putLocationPermission(true)
            dismiss()
        }
        tvCancel.setDebounceClickListener {
            //是否要定位
            SharedPreferencesUtils.putLocationPermission(false)
            callback(false)
            dismiss()

        }
    }
}
