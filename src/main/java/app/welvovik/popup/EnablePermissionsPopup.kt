/*
 * Shows a centered prompt asking the user to turn on Wi-Fi or Bluetooth, with the title, icon and
 * button text chosen by type. The open button runs callback and then dismisses; the other button
 * only dismisses.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import app.welvovik.R
import app.welvovik.widget.CustomTextView

import com.lxj.xpopup.core.CenterPopupView

class EnablePermissionsPopup(context: Context, val type: Int, val callback: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_turn_on_bluetooth
    }

    override fun onCreate() {
        super.onCreate()
        val tvNotEnabledYet = findViewById<CustomTextView>(R.id.tv_not_enabled_yet)
        val tvOpen = findViewById<CustomTextView>(R.id.tv_open)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val ivLogo = findViewById<ImageView>(R.id.iv_logo)


        tvNotEnabledYet.setOnClickListener { dismiss() }
        // callback runs before dismiss, so it executes while the popup is still showing.
        tvOpen.setOnClickListener {
            callback()
            dismiss()
        }

        // Type 1 selects the Wi-Fi texts and icon, 2 the Bluetooth ones; any other value keeps
        // whatever the layout defines.
        when (type) {
            1 -> {
                tvTitle.text = context.getString(R.string.no_connect_wifi)
                ivLogo.setBackgroundResource(R.drawable.open_wifi)
                tvOpen.text = context.getString(R.string.open_wifi)
            }
            2 -> {
                tvTitle.text = context.getString(R.string.bluetooth_permissions_description)
                ivLogo.setBackgroundResource(R.drawable.open_bluetooth)
                tvOpen.text = context.getString(R.string.turn_on_bluetooth)
            }
        }

    }
}
