/*
 * Centered dialog that confirms a sign-in and shows the reward with a leading plus sign. Both the
 * close icon and the confirm button dismiss it.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.databinding.PopupSignInSuccessfullyBinding
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.CenterPopupView

class SignInSuccessfullyPopup(context: Context, val rewardCredits: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_sign_in_successfully

    /**
     * Returning the screen width lets the dialog span the whole screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()

        val binding = PopupSignInSuccessfullyBinding.bind(popupImplView)
        binding.ivDismiss.setDebounceClickListener {
            dismiss()
        }
        binding.tvConfirm.setDebounceClickListener {
            dismiss()
        }
        // rewardCredits is shown as given, so "10" appears as "+10".
        binding.tvTaskReward.text = "+${rewardCredits}"
    }
}
