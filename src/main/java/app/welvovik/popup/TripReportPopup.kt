/*
 * Shows a centered popup whose tv_to_home button runs the caller's callback on a debounced click;
 * the click does not dismiss the popup itself.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.databinding.PopupTripReportBinding
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.CenterPopupView

class TripReportPopup(context: Context, val callback: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_trip_report
    }

    override fun onCreate() {
        super.onCreate()

        val binding = PopupTripReportBinding.bind(popupImplView)
        binding.tvToHome.setDebounceClickListener {
            callback()
        }
    }
}
