/*
 * Shows a centred dialog for a new app version, with release notes rendered as Markdown, the
 * version name, and "later" and "update now" buttons. "Later" records a dismissal date through
 * SharedPreferencesUtils and closes the dialog. "Update now" runs the caller's callback; a forced
 * update keeps the dialog open and swaps the buttons for a progress bar. Progress arrives as
 * VersionProgressEvent through the EventBus flowable, and the dialog closes when progress reaches
 * 100.
 */
package app.welvovik.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.welvovik.R
import app.welvovik.bean.VersionProgressEvent
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import com.lxj.xpopup.core.CenterPopupView
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import io.noties.markwon.Markwon
import io.reactivex.android.schedulers.AndroidSchedulers

class VersionUpdatePopup(
    val content: String,
    val versionName: String,
    val is_force: Boolean,
    context: Context,
    val callback: (() -> Unit),
) :
    CenterPopupView(context) {

    /**
     * Reads the installed package's versionName from the PackageManager, or returns null if the
     * package lookup fails.
     */
    private fun getAppVersionName(context: Context): String? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_version_update

    /**
     * Built only on first access, and onCreate touches it only when content is not empty.
     */
    private val markwon: Markwon by lazy {
        Markwon.builder(context).build()
    }

    @SuppressLint("AutoDispose")
    override fun onCreate() {
        val tv_later = findViewById<CustomTextView>(R.id.tv_later)
        val tv_content = findViewById<CustomTextView>(R.id.tv_content)
        val tv_version = findViewById<CustomTextView>(R.id.tv_version)
        val tv_update_now = findViewById<CustomTextView>(R.id.tv_update_now)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val progressText = findViewById<TextView>(R.id.tv_progress)
        val buttonLayout = findViewById<View>(R.id.lin_button)
        tv_later.setOnClickListener {
            SharedPreferencesUtils.putVersionUpdateDismissDate()
            LogUtils.d("VersionUpdatePopup",
                    "用户点击稍后再说，记录日期: ${SharedPreferencesUtils.getVersionUpdateDismissDate()}")
            dismiss()
        }
        // The callback runs first. A non-forced popup then closes. A forced one stays open:
        // disabling the button stops the callback from firing again, and the button row gives way
        // to the progress bar.
        tv_update_now.setOnClickListener {
            callback.invoke()
            if (!is_force) {
                dismiss()
            }
            tv_update_now.isEnabled = false
            progressBar.visibility = VISIBLE
            buttonLayout.visibility = GONE
        }
        // With the "later" button hidden, a forced update leaves only the update path in the
        // dialog.
        if (is_force) {
            tv_later.visibility = GONE
        }
        if (!TextUtils.isEmpty(content)) {
            markwon.setMarkdown(tv_content, content)
        }
        val versionText = String.format(context.getString(R.string.new_version), versionName)
        tv_version.text = versionText
        // Binding to the popup's lifecycle ends the subscription with the popup, and the views are
        // updated on the main thread. An event with progress 42 sets the bar to 42 and the text to
        // "升级中 42%". Only exactly 100 closes the dialog.
        EventBus.getFlowable(VersionProgressEvent::class.java)
                .bindToLifecycle(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    progressBar.progress = it.progress
                    val progressString = String.format("升级中 %d%%", it.progress)
                    progressText.text = progressString
                    if (it.progress == 100) {
                        dismiss()
                    }
                }
    }
}
