/*
 * Shows the about screen, with a back icon that closes the activity and a version label filled
 * with the installed package's versionName when listeners are set up.
 */
package app.welvovik.ui

import android.content.Context
import android.content.pm.PackageManager
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityAboutUsBinding
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * @description 关于我们
 */
@Route(path = "/home/about_us/activity")
class AboutUsActivity : BaseBindingActivity<ActivityAboutUsBinding, BasePresenter>() {
    override fun getTrackPageName(): String = "AboutUs"

    override fun initData() {
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }
        binding.tvVersion.text = getVersion(this)
    }

    override fun initView() {

    }

    /**
     * Reads this app's own package info with no flags. versionName is nullable, and a null value
     * leaves the label showing empty text.
     */
    private fun getVersion(context: Context): String? {
        val pm: PackageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = pm.getPackageInfo(packageName, 0)
        return packageInfo.versionName
    }
}
