/*
 * Centered two-button dialog whose texts come from the constructor and whose buttons run
 * leftCallback or rightCallback before dismissing. onCreate picks the title image from
 * imageTitleIsSuccess, so setImageTitle only takes effect if it is called before onCreate runs.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.databinding.PopupBaseExitBinding
import com.lxj.xpopup.core.CenterPopupView

class BaseExitPopup(context:Context,private val title: String,private val content:String,private val leftContent:String,private val rightContent:String,
    val leftCallback:()->Unit,val rightCallback:()->Unit) : CenterPopupView(context){

    /**
     * True, the default, shows icon_tip_delete, and false shows unbind_success.
     */
    var imageTitleIsSuccess:Boolean = true

    override fun getImplLayoutId(): Int {
        return R.layout.popup_base_exit
    }
    override fun onCreate() {
        val binding = PopupBaseExitBinding.bind(popupImplView)
        if (imageTitleIsSuccess){
            binding.ivTitle.setBackgroundResource(R.drawable.icon_tip_delete)
        }else{
            binding.ivTitle.setBackgroundResource(R.drawable.unbind_success)
        }
        binding.tvCancel.setOnClickListener {
            leftCallback()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            rightCallback()
            dismiss()
        }
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvCancel.text = leftContent
        binding.tvConfirm.text = rightContent
    }

    fun setImageTitle(isSuccess: Boolean) {
        imageTitleIsSuccess = isSuccess
    }
}
