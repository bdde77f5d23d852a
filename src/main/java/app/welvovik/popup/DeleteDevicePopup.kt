/*
 * A centred confirmation dialog for removing a device. isHasPetProfile chooses which of two
 * message texts is visible, and only the confirm button runs callback before the dialog closes.
 */
package app.welvovik.popup

import android.content.Context
import android.view.View

import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.CenterPopupView

/**
 * 二次确认删除设备
 */

class DeleteDevicePopup(context: Context,private val isHasPetProfile:Boolean,val callback: ()->Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_delete_device
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<CustomTextView>(R.id.tv_cancel)
        val tvConfirmRelease = findViewById<CustomTextView>(R.id.tv_confirm_release)
        val tvContent = findViewById<CustomTextView>(R.id.tv_content)
        val tvContent2 = findViewById<CustomTextView>(R.id.tv_content2)
        // Exactly one message is shown: true shows tv_content and false shows tv_content2.
        if (isHasPetProfile){
            tvContent.visibility = View.VISIBLE
            tvContent2.visibility = View.GONE
        }else{
            tvContent.visibility = View.GONE
            tvContent2.visibility = View.VISIBLE
        }
        tvCancel.setDebounceClickListener{
            dismiss()
        }
        tvConfirmRelease.setDebounceClickListener{
            // callback runs before dismiss, so it executes while the dialog is still showing,
            // while cancel closes without calling it.
            callback.invoke()
            dismiss()
        }
    }
}
