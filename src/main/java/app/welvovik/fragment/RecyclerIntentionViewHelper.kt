/*
 * Parses a JSON intention payload and shows one clickable card per module inside a shared
 * intention view, which is moved to the end of the message list and scrolled into sight. The
 * getIntentionInfo callback fills each card and taps go to getIntentionType, so this helper only
 * builds the layout and wires the clicks. The same intention view is reused on every call, so its
 * old cards are cleared before new ones are inflated.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.welvovik.R
import app.welvovik.bean.IntentionBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.RecyclerAutoScrollHelper
import app.welvovik.widget.CustomTextView
import com.hjq.shape.layout.ShapeConstraintLayout

class RecyclerIntentionViewHelper(
    private val context: Context,
    private val messageList: MessageViewList,
    private val autoScrollHelper: RecyclerAutoScrollHelper,
    private val getIntentionInfo: (String, CustomTextView, CustomTextView, ImageView) -> Unit,
    private val getIntentionType: (String) -> Unit
) {

    fun setupIntentionView(content: String, intentionView: View) {
        val bean = GsonUtils.fromJson(content, IntentionBean::class.java)
        LogUtils.e("意图识别展示==========================================$content")
        val modules = bean?.data?.modules
        // A null bean, a missing data object and missing modules are handled the same way: the
        // method logs and returns without changing the list.
        if (modules == null) {
            LogUtils.e("意图识别錯誤展示==========================================")
            return
        }
        // 没有可展示的意图时不做处理
        if (modules.isEmpty()) return
        // Removing the view before adding it puts it last even when it is already shown, so it is
        // never added twice.
        messageList.removeView(intentionView)
        messageList.addView(intentionView)
        autoScrollHelper.smartScroll()
        val intentionContainer = intentionView.findViewById<LinearLayout>(R.id.layout_intention)
        // Without this, cards from an earlier payload would stay above the new ones.
        intentionContainer.removeAllViews() // 清空之前的视图
        modules.forEach { type->
            val intentionChildView = LayoutInflater.from(context).inflate(R.layout.item_intention_item, null)
            intentionContainer.addView(intentionChildView)
            val itemLayout = intentionChildView.findViewById<ShapeConstraintLayout>(R.id.item_layout)
            val tvTitle = intentionChildView.findViewById<CustomTextView>(R.id.tv_title)
            val tvContent = intentionChildView.findViewById<CustomTextView>(R.id.tv_content)
            val ivPicture = intentionChildView.findViewById<ImageView>(R.id.iv_picture)
            // The callback sets the title, content and picture for this module string; the helper
            // sets none of them itself.
            getIntentionInfo(type, tvTitle, tvContent, ivPicture)
            itemLayout.setOnClickListener {
                // The click passes back the same module string that getIntentionInfo received for
                // this card.
                getIntentionType(type)
            }
        }

    }
}
