/*
 * Centered consent popup. Agreeing reports true through callback and closes it, and disagreeing
 * just closes it. Two links open the agreement and privacy pages through a web view route.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView

class ProtocolPopup(context: Context, val callback: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_protocol
    }

    override fun onCreate() {
        super.onCreate()
        val tv_agree = findViewById<CustomTextView>(R.id.tv_agree)
        val tv_disagree = findViewById<CustomTextView>(R.id.tv_disagree)
        val tv_protocol = findViewById<CustomTextView>(R.id.tv_protocol)
        val tv_user_privacy_policy = findViewById<CustomTextView>(R.id.tv_user_privacy_policy)
        tv_agree.setDebounceClickListener {
            // Callback is only ever invoked with true; the caller sees refusal as the absence of a
            // call.
            callback.invoke(true)
            dismiss()
        }
        tv_disagree.setDebounceClickListener {
            dismiss()
        }
        // Both links navigate to the same web view route with a title and a URL extra, and they
        // leave this popup open.
        tv_protocol.setDebounceClickListener {
            ARouter.getInstance().build("/home/webview/activity").withString("title",context.getString(R.string.agreement)).withString("url","https://www.vendor.example/newsem/#/pages/agreement/agreement?tyle=user").navigation()
        }
        tv_user_privacy_policy.setDebounceClickListener {
            ARouter.getInstance().build("/home/webview/activity").withString("title",context.getString(R.string.privacy)).withString("url","https://www.vendor.example/newsem/#/pages/agreement/agreement").navigation()
        }

    }
}
