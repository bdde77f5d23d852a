/*
 * Shows a centered dialog as wide as the screen that asks the user to agree before submitting. The
 * later and agree buttons report false or true through callback and then close the dialog.
 * SpannableText styles a span in tvContent2 and routes taps on it back to onClickText, which opens
 * the user agreement in the web page screen.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.databinding.PopupRiskAgreementBinding
import app.welvovik.listener.ITextListener
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.SpannableText
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView

/*
    宿主提交风险前的蒙版
 */
class RiskAgreementPopup(context: Context, val callback: (Boolean) -> Unit) : CenterPopupView(context), ITextListener {
    override fun getImplLayoutId() = R.layout.popup_risk_agreement
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    /**
     * SpannableText calls this when the highlighted text is tapped; the page address is a constant
     * here, so the url argument does not change where it goes.
     */
    override fun onClickText(url: String) {
        ARouter.getInstance().build("/home/webview/activity")
            .withString("title", context.getString(R.string.agreement))
            .withString(
                "url",
                "https://www.petapp.example/newsem/#/pages/agreement/agreement?tyle=user"
            ).navigation()
    }

    override fun onCreate() {
        val binding = PopupRiskAgreementBinding.bind(popupImplView)
        // callback runs before dismiss, so the caller gets the choice while the popup is still on
        // screen.
        binding.tvLater.setDebounceClickListener {
            callback(false)
            dismiss()
        }
        binding.tvAgree.setDebounceClickListener {
            callback(true)
            dismiss()
        }
        SpannableText(
            context,
            context.getColor(R.color.color_447EFF),
            this@RiskAgreementPopup
        ).apply {
            setParam(
                context.getString(R.string.do_not_use_on_pets_without_permission),
                context.getString(R.string.app_user_service_agreement),
                "https://www.petapp.example/newsem/#/pages/agreement/agreement?tyle=user"
            )
        }.setTextView(binding.tvContent2)
    }
}
