/*
 * Centered dialog asking about the sample delivery mode. Cancel reports false and confirm reports
 * true through callback, and each button then dismisses the popup.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.databinding.PopupSampleDeliveryModeBinding

import com.lxj.xpopup.core.CenterPopupView

class SampleDeliveryModePopup(context: Context, val callback: (Boolean) -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_sample_delivery_mode

    override fun onCreate() {
        super.onCreate()
        val binding = PopupSampleDeliveryModeBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener {
            callback(false)
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            callback(true)
            dismiss()
        }
    }
}
