/*
 * Bottom sheet asking the user to accept the user agreement and privacy policy. onCreate builds
 * the body text through SpannableText and passes this popup as the ITextListener, so taps on the
 * two linked phrases come back to onClickText, which opens the matching page through the web view
 * route. Agree and reject both save the choice through SharedPreferencesUtils and report it to the
 * caller's callback. The popup never dismisses itself here, so the callback decides what happens
 * next.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.listener.ITextListener
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.SpannableText
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BottomPopupView

class AgreeAgreementPopup(context:Context,val callback: (Boolean)->Unit) : BottomPopupView(context), ITextListener {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_agree_agreement
    }

    /**
     * Only an exact match with the user-agreement URL opens the agreement page; any other URL
     * falls through to the privacy page.
     */
    override fun onClickText(url: String) {
        LogUtils.e("点击:$url")
        //用户协议
        if (url == "https://www.agreements.example/newsem/#/pages/agreement/agreement?tyle=user"){
            ARouter.getInstance()
                .build("/home/webview/activity")
                .withString("title",context.getString(R.string.agreement))
                .withString("url","https://www.agreements.example/newsem/#/pages/agreement/agreement?tyle=user")
                .navigation()
        }
        //隐私协议
        else {
            ARouter.getInstance()
                .build("/home/webview/activity")
                .withString("title",context.getString(R.string.privacy))
                .withString("url","https://www.agreements.example/newsem/#/pages/agreement/agreement")
                .navigation()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val tvContent = findViewById<CustomTextView>(R.id.tv_content)
        val tvAgree = findViewById<CustomTextView>(R.id.tv_agree)
        val tvReject = findViewById<CustomTextView>(R.id.tv_reject)
        tvAgree.setDebounceClickListener {
            // Agree saves the flag before invoking the callback, while reject below invokes the
            // callback first and saves afterwards.
            SharedPreferencesUtils.putIsAgree(true)
            callback(true)
        }
        tvReject.setOnClickListener {
            callback(false)
            SharedPreferencesUtils.putIsAgree(false)
        }
        val spannableText = SpannableText(context,context.getColor(R.color.color_447EFF),this)
        spannableText.setParam(context.getString(R.string.user_service_agreement),
            context.getString(R.string.app_user_service_agreement),
            context.getString(R.string.user_privacy_policy),
            "https://www.agreements.example/newsem/#/pages/agreement/agreement?tyle=user",
            "https://www.agreements.example/newsem/#/pages/agreement/agreement")
        spannableText.setTextView(tvContent)

    }

}
