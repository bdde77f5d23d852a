/*
 * Centered tip dialog that shows a title and a message from the constructor and leaves the button
 * labels to the layout. callback gets false from cancel or true from confirm, and each button then
 * dismisses the popup.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.TextView
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.CenterPopupView

class BaseTipPopup(context:Context, val title:String, val content:String, val callback:(Boolean)->Unit): CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
       return R.layout.poput_base_tip
    }

    override fun onCreate() {
        super.onCreate()
        // Cancel is looked up as CustomTextView and the others as plain TextView.
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvCancel = findViewById<CustomTextView>(R.id.tv_cancel)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvTitle.text = title
        tvContent.text = content
        tvCancel.setDebounceClickListener {
            callback(false)
            dismiss()
        }
        tvConfirm.setOnClickListener {
            callback(true)
            dismiss()
        }
    }
}
