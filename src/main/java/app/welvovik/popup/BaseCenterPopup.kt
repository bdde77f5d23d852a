/*
 * Reusable centered confirm dialog. The constructor supplies the title, the message and both
 * button labels, and callback receives false from the left cancel button or true from the right OK
 * button.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.databinding.PoputBaseCenterBinding
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.CenterPopupView

class BaseCenterPopup(context:Context,val title:String,val content:String,val leftText:String,val rightText:String,val callback: (Boolean) -> Unit): CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
       return R.layout.poput_base_center
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to the already inflated implementation view rather than inflating a new one.
        val binding = PoputBaseCenterBinding.bind(popupImplView)
        binding.apply {
            this.tvTitle.text = title
            this.tvContent.text = content
            this.tvCancel.text = leftText
            this.tvOk.text = rightText
            // Each button reports its choice before dismissing the popup.
            this.tvCancel.setDebounceClickListener {
                callback.invoke(false)
                dismiss()
            }
            this.tvOk.setOnClickListener {
                callback.invoke(true)
                dismiss()
            }
        }
    }

}
