/*
 * Shows a full-width positioned popup whose title and content text come from the caller and are
 * set once in onCreate.
 */
package app.welvovik.popup

import android.annotation.SuppressLint
import android.content.Context

import app.welvovik.R
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.CustomTextView

import com.lxj.xpopup.core.PositionPopupView

@SuppressLint("ViewConstructor")
class PermissionsPopup(
    context: Context,
    val title: String,
    val content: String
) : PositionPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.poput_permissions
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    /**
     * The text is set after super.onCreate, once the inflated layout exists for findViewById. Both
     * ids must resolve to CustomTextView in poput_permissions, or the typed assignments fail.
     */
    override fun onCreate() {
        super.onCreate()
        //标题
        val tvTitle:CustomTextView = findViewById(R.id.tv_title)
        //内容
        val tvContent:CustomTextView = findViewById(R.id.tv_content)
        tvTitle.text = title
        tvContent.text = content
    }

}
