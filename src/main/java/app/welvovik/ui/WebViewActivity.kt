/*
 * Shows a web page in a WebViewFragment under a title bar, taking both the page and the title from
 * the url and title extras, which become empty strings when absent. The title-bar back button and
 * the system back both go through goBack, which lets the fragment step back through its own
 * history before the screen closes.
 */
package app.welvovik.ui

import androidx.activity.OnBackPressedCallback

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityWebviewBinding
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.evbenor.webview.bean.WebViewConfigBean
import com.evbenor.webview.fragment.WebViewFragment

/**
 * 网页页面：协议、隐私政策、免责声明等（extras title 和 url）
 */
@Route(path = "/home/webview/activity")
class WebViewActivity : BaseBindingActivity<ActivityWebviewBinding, BasePresenter>() {

    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }
    private val url by lazy { intent.getStringExtra("url") ?: "" }

    override fun getTrackPageName(): String = ""

    override fun initView() {
        setTabLayoutBelowStatusBar(binding.relTitle)
        binding.tvTitle.text = pageTitle
        // A recreated activity gets its fragment back from the fragment manager.
        if (supportFragmentManager.findFragmentById(binding.fragmentContent.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContent.id, WebViewFragment.newInstance(WebViewConfigBean(url = url)))
                .commit()
        }
    }

    override fun initListen() {
        // Back goes to the previous page of the site first, and closes the screen on its first page.
        binding.ivBack.setDebounceClickListener { goBack() }
        // Registered with this activity as owner and always enabled, so system back never finishes
        // the page directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goBack()
        })
    }

    private fun goBack() {
        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContent.id) as? WebViewFragment
        // The page closes when the fragment reports no step back (false) or when no
        // WebViewFragment is found (null).
        if (fragment?.goBack() != true) finish()
    }

    override fun initData() {
    }
}
