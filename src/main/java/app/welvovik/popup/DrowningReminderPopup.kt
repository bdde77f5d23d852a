/*
 * A centred popup whose confirm button runs the caller's callback and then dismisses itself.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.databinding.PopupDrowningReminderBinding
import com.lxj.xpopup.core.CenterPopupView

class DrowningReminderPopup(context: Context,val callback: () -> Unit) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int = R.layout.popup_drowning_reminder

    override fun onCreate() {
        super.onCreate()
        val binding = PopupDrowningReminderBinding.bind(this.popupImplView)
        binding.tvConfirm.setOnClickListener {
            // The callback runs before dismiss, while the popup is still attached and showing.
            callback()
            dismiss()
        }
    }
}
