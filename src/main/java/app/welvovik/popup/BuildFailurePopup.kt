/*
 * Centered dialog whose confirm button invokes the caller's callback and then dismisses. The
 * callback fires only from that button, not when the popup closes any other way.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.databinding.PopupBuildFailureBinding

import com.lxj.xpopup.core.CenterPopupView

class BuildFailurePopup(context: Context, val callback: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_build_failure
    }

    override fun onCreate() {
        super.onCreate()

        val binding = PopupBuildFailureBinding.bind(popupImplView)
        binding.tvConfirm.setOnClickListener {
            callback()
            dismiss()
        }
    }
}
