/*
 * Shows a centered popup with two debounced buttons: the dismiss icon just closes it, while the go
 * icon runs the caller's callback and then closes it.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.databinding.PopupTravelingWithPetsBinding
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.CenterPopupView

class TravelingWithPetsPopup(context: Context, private val callback: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_traveling_with_pets
    }

    /**
     * Returning Int.MAX_VALUE removes the base class's width cap, so the layout's own width
     * decides how wide the popup is.
     */
    override fun getMaxWidth(): Int {
        return Int.MAX_VALUE
    }

    override fun onCreate() {
        super.onCreate()

        val binding = PopupTravelingWithPetsBinding.bind(popupImplView)
        binding.ivDismiss.setDebounceClickListener {
            dismiss()
        }
        binding.ivGo.setDebounceClickListener {
            callback()
            dismiss()
        }

    }
}
