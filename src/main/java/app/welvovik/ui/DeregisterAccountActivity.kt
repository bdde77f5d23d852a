/*
 * First step of account deletion. Next proceeds to the submit screen only when the agreement
 * checkbox is ticked, and finishes this page; otherwise it shows a toast and stays. The
 * instructions link opens the generic webview route, passing title and url extras, and leaves this
 * page open.
 */
package app.welvovik.ui

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityDeregisterAccountBinding
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

/**
 * 注销账户页
 */
@Route(path = "/home/deregister_account/activity")
class DeregisterAccountActivity :
    BaseBindingActivity<ActivityDeregisterAccountBinding, BasePresenter>() {
    override fun initData() {
    }

    override fun initListen() {
        binding.tvNext.setDebounceClickListener {
            // 下一步
            if (binding.cbIsAgree.isChecked) {
                // 已阅读并同意
                ARouter.getInstance().build("/home/deregister_account_submit/activity").navigation()
                // Finishing removes this page from the back stack, so going back from the submit
                // screen skips it.
                finish()
            } else {
                Toaster.show(getString(R.string.cancellation_instructions_toast))
            }
        }
        binding.tvCancellationInstructions.setDebounceClickListener {
            // 注销须知
            ARouter.getInstance().build("/home/webview/activity")
                .withString("title", getString(R.string.cancellation_agreement))
                .withString("url", "https://www.app.example/newsem/#/pages/agreement/agreement?tyle=cancel")
                .navigation()
        }
        binding.ivBack.setDebounceClickListener { finish() }
    }

    override fun initView() {
    }

    override fun getTrackPageName(): String {
        return ""
    }
}
