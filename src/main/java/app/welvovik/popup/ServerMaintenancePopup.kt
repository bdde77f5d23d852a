/*
 * Centered notice that renders the content string as Markdown into tv_content with a Markwon
 * instance built on first use.
 */
package app.welvovik.popup

import android.content.Context
import android.text.TextUtils

import app.welvovik.R
import app.welvovik.listener.ITextListener
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView

import com.lxj.xpopup.core.CenterPopupView

import io.noties.markwon.Markwon

/**
 * 服务器维护公告
 *
 */
class ServerMaintenancePopup(context: Context, val content: String) :
    CenterPopupView(context), ITextListener {
    private val markwon: Markwon by lazy {
        Markwon.builder(context).build()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.popup_server_maintenance
    }

    override fun onClickText(result: String?) {
        // Text clicks arriving through ITextListener are only logged.
        LogUtils.e("result:$result")
    }

    override fun onCreate() {
        super.onCreate()
        val tv_content= findViewById<CustomTextView>(R.id.tv_content)
        // Empty content skips rendering, leaving tv_content as the layout defines it.
        if (!TextUtils.isEmpty(content)){
            markwon.setMarkdown(tv_content, content)
        }
    }
}
